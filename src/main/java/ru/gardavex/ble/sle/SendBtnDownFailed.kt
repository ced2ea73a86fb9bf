/*
 * Logs a button-down send error at error level under tag SleManager.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendBtnDownFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[sendBtnDown] failed: %s", e)
    }
}
