/*
 * Error callback for the connection-state listener that logs the address and error, then reports a
 * SleUnexpectedException that wraps the error and is labelled with the method and the address.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.exception.SleUnexpectedException
import ru.bravania.lib.log.SLog

internal class SleManagerImplListenConnectionFailed(
    private val address: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenConnection] failed(%s): %s", address, e)
        SLog.report(SleUnexpectedException("SleManager.listenConnection($address)", e))
    }
}
