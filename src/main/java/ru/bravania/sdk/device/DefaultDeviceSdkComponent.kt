/*
 * Builds the device SDK component from externally supplied Bluetooth, protocol, storage and
 * scheduler dependencies, then forwards every DeviceSdkComponent member to a Dagger-generated
 * graph through Kotlin class delegation.
 */
package ru.bravania.sdk.device

import io.reactivex.Scheduler
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.data.DeviceProtocol
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager

/**
 * The graph is built once, while the delegation expression is evaluated during construction. The
 * constructor parameters are not stored as properties, so they are reachable only through that
 * graph.
 */
class DefaultDeviceSdkComponent constructor(
    bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider,
    bluetoothManager: BluetoothManager,
    protocol: DeviceProtocol,
    dao: DeviceDAO,
    deviceBleSettingsManager: DeviceBleSettingsManager,
    scheduler: Scheduler
) : DeviceSdkComponent by DaggerDeviceSdkComponent.builder()
    .bluetoothDeviceManagerProvider(bluetoothDeviceManagerProvider)
    .bluetoothManager(bluetoothManager)
    .protocol(protocol)
    .dao(dao)
    .deviceBleSettingsManager(deviceBleSettingsManager)
    .scheduler(scheduler)
    .build()
