/*
 * Builds TelemetryViewModel for ViewModelProvider. Its eight injected dependencies are the OBD
 * name provider, the interactors for telemetry, settings, device, commands and vehicles, the
 * telemetry storage and the UI scheduler. Any other requested class is refused.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.control.model.TelemetryViewModel
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

/**
 * The constructor parameters match TelemetryViewModel's argument order one for one, so adding or
 * reordering a dependency means changing both places together.
 */
class TelemetryViewModelFactory @Inject constructor(
        private val obdNameProvider: ObdNameProvider,
        private val telemetryInteractor: TelemetryInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val deviceInteractor: DeviceInteractor,
        private val cmdInteractor: CmdInteractor,
        private val vehiclesInteractor: VehiclesInteractor,
        private val telemetryStorage: TelemetryStorage,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts TelemetryViewModel or any supertype of it, which keeps the
        // unchecked cast to T valid.
        if (modelClass.isAssignableFrom(TelemetryViewModel::class.java)) {
            return TelemetryViewModel(
                    obdNameProvider,
                    telemetryInteractor,
                    settingsInteractor,
                    deviceInteractor,
                    cmdInteractor,
                    vehiclesInteractor,
                    telemetryStorage,
                    uiScheduler
            ) as T
        } else {
            // An unsupported class fails fast here instead of producing a wrongly typed model, and
            // the message names the requested class.
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
