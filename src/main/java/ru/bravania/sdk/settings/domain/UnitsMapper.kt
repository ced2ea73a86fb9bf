/*
 * Maps a DeviceUnitsData record to its unitsData field and discards the deviceId.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.UnitsData

internal object UnitsMapper : (DeviceUnitsData) -> UnitsData {
    override fun invoke(deviceUnits: DeviceUnitsData): UnitsData = deviceUnits.unitsData
}
