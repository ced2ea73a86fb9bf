/*
 * Pairs a Device with its Bluetooth address and current connection flag.
 */
package ru.bravania.sdk.device.domain.model

data class BluetoothDevice(
    val device: Device,
    val address: String,
    val connected: Boolean,
)
