/*
 * Builds ReedAlarmViewModel for ViewModelProvider, handing it the injected device interactor,
 * navigator and UI scheduler, and refuses any other requested class.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.control.model.ReedAlarmViewModel
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor

class ReedAlarmViewModelFactory @Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val navigator: DeviceFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ReedAlarmViewModel or any supertype of it, such as ViewModel
        // itself, which is what makes the unchecked cast to T hold.
        if (modelClass.isAssignableFrom(ReedAlarmViewModel::class.java)) {
            return ReedAlarmViewModel(
                    deviceInteractor, navigator, uiScheduler
            ) as T
        } else {
            // Any class outside that hierarchy fails immediately, with the requested class named
            // in the message.
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
