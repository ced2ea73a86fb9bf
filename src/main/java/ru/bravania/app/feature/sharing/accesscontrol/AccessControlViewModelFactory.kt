/*
 * Supplies AccessControlViewModel to the lifecycle library, passing the injected device id,
 * interactors, navigator and scheduler straight through to its constructor.
 */
package ru.bravania.app.feature.sharing.accesscontrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.trunk.domain.TrunkInteractor

class AccessControlViewModelFactory @Inject constructor(
        private val deviceId: Long,
        private val deviceInteractor: DeviceInteractor,
        private val trunkInteractor: TrunkInteractor,
        private val navigator: SharingFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because the check accepts only classes that an
     * AccessControlViewModel can be assigned to, such as that class itself or ViewModel. Any other
     * requested class throws IllegalArgumentException naming it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
       when {
           modelClass.isAssignableFrom(AccessControlViewModel::class.java) -> {
               return AccessControlViewModel(
                       deviceId,
                       deviceInteractor,
                       trunkInteractor,
                       navigator,
                       uiScheduler
               ) as T
           }
           else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
       }
    }
}
