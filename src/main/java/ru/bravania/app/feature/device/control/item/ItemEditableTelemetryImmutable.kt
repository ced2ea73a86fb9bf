/*
 * Holds a single string that serves as both the first text and the current value of an editable
 * indicator.
 */
package ru.bravania.app.feature.device.control.item

/**
 * An indicator with one value only.
 */
data class ItemEditableTelemetryImmutable(
    override val type: ItemTelemetryType,
    private val value: String,
    override val iconPath: String = ""
) : ItemEditableTelemetry() {
    override val firstText: String get() = value
    override val currentValue: String get() = value
}
