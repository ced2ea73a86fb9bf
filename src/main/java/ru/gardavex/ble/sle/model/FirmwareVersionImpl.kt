package ru.gardavex.ble.sle.model

/**
 * Debug builds append rev: 1.2.3 with rev 45 prints 1.2.3.45.
 */
data class FirmwareVersionImpl(val major: Byte, val minor: Byte, val patch: Byte, val isDebug: Boolean, val rev: Int): FirmwareVersion() {
    override fun toString(): String {
        if (isDebug) {
            return "$major.$minor.$patch.$rev"
        }
        return "$major.$minor.$patch"
    }
}
