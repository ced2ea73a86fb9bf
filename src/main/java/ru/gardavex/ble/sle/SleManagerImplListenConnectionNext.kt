/*
 * Next callback for the connection-state listener that logs each RxBleConnectionState with the
 * device address at verbose level and changes nothing else.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import ru.bravania.lib.log.SLog

internal class SleManagerImplListenConnectionNext(
    private val address: String
) : (RxBleConnection.RxBleConnectionState) -> Unit {
    override fun invoke(state: RxBleConnection.RxBleConnectionState) {
        SLog.v("SleManager", "[listenConnection] next(%s): %s", address, state)
    }
}
