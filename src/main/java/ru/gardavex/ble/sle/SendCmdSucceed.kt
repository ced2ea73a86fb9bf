/*
 * Logs the bytes of a completed command send at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendCmdSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[sendCmd] completed: %s", bytes)
    }
}
