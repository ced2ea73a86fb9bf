/*
 * Logs an error raised while obtaining the device serial.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object ObtainSerialFailed : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[obtainSerial] failed: %s", e)
    }

}
