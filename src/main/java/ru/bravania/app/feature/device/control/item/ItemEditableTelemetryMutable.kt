/*
 * Telemetry item with two texts whose currentValue is picked once, at construction, by
 * showFirstValue; copies recompute it.
 */
package ru.bravania.app.feature.device.control.item

data class ItemEditableTelemetryMutable(
    override val type: ItemTelemetryType,
    override val firstText: String,
    private val secondText: String,
    val showFirstValue: Boolean,
    override val iconPath: String = ""
) : ItemEditableTelemetry() {
    override val currentValue: String =  if (showFirstValue) firstText else secondText
}
