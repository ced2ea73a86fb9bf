/*
 * Logs a button-hold send error at error level under tag SleManager.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendBtnHoldFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[sendBtnHold] failed: %s", e)
    }
}
