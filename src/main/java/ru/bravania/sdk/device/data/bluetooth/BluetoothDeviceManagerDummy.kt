/*
 * No-op BluetoothDeviceManager: both streams are Flowable.never(), so subscribers get no items,
 * completion or error, and start and stop only write verbose log lines.
 */
package ru.bravania.sdk.device.data.bluetooth

import io.reactivex.Flowable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.ConnectionState
import ru.bravania.sdk.device.domain.model.Device

object BluetoothDeviceManagerDummy : BluetoothDeviceManager {

	private const val TAG: String = "BleDeviceManagerDummy"

	override val device: Flowable<Device> = Flowable.never()

	override val connectionState: Flowable<ConnectionState> = Flowable.never()

	override fun start(address: String) {
		SLog.v(TAG, "[start] address: %s", address)
	}

	override fun stop() {
		SLog.v(TAG, "[stop] no args")
	}

}
