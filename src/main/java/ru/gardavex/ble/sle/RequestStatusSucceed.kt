/*
 * Logs the bytes from a successful status request at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object RequestStatusSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[requestStatus] succeed: %s", bytes)
    }
}
