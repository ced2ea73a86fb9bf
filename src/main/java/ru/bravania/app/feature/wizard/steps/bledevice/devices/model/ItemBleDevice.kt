package ru.bravania.app.feature.wizard.steps.bledevice.devices.model

/**
 * A row of the BLE device list: [code] is the device's Bluetooth address.
 */
data class ItemBleDevice(
    val code: String,
    val deviceName: String
)
