/*
 * Callback for an established connection that logs, at debug level, the device address and the
 * RxBleConnection it receives, and does nothing more.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import ru.bravania.lib.log.SLog

internal class SleManagerImplConnectEstablished(
    private val address: String
) : (RxBleConnection) -> Unit {
    override fun invoke(connection: RxBleConnection) {
        SLog.d("SleManager", "[connect] established(%s): %s", address, connection)
    }
}
