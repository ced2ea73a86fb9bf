/*
 * Logs an update-stream failure as an error with the listenUpdates prefix.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object ListenUpdatesErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[listenUpdates] failed: %s", e)
    }

}
