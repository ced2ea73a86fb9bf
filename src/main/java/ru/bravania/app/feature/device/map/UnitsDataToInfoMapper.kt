package ru.bravania.app.feature.device.map

import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.app.feature.device.settings.units.UnitsMapper
import ru.bravania.sdk.settings.domain.model.UnitsData

/**
 * Map UnitsData to UnitInfo.
 */
internal object UnitsDataToInfoMapper : (UnitsData) -> UnitInfo by({ UnitsMapper.mapToView(it) })
