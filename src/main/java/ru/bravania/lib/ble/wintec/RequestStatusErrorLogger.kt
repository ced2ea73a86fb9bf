/*
 * Logs a failed status request as an error with the getStatus prefix.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object RequestStatusErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[getStatus] failed: %s", e)
    }
}
