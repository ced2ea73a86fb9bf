package ru.bravania.sdk.device.ble.marshmallow

/**
 * Guard state codes as single raw bytes. 0x08 has no constant, so matching against these needs a
 * fallback for it and for anything above 0x09.
 */
internal object DiagDataGuardState {
    internal const val DIAG_GUARD_STATE_UNK: Byte = 0x00    // Unknown
    internal const val DIAG_GUARD_STATE_ARM: Byte = 0x01        // Armed
    internal const val DIAG_GUARD_STATE_WAITING_AUTH: Byte = 0x02        // Waiting for authorization
    internal const val DIAG_GUARD_STATE_IMMO: Byte = 0x03        // Immobiliser
    internal const val DIAG_GUARD_STATE_DISARM: Byte = 0x04        // Disarmed
    internal const val DIAG_GUARD_STATE_REG: Byte = 0x05        // Registration
    internal const val DIAG_GUARD_STATE_SERVICE: Byte = 0x06        // Service
    internal const val DIAG_GUARD_STATE_ALERT: Byte = 0x07        // Alert - Alarm is Raised
    internal const val DIAG_GUARD_STATE_ARM_TRUNK: Byte = 0x09        // Armed Trunk Opened
}
