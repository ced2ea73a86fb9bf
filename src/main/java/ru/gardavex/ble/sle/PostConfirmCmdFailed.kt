/*
 * Logs an error from postConfirmCmd under the SleManager tag.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object PostConfirmCmdFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[postConfirmCmd] failed: %s", e)
    }

}
