/*
 * Reacts to connection-state values by asking the manager to reconnect when the state is
 * DISCONNECTED; every other state is ignored.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import ru.bravania.lib.log.SLog

internal class SleManagerImplListenConnectionReconnect(
    private val address: String,
    private val manager: SleManagerImpl
) : (RxBleConnection.RxBleConnectionState) -> Unit {
    override fun invoke(state: RxBleConnection.RxBleConnectionState) {
        if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            SLog.v("SleManager", "[listenConnection] reconnect after disconnect: %s", address)
            // Each DISCONNECTED value leads to one call, so repeated disconnects give repeated
            // reconnect requests.
            manager.reconnectAfterDisconnect(address)
        }
    }
}
