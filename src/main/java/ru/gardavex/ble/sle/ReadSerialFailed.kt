/*
 * Logs an error from readSerial under the SleManager tag.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object ReadSerialFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[readSerial] failed: %s", e)
    }

}
