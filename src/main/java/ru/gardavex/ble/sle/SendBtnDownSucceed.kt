/*
 * Logs the bytes from a successful button-down send at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendBtnDownSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[sendBtnDown] succeed: %s", bytes)
    }
}
