/*
 * Handles a failed connect for one address: it logs the error, publishes a connect-failed state,
 * then picks the follow-up by exception type through the manager it holds.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.exception.BluetoothAlreadyConnectedException
import ru.bravania.lib.ble.wintec.exception.BluetoothDisabledException
import ru.bravania.lib.ble.wintec.exception.BluetoothUnpairedException
import ru.bravania.lib.ble.wintec.state.ReasonBluetoothDisabled
import ru.bravania.lib.ble.wintec.state.WintecStateConnectFailed
import ru.bravania.lib.ble.wintec.state.WintecStateOnHold
import ru.bravania.lib.ble.wintec.state.WintecStateUnpaired
import ru.bravania.lib.log.SLog

internal class ConnectFailed(
    private val address: String,
    private val impl: WintecManagerImpl
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[connect] failed(%s): %s", address, e)
        // The failed state is published for every cause before any follow-up, so observers see it
        // ahead of an on-hold, unpaired or reconnect step.
        impl.state.publish(WintecStateConnectFailed(address, e))
        // The failure cause decides whether to wait, stop, or retry
        when (e) {
            is BluetoothDisabledException -> {
                impl.state.publish(WintecStateOnHold(address, ReasonBluetoothDisabled))
            }
            is BluetoothUnpairedException -> {
                impl.state.publish(WintecStateUnpaired(address))
                // An unpaired device stops the manager instead of retrying.
                impl.stop()
            }
            is BluetoothAlreadyConnectedException -> {
                // Disconnects the address carried by the exception, which may differ from the one
                // being connected, before a reconnect is scheduled.
                impl.disconnect(e.address)
                impl.scheduleReconnect(address)
            }
            else -> {
                SLog.report(e.wrap("connect"))
                impl.scheduleReconnect(address)
            }
        }
    }
}
