/*
 * Hands ReedViewModel instances to the lifecycle ViewModel machinery, passing on the device
 * interactor, navigator and UI scheduler that injection supplies to the constructor.
 */
package ru.bravania.app.feature.device.settings.reed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor

class ReedViewModelFactory
@Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val navigator: DeviceFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for ReedViewModel or any supertype passes, so the unchecked cast holds; any
        // other class throws.
        return if (modelClass.isAssignableFrom(ReedViewModel::class.java)) {
            ReedViewModel(
                    deviceInteractor,
                    navigator,
                    uiScheduler
            ) as T
        } else throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }

}
