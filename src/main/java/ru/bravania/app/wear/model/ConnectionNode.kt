/*
 * Pairs a device id with a device name; either one may be unknown.
 */
package ru.bravania.app.wear.model

data class ConnectionNode(
    val id: DeviceId,
    val name: DeviceName
)
