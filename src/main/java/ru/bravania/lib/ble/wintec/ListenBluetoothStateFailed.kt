/*
 * Logs at error level a failure of the Bluetooth state listening stream.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object ListenBluetoothStateFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[listenBluetoothState] failed: %s", e)
    }
}
