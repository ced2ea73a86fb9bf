/*
 * Logs a failure of the setCarStopTime flow as an error under the MapSettingsViewModel tag.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object SetCarStopTimeErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[setCarStopTime] failed: %s", e)
  }
}
