/*
 * Error callback that logs a failed control indication setup at error level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SleManagerImplListenControlIndicationFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenControl] indication failed: %s", e)
    }
}
