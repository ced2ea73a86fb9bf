package ru.bravania.app.feature.wizard.steps.bledevice.devices.adapter

import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice

/**
 * Receives the taps on the BLE device list.
 */
interface Listener {
    fun onItemClick(item: ItemBleDevice)
}
