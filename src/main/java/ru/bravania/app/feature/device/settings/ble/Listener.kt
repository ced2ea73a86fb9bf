package ru.bravania.app.feature.device.settings.ble

/** Row callback of the BLE tag list. */
interface Listener {
    fun onItemClick(position: Int, item: ItemBle)
}
