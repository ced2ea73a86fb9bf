/*
 * Logs at error level a failure of the request listening stream.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object ListenRequestsFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[listenRequests] failed: %s", e)
    }
}
