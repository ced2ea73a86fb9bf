/*
 * Builds BleSettingsViewModel for ViewModelProvider, passing on the five injected dependencies
 * unchanged. Any other requested class makes create throw IllegalArgumentException.
 */
package ru.bravania.app.feature.device.settings.ble

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor

class BleSettingsViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val bluetoothPermissionRequired: Boolean,
    private val demoManager: DemoManager,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The cast is sound because the check below only passes when T is BleSettingsViewModel or one
     * of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(BleSettingsViewModel::class.java)) {
            BleSettingsViewModel(
                deviceInteractor = deviceInteractor,
                bluetoothPermissionRequired = bluetoothPermissionRequired,
                demoManager = demoManager,
                navigator = navigator,
                uiScheduler = uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
