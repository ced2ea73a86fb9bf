/*
 * Logs a listenStatus stream error under the SleManager tag.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object ListenStatusFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenStatus] failed: %s", e)
    }

}
