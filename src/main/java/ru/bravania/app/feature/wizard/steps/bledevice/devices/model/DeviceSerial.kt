package ru.bravania.app.feature.wizard.steps.bledevice.devices.model

/**
 * The serial read from the device named [name].
 */
data class DeviceSerial(
    val name: String,
    val serial: String
)
