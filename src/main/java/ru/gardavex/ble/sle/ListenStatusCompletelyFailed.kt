/*
 * Handles a final listenStatus failure: it logs the error, then reports it wrapped in
 * SleUnexpectedException.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.exception.SleUnexpectedException
import ru.bravania.lib.log.SLog

internal object ListenStatusCompletelyFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenStatus] completely failed: %s", e)
        SLog.report(SleUnexpectedException("SleManager.listenStatus", e))
    }

}
