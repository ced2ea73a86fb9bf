package ru.bravania.app.feature.device.commands

/**
 * What the commands list reports to its screen.
 */
interface Listener {
    fun onItemClick(position: Int, item: ItemCmd)
    fun onNotDraggableItemClick(position: Int, item: ItemCmd)
    fun onItemsOrderChanged(commands: List<ItemCmd>)
    fun onSendSmsClick(item: ItemCmd)
}
