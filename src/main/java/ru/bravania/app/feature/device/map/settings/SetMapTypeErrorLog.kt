/*
 * Logs a failure of the setMapType flow as an error under the MapSettingsViewModel tag.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object SetMapTypeErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[setMapType] failed: %s", e)
  }
}
