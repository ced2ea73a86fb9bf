/*
 * Logs an error raised while enabling status indication in listenStatus.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object ListenStatusIndicationFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenStatus] indication failed: %s", e)
    }

}
