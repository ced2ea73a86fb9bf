/*
 * Extension helpers over Android GATT objects: tearing a connection down, flattening
 * characteristics and reading raw values as numbers or text. They also check and set the client
 * configuration descriptor found through BleUuid.
 */
package ru.bravania.lib.ble.wintec.transport

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import ru.bravania.lib.log.SLog

/**
 * disconnect runs before close; any throwable from either is logged and swallowed, so callers
 * never see a failure.
 */
internal fun BluetoothGatt.release() = try {
	disconnect()
	close()
} catch (tr: Throwable) {
	SLog.e(TAG, "[release] failed: %s", tr)
}

/**
 * Characteristics of every service currently known to the GATT object, in service order, as one
 * list.
 */
internal inline val BluetoothGatt.characteristics
	get() = services.map { it.characteristics }.flatten()

internal inline val BluetoothGatt.address
	get() = device?.address

/**
 * The first byte as a signed int, so 0xC8 gives -56; a null or empty value gives null.
 */
internal inline val BluetoothGattCharacteristic.intValue
	get() = value?.takeIf { it.isNotEmpty() }?.let {
		it[0].toInt()
	}

/**
 * A null value becomes an empty string rather than null.
 */
internal inline val BluetoothGattCharacteristic.stringValue
	get() = value?.toString(Charsets.UTF_8)?.trim()
		?: ""

internal inline val BluetoothGattCharacteristic.isNotificationEnabled
	/**
	 * True only when the descriptor exists and its value equals the enable-notification bytes
	 * exactly; a missing descriptor or value gives false.
	 */
	inline get() = configurationDescriptor?.value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ?: false

internal inline val BluetoothGattCharacteristic.configurationDescriptor
	get() = getDescriptor(BleUuid.Descriptor.CLIENT_CHARACTERISTIC_CONFIGURATION)

/**
 * Only stores the value on the descriptor object; it still has to be written through the GATT
 * connection to reach the device.
 */
internal inline fun BluetoothGattDescriptor.setNotificationEnabled(enabled: Boolean) = setValue(when (enabled) {
	true -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
	else -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
})

internal inline fun BluetoothGattDescriptor.setIndicationEnabled(enabled: Boolean) = setValue(when (enabled) {
	true -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
	else -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
})

private const val TAG = "BluetoothGatt"
