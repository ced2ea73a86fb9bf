/*
 * Logs a disconnection failure seen while listening to Bluetooth state.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.state.WintecState
import ru.bravania.lib.ble.wintec.state.WintecStateActive
import ru.bravania.lib.log.SLog

internal class DisconnectionFailed(
    private val state: WintecState
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Precondition: the held state is a WintecStateActive, else this cast throws
        // ClassCastException.
        val state = (this.state as WintecStateActive)
        SLog.e("WintecManager", "[listenBluetoothState] disconnection failed(%s): %s", state.address, e)
    }
}
