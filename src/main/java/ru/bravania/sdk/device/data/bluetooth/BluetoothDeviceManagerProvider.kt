/*
 * Maps a Device to the BluetoothDeviceManager that handles it.
 */
package ru.bravania.sdk.device.data.bluetooth

import ru.bravania.sdk.device.domain.model.Device

interface BluetoothDeviceManagerProvider {

	fun getDeviceManager(device: Device): BluetoothDeviceManager

}
