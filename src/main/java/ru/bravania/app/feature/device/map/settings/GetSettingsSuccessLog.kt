/*
 * Logs the settings, map types and layer triple produced by getSettings at verbose level, using
 * the triple's string form as the message argument.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.ItemMapTypes
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.appsettings.domain.model.AppSettings

internal object GetSettingsSuccessLog : (Triple<AppSettings.Maps, ItemMapTypes, ItemMapLayer>) -> Unit {
  override fun invoke(triple: Triple<AppSettings.Maps, ItemMapTypes, ItemMapLayer>) {
    SLog.v("MapSettingsViewModel", "[getSettings] succeed: %s", triple)
  }
}
