/*
 * Returns a copy of one telemetry item with iconPath set to the indicator of the icon set it
 * receives. For ItemIconsResourcesDefined, the copy keeps the item's concrete kind, mutable or
 * immutable. Any other ItemIconsResources leaves the item returned unchanged.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetryImmutable
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetryMutable
import ru.bravania.app.feature.device.control.item.ItemIconsResources
import ru.bravania.app.feature.device.control.item.ItemIconsResourcesDefined

internal class TelemetryIndicatorUpdater(private val itemTelemetry: ItemEditableTelemetry) :
    (ItemIconsResources) -> ItemEditableTelemetry {
    override fun invoke(itemIconsResources: ItemIconsResources): ItemEditableTelemetry =
        when (itemIconsResources) {
            is ItemIconsResourcesDefined -> {
                // Each subtype needs its own branch because copy is declared on the concrete
                // class. The when has no else, so a new ItemEditableTelemetry subtype will not
                // compile until it gets a branch here.
                when (itemTelemetry) {
                    is ItemEditableTelemetryMutable -> itemTelemetry.copy(iconPath = itemIconsResources.indicator)
                    is ItemEditableTelemetryImmutable -> itemTelemetry.copy(iconPath = itemIconsResources.indicator)
                }
            }
            else -> itemTelemetry
        }
}
