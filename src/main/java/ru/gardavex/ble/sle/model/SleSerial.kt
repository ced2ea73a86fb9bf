package ru.gardavex.ble.sle.model

sealed class SleSerial

/** The unit's Device Information strings. */
data class SleSerialImpl(
    val manufacturer: String,
    val model: String,
    val serial: String
) : SleSerial() {
    /** Model and serial together identify the unit. */
    fun modelAndSerial(): String = model + serial
}
