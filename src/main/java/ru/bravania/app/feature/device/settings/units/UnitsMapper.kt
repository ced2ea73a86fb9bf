package ru.bravania.app.feature.device.settings.units

import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.sdk.settings.domain.model.Unit
import ru.bravania.sdk.settings.domain.model.UnitsData

/** Turns the unit settings read from the server into what the screen shows. */
object UnitsMapper {
    fun mapToView(units: UnitsData): UnitInfo = UnitInfo(
        unit = when (units.distance) {
            Unit.KM -> UnitType.KM
            Unit.ML -> UnitType.ML
        },
        convert = units.needsConversion
    )
}
