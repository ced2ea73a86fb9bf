/*
 * Logs a failure of the getSettings flow as an error under the MapSettingsViewModel tag.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object GetSettingsErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[getSettings] failed: %s", e)
  }
}
