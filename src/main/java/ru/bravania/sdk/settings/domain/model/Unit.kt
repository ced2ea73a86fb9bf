package ru.bravania.sdk.settings.domain.model

/**
 * Unit — система единиц измерения.
 */
enum class Unit {
    // Километры.
    KM,
    // Мили.
    ML
}
