/*
 * Logs a failure of the traffic-click flow as an error, passing the exception as the format
 * argument.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object OnTrafficClickErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[onTrafficClick] failed: %s", e)
  }
}
