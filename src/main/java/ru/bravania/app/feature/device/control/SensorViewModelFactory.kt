/*
 * Builds SensorsViewModel for ViewModelProvider from the injected device interactor and UI
 * scheduler, and refuses any other class.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.control.model.SensorsViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor

class SensorViewModelFactory @Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class must be SensorsViewModel or a supertype of it, which justifies the
        // suppressed unchecked cast.
        if (modelClass.isAssignableFrom(SensorsViewModel::class.java)) {
            return SensorsViewModel(
                    deviceInteractor, uiScheduler
            ) as T
        }

        // This is reached only when the check above fails, because the matching branch returns
        // early.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
