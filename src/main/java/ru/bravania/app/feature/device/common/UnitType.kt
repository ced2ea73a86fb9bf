package ru.bravania.app.feature.device.common

/**
 * The distance unit the user picked for a device: kilometres or miles.
 */
enum class UnitType {
    KM,
    ML
}
