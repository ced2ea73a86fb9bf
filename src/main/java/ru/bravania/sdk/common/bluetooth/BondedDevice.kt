package ru.bravania.sdk.common.bluetooth

/**
 * A Bluetooth device paired with the phone.
 */
data class BondedDevice(
    val name: String,
    val address: String
)
