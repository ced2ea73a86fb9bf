/*
 * Logs a failure of the parkings-click flow as an error, passing the exception as the format
 * argument.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object OnParkingsClickErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[onParkingsClick] failed: %s", e)
  }
}
