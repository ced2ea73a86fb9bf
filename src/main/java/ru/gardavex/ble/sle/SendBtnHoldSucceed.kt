/*
 * Logs the bytes from a successful button-hold send at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendBtnHoldSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[sendBtnHold] succeed: %s", bytes)
    }
}
