/*
 * Accepts a BLE device only when its address is not null, empty or whitespace-only.
 */
package ru.bravania.app

import ru.bravania.lib.ble.common.model.BleDevice

internal object BleDeviceAddressFilter : (BleDevice) -> Boolean {
    override fun invoke(device: BleDevice): Boolean =
        !device.address.isNullOrBlank()
}
