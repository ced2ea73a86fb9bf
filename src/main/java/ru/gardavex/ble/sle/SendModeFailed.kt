/*
 * Logs a mode send error at error level under tag SleManager.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendModeFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[sendMode] failed: %s", e)
    }
}
