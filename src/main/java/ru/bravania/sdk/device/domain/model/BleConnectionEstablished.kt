/*
 * Holds the BLE address and serial of an established connection.
 */
package ru.bravania.sdk.device.domain.model

data class BleConnectionEstablished(
    val address: String,
    val serial: String,
) : BleConnection()
