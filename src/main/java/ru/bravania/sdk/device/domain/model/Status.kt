package ru.bravania.sdk.device.domain.model

sealed class Status

object StatusEmpty : Status()

/**
 * The device status is known, together with its BLE connection.
 */
sealed class StatusEstablished : Status() {
    abstract val bleConnection: BleConnection
}

data class StatusOnline(override val bleConnection: BleConnection) : StatusEstablished()

data class StatusOffline(val reason: OfflineReason, override val bleConnection: BleConnection) : StatusEstablished()

sealed class BleConnection

object BleConnectionNone : BleConnection()

data class BleConnectionUnpaired(val address: String) : BleConnection()

/**
 * State of the BLE link to a device.
 */
sealed class ConnectionState

data class StateConnected(val address: String) : ConnectionState()

data class StateUnpaired(val address: String) : ConnectionState()

object StateDisconnected : ConnectionState()
