/*
 * Logs a failure of the setParkingTime flow as an error under the MapSettingsViewModel tag.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object SetParkingTimeErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[setParkingTime] failed: %s", e)
  }
}
