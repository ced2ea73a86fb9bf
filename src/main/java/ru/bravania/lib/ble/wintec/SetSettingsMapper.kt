/*
 * Extracts the settings from the device's reply, so setSettings returns what the device reports
 * rather than its input.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.ble.wintec.protocol.model.WintecSettingsResponse

internal object SetSettingsMapper : Function1<WintecSettingsResponse, WintecSettingsInfo> {
    override fun invoke(response: WintecSettingsResponse): WintecSettingsInfo {
        return response.settings
    }
}
