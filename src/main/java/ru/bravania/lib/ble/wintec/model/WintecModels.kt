package ru.bravania.lib.ble.wintec.model

/** Commands the unit carries out. */
enum class WintecCmd { ARM, DISARM, START_ENGINE, STOP_ENGINE }

/** Errors reported by the unit's BLE module (codes 0x00..0x06). */
enum class WintecErrorBle { RESERVE, CHECKSUM, FORMAT, LOGIN_PWD, RANDOM_NUMBER, TX_POWER, PROGRAM_DATA }

/** Errors reported by the main alarm unit. */
enum class WintecErrorMain { UNKNOWN, BUSY, REJECT }

data class DeviceInfo(
    val name: String,
    val manufacturer: String,
    val model: String,
    val serial: String,
    val hardware: String,
    val firmware: String,
    val software: String
)

/** Signal strength of the link, dBm. */
data class Rssi(val value: Int)

/** Transmit power level of the unit, dBm. */
data class TxPower(val value: Int)
