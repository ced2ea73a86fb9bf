/*
 * Logs the settings the device returned after a successful setSettings call, at debug level.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.log.SLog

internal object SetSettingsSuccessLogger : (WintecSettingsInfo) -> Unit {

    override fun invoke(info: WintecSettingsInfo) {
        SLog.d("WintecManager", "[getSettings] succeed: %s", info)
    }

}
