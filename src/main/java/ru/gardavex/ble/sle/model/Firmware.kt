package ru.gardavex.ble.sle.model

sealed class FirmwareVersion

/** Not read from the unit yet. */
object FirmwareVersionUndefined : FirmwareVersion() {
    override fun toString() = "FirmwareVersionUndefined"
}

/** Functions the unit supports, read over SSLP. */
sealed class Abilities

/** Not read from the unit yet. */
object AbilitiesEmpty : Abilities() {
    override fun toString() = "AbilitiesEmpty"
}

/** The unit's answer was too short to hold abilities. */
object AbilitiesError : Abilities() {
    override fun toString() = "AbilitiesError"
}

class AbilitiesNotSupportedException : Exception("Abilities are not supported by the device")
