/*
 * Starts a session, but only from Idle: it registers the Bluetooth, connection, update and request
 * listeners, then begins connecting.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.state.WintecStateIdle
import ru.bravania.lib.log.SLog

internal class StartAction(
    private val address: String,
    private val impl: WintecManagerImpl
) : () -> Unit {
    override fun invoke() {
        SLog.v("WintecManager", "[start] address: %s", address)

        val state = impl.state.value
        if (state !is WintecStateIdle) {
            SLog.w("WintecManager", "[start] rejected (state is not Idle): %s", state)
            return
        }

        // The listeners are registered before connect, so the connection events that the connect
        // attempt raises are already observed.
        impl.listenBluetoothState()
        impl.listenConnectionState()
        impl.listenUpdates()
        impl.listenRequests()

        impl.connect(address)
    }

}
