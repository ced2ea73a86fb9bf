/*
 * Builds VehiclesViewModel for a ViewModelProvider, handing it the device id, interactor,
 * navigator and UI scheduler that this factory receives through injection.
 */
package ru.bravania.app.feature.device.vehicles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

class VehiclesViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val vehiclesInteractor: VehiclesInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom accepts VehiclesViewModel or any supertype of it. Every other class
            // throws, and this check is what backs the unchecked cast to T.
            modelClass.isAssignableFrom(VehiclesViewModel::class.java) -> VehiclesViewModel(deviceId, vehiclesInteractor, navigator, uiScheduler)
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        } as T
    }
}
