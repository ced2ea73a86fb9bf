package ru.bravania.sdk.common.bluetooth

/**
 * Vehicle identification number read from the car over Bluetooth.
 */
data class Vin(val vin: String)
