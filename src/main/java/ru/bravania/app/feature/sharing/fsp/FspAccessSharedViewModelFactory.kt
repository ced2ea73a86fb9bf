/*
 * Builds FspAccessSharedViewModel from the values injected into its constructor, so a
 * ViewModelProvider can create the model with a device id, the user array and its collaborators.
 * create accepts any requested class to which FspAccessSharedViewModel can be assigned. It rejects
 * every other class with IllegalArgumentException.
 */
package ru.bravania.app.feature.sharing.fsp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.sdk.sharing.domain.SharingInteractor

/**
 * ViewModel factory для [FspAccessSharedViewModel].
 *
 * @property deviceId идентификатор расшариваемого устройства.
 * @property sharingInteractor интерактор для процесса шаринга устройства.
 * @property navigator навигатор.
 * @property uiScheduler планировщик UI-потока.
 */
class FspAccessSharedViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val items: Array<ItemUserWithSharedDevice>,
    private val sharingInteractor: SharingInteractor,
    private val navigator: SharingFeatureNavigator,
    private val uiScheduler: Scheduler
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requesting FspAccessSharedViewModel::class.java or a supertype such as
        // ViewModel::class.java passes this check. An unrelated ViewModel subclass goes to the
        // exception branch.
        return if (modelClass.isAssignableFrom(FspAccessSharedViewModel::class.java)) {
            // The same items array is handed over, and the view model copies it into a list in its
            // init block.
            FspAccessSharedViewModel(
                deviceId = deviceId,
                items = items,
                sharingInteractor = sharingInteractor,
                navigator = navigator,
                uiScheduler = uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
