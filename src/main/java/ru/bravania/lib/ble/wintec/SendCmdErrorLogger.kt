/*
 * Logs a failed command send as an error with the sendCmd prefix.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object SendCmdErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[sendCmd] failed: %s", e)
    }
}
