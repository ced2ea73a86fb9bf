/*
 * ViewModelProvider factory that builds the edit-telemetry view model from injected dependencies,
 * including the device id bound in the subcomponent. Each create call for a matching class returns
 * a new view model that shares these same injected instances, and any other class is rejected.
 */
package ru.bravania.app.feature.device.settings.indicators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.app.feature.device.control.model.EditTelemetryViewModel
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

class EditTelemetryViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val obdNameProvider: ObdNameProvider,
    private val telemetryInteractor: TelemetryInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val deviceFeatureNavigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, but the branch runs only when the requested class is assignable from
     * EditTelemetryViewModel, as with EditTelemetryViewModel itself or ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(EditTelemetryViewModel::class.java) -> {
            EditTelemetryViewModel(
                deviceId = deviceId,
                obdNameProvider = obdNameProvider,
                telemetryInteractor = telemetryInteractor,
                settingsInteractor = settingsInteractor,
                deviceInteractor = deviceInteractor,
                vehiclesInteractor = vehiclesInteractor,
                navigator = deviceFeatureNavigator,
                uiScheduler = uiScheduler
            ) as T
        }
        else -> {
            // A request for any other class fails here instead of returning an object of the wrong
            // type.
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
