package ru.bravania.lib.ble.common.model

/**
 * A connection state change of the device at [address] (null when the broadcast named none).
 */
data class ConnectionStateChanged(
    val address: String?,
    val current: ConnectionState,
    val previous: ConnectionState
)
