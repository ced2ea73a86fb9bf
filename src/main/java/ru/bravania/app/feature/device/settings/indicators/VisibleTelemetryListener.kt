/*
 * Callbacks from the visible-telemetry list for reordering items and for removing an item at a
 * position.
 */
package ru.bravania.app.feature.device.settings.indicators

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry

interface VisibleTelemetryListener {
    fun onItemsOrderChanged(items: List<ItemEditableTelemetry>)

    fun onRemoveVisibleItem(item: ItemEditableTelemetry, position: Int)
}
