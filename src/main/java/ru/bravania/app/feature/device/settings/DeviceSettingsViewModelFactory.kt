/*
 * Creates the device settings view model from dependencies injected into this factory: a locale
 * string, the navigator, three interactors, the demo manager and a UI scheduler. Each call to
 * create builds a new DeviceSettingsViewModel instance and keeps nothing between calls.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.obd.domain.ObdInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

class DeviceSettingsViewModelFactory @Inject constructor(
    private val locale: String,
    private val deviceFeatureNavigator: DeviceFeatureNavigator,
    private val deviceInteractor: DeviceInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val obdInteractor: ObdInteractor,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself gets a
        // settings view model too.
        return if (modelClass.isAssignableFrom(DeviceSettingsViewModel::class.java)) {
            DeviceSettingsViewModel(
                locale,
                deviceFeatureNavigator,
                deviceInteractor,
                vehiclesInteractor,
                obdInteractor,
                demoManager,
                uiScheduler,
            )
        } else {
            // Any other requested class fails at once, and the message names that class.
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        } as T
    }
}
