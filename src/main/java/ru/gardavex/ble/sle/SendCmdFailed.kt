/*
 * Logs a command send error at error level under tag SleManager.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendCmdFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[sendCmd] failed: %s", e)
    }
}
