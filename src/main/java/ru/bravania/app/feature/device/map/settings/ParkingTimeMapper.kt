/*
 * Returns a copy of the settings whose maps parking time is set to the value given at
 * construction.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.sdk.appsettings.domain.model.AppSettings

internal class ParkingTimeMapper(private val value: Int) : (AppSettings) -> AppSettings {
  override fun invoke(settings: AppSettings): AppSettings = settings.copy(maps = settings.maps.copy(parkingTime = value))
}
