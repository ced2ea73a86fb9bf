/*
 * Logs a failure of the phone-location-click flow as an error, passing the exception as the format
 * argument.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object OnPhoneLocationClickErrorLog : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    SLog.e("MapSettingsViewModel", "[onPhoneLocationClick] failed: %s", e)
  }
}
