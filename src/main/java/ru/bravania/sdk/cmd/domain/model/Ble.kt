package ru.bravania.sdk.cmd.domain.model

/**
 * BLE command codes of a command.
 */
sealed class Ble

object BleEmpty : Ble()

data class BleAction(val code: Int) : Ble()

data class BleOn(val code: Int) : Ble()

data class BleOff(val code: Int) : Ble()

data class BleCodes(val on: Int, val off: Int) : Ble()
