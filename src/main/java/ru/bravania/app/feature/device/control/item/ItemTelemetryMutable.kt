package ru.bravania.app.feature.device.control.item

/**
 * A control-panel indicator with two values (the value and its hint, e.g. the distance to empty);
 * showFirstValue picks the one shown.
 */
data class ItemTelemetryMutable(
    override val type: ItemTelemetryType,
    private val value: String,
    private val hint: String,
    val showFirstValue: Boolean,
    override val cmdKey: String = "",
    override val iconPath: String = "",
    override val timestamp: String = ""
) : ItemTelemetry() {
    override val firstText: String get() = value
    override val currentValue: String get() = if (showFirstValue) value else hint
}
