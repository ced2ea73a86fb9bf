/*
 * Builds SpeedLimitViewModel from the injected device and settings interactors and the UI
 * scheduler, whenever a ViewModelProvider asks for it.
 */
package ru.bravania.app.feature.device.speedlimit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor

class SpeedLimitViewModelFactory
@Inject
constructor(
        private val deviceInteractor: DeviceInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    // Accepts only classes that SpeedLimitViewModel can be assigned to, and throws
    // IllegalArgumentException for any other class; each call makes a new instance.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(SpeedLimitViewModel::class.java))
            throw IllegalArgumentException("unexpected modelClass: $modelClass")

        @Suppress("UNCHECKED_CAST")
        return SpeedLimitViewModel(deviceInteractor, settingsInteractor, uiScheduler) as T
    }
}
