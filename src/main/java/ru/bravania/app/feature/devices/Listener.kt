package ru.bravania.app.feature.devices

/**
 * Receives the clicks and the drag-reordering of the device list.
 */
interface Listener {
    fun onItemClick(position: Int, item: ItemDeviceList)
    fun onItemLongClick(position: Int, item: ItemDeviceList)
    fun onItemsOrderChanged(items: List<ItemDeviceList>)
}
