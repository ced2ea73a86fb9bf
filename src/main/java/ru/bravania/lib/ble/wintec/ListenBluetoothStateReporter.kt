/*
 * Sends a Bluetooth state listening error to SLog.report, wrapped with its label.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object ListenBluetoothStateReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.report(e.wrap("listenBluetoothState"))
    }
}
