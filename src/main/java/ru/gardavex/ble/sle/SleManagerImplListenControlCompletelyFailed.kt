/*
 * Error handler for the control listener that logs the throwable and reports it wrapped in
 * SleUnexpectedException; the label carries no device address.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.exception.SleUnexpectedException
import ru.bravania.lib.log.SLog

internal object SleManagerImplListenControlCompletelyFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenControl] completely failed: %s", e)
        SLog.report(SleUnexpectedException("SleManager.listenControl", e))
    }
}
