package ru.bravania.sdk.settings.domain.model

/**
 * UnitsData — данные о единицах измерения.
 */
data class UnitsData(
    val distance: Unit,
    val needsConversion: Boolean
)
