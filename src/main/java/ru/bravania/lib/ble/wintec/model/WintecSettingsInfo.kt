package ru.bravania.lib.ble.wintec.model

/** Marks a settings field the app may change. */
@Target(AnnotationTarget.PROPERTY)
annotation class ReadWrite

/** Marks a settings field only the unit sets. */
@Target(AnnotationTarget.PROPERTY)
annotation class ReadOnly

/**
 * Settings of the unit, in the layout its firmware uses.
 */
sealed class WintecSettingsInfo {
    abstract val version: Byte
    abstract val mobileCount: Byte
}

data class WintecSettingsInfoV1(
    @property:ReadOnly override val version: Byte,
    @property:ReadOnly override val mobileCount: Byte,
    @property:ReadWrite val armTxLevel: TxLevelV1,
    @property:ReadWrite val disarmTxLevel: TxLevelV1,
    @property:ReadWrite val isSlaveTagModeEnabled: Boolean
) : WintecSettingsInfo()

enum class TxLevelV1 { OFF, LOW, MIDDLE, HIGH, UNEXPECTED }

enum class TxLevelV2 { OFF, NEAREST, EVEN_NEARER, NEARER, DEFAULT, FARTHER, EVEN_FARTHER, FARTHEST, UNEXPECTED }

enum class KeylessMode { OFF, KEYLESS_BY_BLE, KEYLESS_BY_SENSOR, KEYLESS_BY_BOTH, UNEXPECTED }

enum class LinkPLMode { DISABLED, ENABLED, UNEXPECTED }
