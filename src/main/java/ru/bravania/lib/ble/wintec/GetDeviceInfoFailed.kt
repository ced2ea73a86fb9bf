/*
 * Logs a failed device info request at error level, without reporting it further.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object GetDeviceInfoFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[getDeviceInfo] failed: %s", e)
    }
}
