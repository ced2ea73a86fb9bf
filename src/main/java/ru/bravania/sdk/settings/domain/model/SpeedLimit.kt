package ru.bravania.sdk.settings.domain.model

/**
 * Speeds in km/h; null when the device has none set.
 */
data class SpeedLimit(val speedAboveAvg: Int?, val overSpeed: Int?)

/**
 * Used when the device's limits cannot be read.
 */
val DEFAULT_LIMITS = SpeedLimit(speedAboveAvg = null, overSpeed = null)

/**
 * Used when the device's units cannot be read.
 */
val DEFAULT_UNITS = UnitsData(Unit.KM, needsConversion = false)
