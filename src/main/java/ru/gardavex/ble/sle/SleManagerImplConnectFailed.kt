/*
 * Error callback for a connect attempt that logs the device address and the throwable at error
 * level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal class SleManagerImplConnectFailed(
    private val address: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[connect] failed(%s): %s", address, e)
    }
}
