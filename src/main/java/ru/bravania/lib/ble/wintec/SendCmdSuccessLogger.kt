/*
 * Logs the status the device returned after a successful command, at debug level with the sendCmd
 * prefix.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.log.SLog

internal object SendCmdSuccessLogger : (WintecDeviceStatus) -> Unit {

    override fun invoke(status: WintecDeviceStatus) {
        SLog.d("WintecManager", "[sendCmd] succeed: %s", status)
    }

}
