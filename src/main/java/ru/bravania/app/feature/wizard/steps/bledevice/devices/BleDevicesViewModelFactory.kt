/*
 * Creates the BLE device list view model for the lifecycle ViewModelProvider, passing it the
 * wizard interactor, both Bluetooth managers, the permission flag and the UI scheduler it was
 * injected with. A request for any other class ends in an exception.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.ble.BluetoothDeviceSerialManager
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.wizard.domain.WizardInteractor

class BleDevicesViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val bluetoothDeviceSerialManager: BluetoothDeviceSerialManager,
    private val bluetoothManager: BluetoothManager,
    private val blePermissionRequired: Boolean,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a request for a supertype of BleDevicesViewModel, so
            // the unchecked cast to T holds in both cases.
            modelClass.isAssignableFrom(BleDevicesViewModel::class.java) -> {
                BleDevicesViewModel(
                    wizardInteractor,
                    bluetoothDeviceSerialManager,
                    bluetoothManager,
                    blePermissionRequired,
                    uiScheduler
                ) as T
            }

            else -> {
                throw IllegalArgumentException("unexpected modelClass: $modelClass")
            }
        }
    }
}
