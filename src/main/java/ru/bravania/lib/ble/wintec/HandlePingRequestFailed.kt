/*
 * Logs at error level a failure while handling a ping request.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object HandlePingRequestFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[handlePingRequest] failed: %s", e)
    }
}
