/*
 * Extracts the settings carried in a settings response, so callers get the settings info rather
 * than the protocol response.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.ble.wintec.protocol.model.WintecSettingsResponse

internal object GetSettingsMapper : (WintecSettingsResponse) -> WintecSettingsInfo {
    override fun invoke(response: WintecSettingsResponse): WintecSettingsInfo = response.settings
}
