/*
 * Error callback for the bond-state listener that logs the device address and the throwable at
 * error level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal class SleManagerImplListenBondStateFailed(
    private val address: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[listenBondState] failed(%s): %s", address, e)
    }
}
