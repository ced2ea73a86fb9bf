/*
 * Logs at error level a failure while handling a slave tag request.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object HandleSlaveTagRequestFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[handleSlaveTagRequest] failed: %s", e)
    }
}
