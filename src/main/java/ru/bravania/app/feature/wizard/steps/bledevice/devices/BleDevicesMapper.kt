package ru.bravania.app.feature.wizard.steps.bledevice.devices

import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice
import ru.bravania.sdk.common.bluetooth.BondedDevice

/**
 * The paired devices as list rows, keyed by their addresses.
 */
internal fun mapToView(devices: List<BondedDevice>): List<ItemBleDevice> =
    devices.map { ItemBleDevice(code = it.address, deviceName = it.name) }
