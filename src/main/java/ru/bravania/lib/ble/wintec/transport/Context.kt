/*
 * Looks up the Bluetooth adapter in steps: the BLE feature check comes first, then the system
 * service, and each step logs an error and yields null when it fails.
 */
package ru.bravania.lib.ble.wintec.transport

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import ru.bravania.lib.log.SLog

internal val Context.bluetoothAdapter: BluetoothAdapter?
	get() = bluetoothManager?.adapter

internal val Context.bluetoothManager
	get() = if (hasBleFeature()) bluetoothService else null

internal val Context.bluetoothService
	get() = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?).apply {
		if (this == null) SLog.e(TAG, "BluetoothManager is null")
	}

internal fun Context.hasBleFeature() = packageManager
	.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
	.also { hasBle -> if (!hasBle) SLog.e(TAG, "BLE is not supported") }

private const val TAG = "Context"
