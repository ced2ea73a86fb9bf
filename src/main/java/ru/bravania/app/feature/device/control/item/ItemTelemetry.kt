/*
 * Sealed base for telemetry items; subclasses supply every value, and firstText is visible only to
 * subclasses.
 */
package ru.bravania.app.feature.device.control.item

sealed class ItemTelemetry {

    abstract val type: ItemTelemetryType
    abstract val cmdKey: String
    protected abstract val firstText: String
    abstract val currentValue: String
    abstract val iconPath: String
    abstract val timestamp: String

}
