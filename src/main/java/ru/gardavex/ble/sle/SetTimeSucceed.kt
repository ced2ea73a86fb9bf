/*
 * Logs the bytes of a completed time-setting call at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SetTimeSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[setTime] completed: %s", bytes)
    }
}
