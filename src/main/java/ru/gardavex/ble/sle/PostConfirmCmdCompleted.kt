/*
 * Logs at debug level the byte response passed to it once postConfirmCmd completes.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object PostConfirmCmdCompleted : (ByteArray) -> Unit {

    override fun invoke(response: ByteArray) {
        SLog.d("SleManager", "[postConfirmCmd] completed: %s", response)
    }

}
