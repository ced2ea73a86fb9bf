package ru.bravania.sdk.connection.domain.model

/**
 * Whether the servers can be reached, as the last finished request showed.
 */
sealed class Connection

object ConnectionUndefined : Connection() {
    override fun toString() = "ConnectionUndefined"
}

object Connected : Connection() {
    override fun toString() = "Connected"
}

object Disconnected : Connection() {
    override fun toString() = "Disconnected"
}
