/*
 * Unwraps DeviceUnitsData to its unitsData payload and discards the deviceId.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.UnitsData

internal object GetUnitsMapper : (DeviceUnitsData) -> UnitsData {

    override fun invoke(deviceUnits: DeviceUnitsData): UnitsData = deviceUnits.unitsData
}
