package ru.bravania.app.feature.device.map.model

import ru.bravania.app.feature.device.common.UnitType

/**
 * Accuracy of a position, as text in the unit the user picked.
 */
data class ItemPrecision(
    val userOption: UnitType,
    val textValue: String
)
