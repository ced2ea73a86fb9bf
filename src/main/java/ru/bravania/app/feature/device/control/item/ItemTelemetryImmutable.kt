package ru.bravania.app.feature.device.control.item

/**
 * A control-panel indicator with one value; cmdKey names the command that refreshes it, if any.
 */
data class ItemTelemetryImmutable(
    override val type: ItemTelemetryType,
    private val value: String,
    override val cmdKey: String = "",
    override val iconPath: String = "",
    override val timestamp: String = ""
) : ItemTelemetry() {
    override val firstText: String get() = value
    override val currentValue: String get() = value
}
