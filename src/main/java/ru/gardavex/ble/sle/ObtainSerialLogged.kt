/*
 * Logs each obtained SleSerial at verbose level under the obtainSerial prefix.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleSerial
import ru.bravania.lib.log.SLog

internal object ObtainSerialLogged : (SleSerial) -> Unit {

    override fun invoke(serial: SleSerial) {
        SLog.v("SleManager", "[obtainSerial] serial: %s", serial)
    }

}
