package ru.bravania.app.feature.device.settings

/** What the device info screen shows, read from the device's general settings. */
data class ItemDeviceInfo(
    val name: String,
    val phone: String,
    val firmware: String,
    val serial: String,
    val hardwareType: String,
    val vin: String
)
