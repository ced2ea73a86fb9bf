/*
 * Builds RideViewModel for ViewModelProvider from the injected device interactor, OBD name
 * provider, app config and UI scheduler, and refuses any other class.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.AppConfig
import ru.bravania.app.feature.device.control.model.RideViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor

class RideViewModelFactory @Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val obdNameProvider: ObdNameProvider,
        private val appConfig: AppConfig,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T holds because the requested class is RideViewModel or one of its
        // supertypes.
        if (modelClass.isAssignableFrom(RideViewModel::class.java)) {
            return RideViewModel(
                    deviceInteractor, obdNameProvider, appConfig, uiScheduler
            ) as T
        } else {
            // kotlin.IllegalArgumentException is an alias of this same Java class, so the fully
            // qualified name changes nothing.
            throw java.lang.IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
