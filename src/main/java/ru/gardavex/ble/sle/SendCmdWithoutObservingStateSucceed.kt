/*
 * Logs the bytes of a completed command sent without observing state, at debug level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SendCmdWithoutObservingStateSucceed : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        SLog.d("SleManager", "[sendCmdWithoutObservingState] completed: %s", bytes)
    }
}
