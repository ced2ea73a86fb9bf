/*
 * Logs any error from the status request at error level under the SleManager tag.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object RequestStatusFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[requestStatus] failed: %s", e)
    }
}
