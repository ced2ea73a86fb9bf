/*
 * Completes a visible/hidden pair. It is built with the already sorted visible list, takes the
 * sorted hidden list, and returns a Pair with the visible list first and the hidden list second.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry

internal class PairWithVisibleItems(private val sortedVisibleItems: List<ItemEditableTelemetry>) :
    (List<ItemEditableTelemetry>) -> Pair<List<ItemEditableTelemetry>, List<ItemEditableTelemetry>> {
    override fun invoke(sortedHiddenItems: List<ItemEditableTelemetry>)
            : Pair<List<ItemEditableTelemetry>, List<ItemEditableTelemetry>> =
        sortedVisibleItems to sortedHiddenItems
}
