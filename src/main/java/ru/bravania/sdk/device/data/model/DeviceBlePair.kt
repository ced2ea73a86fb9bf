/*
 * Pairs a device id with its BLE address and a confirmed flag.
 */
package ru.bravania.sdk.device.data.model

data class DeviceBlePair(
    val deviceId: Long,
    val address: String,
    val confirmed: Boolean = false
)
