/*
 * Returns a copy of the settings with the maps traffic flag inverted, so applying it twice
 * restores the original.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.sdk.appsettings.domain.model.AppSettings

internal object TrafficToggle : (AppSettings) -> AppSettings {
  override fun invoke(settings: AppSettings): AppSettings = settings.copy(maps = settings.maps.copy(traffic = !settings.maps.traffic))
}
