package ru.bravania.app.feature.device.control.item

/**
 * The device's serial next to the serial and address of the BLE unit actually connected.
 */
data class ItemDeviceSerials(
    val deviceSerial: String,
    val bleSerial: String,
    val bleAddress: String
)
