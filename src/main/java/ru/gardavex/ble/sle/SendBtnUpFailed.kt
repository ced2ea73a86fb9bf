/*
 * Logs a button-up send error at error level under tag SleManager.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendBtnUpFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[sendBtnUp] failed: %s", e)
    }
}
