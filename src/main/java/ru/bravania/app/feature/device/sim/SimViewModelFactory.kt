/*
 * Creates SimViewModel for a ViewModelProvider, passing the four injected dependencies straight to
 * its constructor.
 */
package ru.bravania.app.feature.device.sim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor

class SimViewModelFactory @Inject constructor(
        private val demoManager: DemoManager,
        private val deviceInteractor: DeviceInteractor,
        private val navigator: DeviceFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts SimViewModel or any of its supertypes, such as ViewModel. Any
        // other class throws here, so the unchecked cast below always yields a valid T.
        if (!modelClass.isAssignableFrom(SimViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return SimViewModel(demoManager, deviceInteractor, navigator, uiScheduler) as T
    }

}
