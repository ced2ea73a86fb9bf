/*
 * Logs the received settings at verbose level, below the debug level of the device info success
 * log.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.log.SLog

internal object GetSettingsSucceeded : (WintecSettingsInfo) -> Unit {
    override fun invoke(info: WintecSettingsInfo) {
        SLog.v("WintecManager", "[getSettings] succeed: %s", info)
    }
}
