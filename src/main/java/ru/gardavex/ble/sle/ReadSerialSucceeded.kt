/*
 * Logs each successfully read SleSerialImpl at verbose level under the readSerial prefix.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleSerialImpl
import ru.bravania.lib.log.SLog

internal object ReadSerialSucceeded : (SleSerialImpl) -> Unit {

    override fun invoke(serial: SleSerialImpl) {
        SLog.v("SleManager", "[readSerial] succeed: %s", serial)
    }

}
