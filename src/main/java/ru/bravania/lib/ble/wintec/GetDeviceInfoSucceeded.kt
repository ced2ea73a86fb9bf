/*
 * Logs the received device info at debug level once a device info request succeeds.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.DeviceInfo
import ru.bravania.lib.log.SLog

internal object GetDeviceInfoSucceeded : (DeviceInfo) -> Unit {
    override fun invoke(info: DeviceInfo) {
        SLog.d("WintecManager", "[getDeviceInfo] succeed: %s", info)
    }
}
