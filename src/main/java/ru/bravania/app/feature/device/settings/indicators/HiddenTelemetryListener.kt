/*
 * Callback for a hidden indicator removed through its close button, with its adapter position.
 */
package ru.bravania.app.feature.device.settings.indicators

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry

interface HiddenTelemetryListener {
    fun onRemoveHiddenItem(item: ItemEditableTelemetry, position: Int)
}
