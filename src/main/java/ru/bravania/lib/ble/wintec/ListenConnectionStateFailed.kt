/*
 * Logs at error level a failure of the connection state listening stream.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object ListenConnectionStateFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[listenConnectionState] failed: %s", e)
    }
}
