/*
 * Contract for a Bluetooth manager exposing Device and ConnectionState streams, controlled by
 * start(address) and stop().
 */
package ru.bravania.sdk.device.data.bluetooth

import io.reactivex.Flowable
import ru.bravania.sdk.device.domain.model.ConnectionState
import ru.bravania.sdk.device.domain.model.Device

interface BluetoothDeviceManager {

	val device: Flowable<Device>

	val connectionState: Flowable<ConnectionState>

	fun start(address: String)

	fun stop()

}
