/*
 * Logs each Bluetooth state change at info level under the WintecManager tag, as a plain function
 * value.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.bluetooth.BluetoothStateChanged
import ru.bravania.lib.log.SLog

internal object BluetoothStateLogger : (BluetoothStateChanged) -> Unit {
    override fun invoke(changed: BluetoothStateChanged) {
        SLog.i("WintecManager", "[listenBluetoothState] next: %s", changed)
    }
}
