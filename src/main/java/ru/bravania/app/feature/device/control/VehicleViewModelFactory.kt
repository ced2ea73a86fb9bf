/*
 * Builds a VehicleViewModel for ViewModelProvider from the injected device and vehicles
 * interactors, the vehicle storage helper and the UI scheduler. Any other class is refused with
 * IllegalArgumentException.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.control.model.VehicleViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

class VehicleViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val vehicleStorageHelper: VehicleStorageHelper,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VehicleViewModel::class.java)) {
            // Named arguments tie each dependency to its parameter regardless of order. The
            // storage helper is handed over as the view model's resource cache.
            return VehicleViewModel(
                deviceInteractor = deviceInteractor,
                vehiclesInteractor = vehiclesInteractor,
                vehicleResourcesCache = vehicleStorageHelper,
                uiScheduler = uiScheduler
            ) as T
        }
        // Reached for any class that is neither VehicleViewModel nor one of its supertypes.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
