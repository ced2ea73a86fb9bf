/*
 * Logs the bytes from a successful button-up send at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendBtnUpSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[sendBtnUp] succeed: %s", bytes)
    }
}
