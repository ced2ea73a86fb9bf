/*
 * Serves ViewModelProvider by building EmergencyViewModel from the dependencies injected into this
 * factory, passing the scheduler on as its UI scheduler.
 */
package ru.bravania.app.feature.emergencywidget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.emergencywidget.domain.CommandManager
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

class EmergencyViewModelFactory @Inject constructor(
    val deviceInteractor: DeviceInteractor,
    val authInteractor: AuthInteractor,
    val storage: CommandStorage,
    private val manager: CommandManager,
    val scheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts EmergencyViewModel or any of its supertypes, and each call
        // builds a new instance. Any other class ends in IllegalArgumentException, which is why
        // the cast to T is unchecked.
        if (modelClass.isAssignableFrom(EmergencyViewModel::class.java)) {
            return EmergencyViewModel(deviceInteractor, authInteractor, storage, manager, scheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
