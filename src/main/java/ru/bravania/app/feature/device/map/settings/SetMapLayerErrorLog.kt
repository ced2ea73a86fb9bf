/*
 * Logs a failure of the setMapLayer flow as an error under the MapSettingsViewModel tag.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object SetMapLayerErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[setMapLayer] failed: %s", e)
  }
}
