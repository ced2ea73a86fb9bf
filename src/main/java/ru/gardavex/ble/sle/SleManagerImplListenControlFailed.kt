/*
 * Error callback for the control listener that only logs the throwable and, unlike the
 * completely-failed handler, reports nothing.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SleManagerImplListenControlFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenControl] failed: %s", e)
    }
}
