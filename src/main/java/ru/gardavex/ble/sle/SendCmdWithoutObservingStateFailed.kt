/*
 * Logs an error from sending a command without observing state, at error level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendCmdWithoutObservingStateFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[sendCmdWithoutObservingState] failed: %s", e)
    }
}
