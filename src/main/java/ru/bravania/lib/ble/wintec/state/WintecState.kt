package ru.bravania.lib.ble.wintec.state

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus

/**
 * State of [ru.bravania.lib.ble.wintec.WintecManager]. Idle has no unit; every other state is
 * [WintecStateActive] and names the unit's address, so stop() applies to it.
 */
sealed class WintecState

object WintecStateIdle : WintecState() {
    override fun toString() = "WintecStateIdle"
}

sealed class WintecStateActive : WintecState() {
    abstract val address: String
}

data class WintecStateConnecting(override val address: String) : WintecStateActive()

/**
 * [status] is null until the unit's first status arrives.
 */
data class WintecStateConnected(
    override val address: String,
    val status: WintecDeviceStatus? = null
) : WintecStateActive()

data class WintecStateDisconnecting(override val address: String) : WintecStateActive()

data class WintecStateDisconnected(override val address: String) : WintecStateActive()

data class WintecStateConnectFailed(override val address: String, val error: Throwable) : WintecStateActive()

data class WintecStateUnpaired(override val address: String) : WintecStateActive()

/**
 * Waiting for a condition ([reason]) before connecting again.
 */
data class WintecStateOnHold(override val address: String, val reason: OnHoldReason) : WintecStateActive()

sealed class OnHoldReason

object ReasonBluetoothDisabled : OnHoldReason() {
    override fun toString() = "ReasonBluetoothDisabled"
}
