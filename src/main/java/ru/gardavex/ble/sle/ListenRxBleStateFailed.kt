/*
 * Logs an error from the listenRxBleState stream under the SleManager tag.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object ListenRxBleStateFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenRxBleState] failed: %s", e)
    }

}
