package ru.bravania.app.feature.device.settings.units

import ru.bravania.app.feature.device.common.UnitType

/** One row of the unit choice list. */
data class ItemUnit(val unit: UnitType, val isSelected: Boolean)
