package ru.bravania.app.feature.device.control.item

/**
 * An indicator in the edit-telemetry lists; firstText is protected, so callers read currentValue.
 */
sealed class ItemEditableTelemetry {

    abstract val type: ItemTelemetryType
    protected abstract val firstText: String
    abstract val currentValue: String
    abstract val iconPath: String

}
