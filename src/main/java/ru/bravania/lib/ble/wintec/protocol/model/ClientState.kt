/*
 * Disconnected is a singleton; connected carries the unit's address, so equality compares
 * addresses.
 */
package ru.bravania.lib.ble.wintec.protocol.model

/** Link state of [ru.bravania.lib.ble.wintec.protocol.WintecClient]. */
sealed class ClientState

object ClientStateDisconnected : ClientState() {
    override fun toString() = "ClientStateDisconnected"
}

data class ClientStateConnected(val address: String) : ClientState()
