/*
 * Builds the sensor settings ViewModel for one device, passing on the injected device id,
 * interactor, navigator and UI scheduler. No other ViewModel class is supported.
 */
package ru.bravania.app.feature.device.settings.sensors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.settings.domain.SettingsInteractor

class SensorsViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a request for any supertype of
            // SettingsSensorsViewModel; any other class throws IllegalArgumentException.
            modelClass.isAssignableFrom(SettingsSensorsViewModel::class.java) -> SettingsSensorsViewModel(deviceId, settingsInteractor, navigator, uiScheduler) as T
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
