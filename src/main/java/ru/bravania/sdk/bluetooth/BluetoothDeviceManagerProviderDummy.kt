package ru.bravania.sdk.bluetooth

import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManager
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerDummy
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.domain.model.Device

/**
 * Used when the app brings no Bluetooth support: every device gets the dummy manager.
 */
object BluetoothDeviceManagerProviderDummy : BluetoothDeviceManagerProvider {

    override fun getDeviceManager(device: Device): BluetoothDeviceManager = BluetoothDeviceManagerDummy
}
