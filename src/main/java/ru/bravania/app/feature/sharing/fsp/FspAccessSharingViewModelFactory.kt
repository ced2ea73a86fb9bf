/*
 * Builds FspAccessSharingViewModel from the injected device id, interactor, navigator, interval
 * strings and UI scheduler, passing them through unchanged.
 */
package ru.bravania.app.feature.sharing.fsp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.sdk.sharing.domain.SharingInteractor

class FspAccessSharingViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val sharingInteractor: SharingInteractor,
    private val navigator: SharingFeatureNavigator,
    private val items: Array<String>,
    private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself or any supertype of this class.
        if (modelClass.isAssignableFrom(FspAccessSharingViewModel::class.java)) {
            return FspAccessSharingViewModel(deviceId, sharingInteractor, navigator, items, uiScheduler) as T
        }
        // Requests for any unrelated class fail here.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
