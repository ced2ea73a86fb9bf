/*
 * Logs the status returned by a successful status request at debug level with the getStatus
 * prefix.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.log.SLog

internal object RequestStatusSuccessLogger : (WintecDeviceStatus) -> Unit {
    override fun invoke(status: WintecDeviceStatus) {
        SLog.d("WintecManager", "[getStatus] succeed: %s", status)
    }
}
