package ru.bravania.lib.ble.wintec.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import ru.bravania.lib.log.SLog

/** See [android.bluetooth.BluetoothInputDevice.connect]. */
@SuppressLint("PrivateApi")
internal fun BluetoothProfile.connect(device: BluetoothDevice): Boolean {
	SLog.d(TAG, "[connect] proxy: %s, btDevice: %s", this, device)
	// The method is not in the public SDK, so it is reached by reflection. A missing method, a
	// wrong receiver or a null result all give false.
	return try {
		javaClass
			.getMethod("connect", BluetoothDevice::class.java)
			.invoke(this, device) as Boolean
	} catch (tr: Exception) {
		SLog.e(TAG, "[connectProfile] failed: %s", tr)
		false
	}
}

private const val TAG = "BluetoothProfile"
