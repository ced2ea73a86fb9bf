/*
 * Sensor sensitivities, each a value with its range. All three subtypes default to a range from 0
 * to 14, so callers need to pass only the value.
 */
package ru.bravania.sdk.settings.domain.model

/**
 * Sensitivity of a sensor, from min to max.
 */
sealed class Sensor {
    abstract val value: Int
    abstract val min: Int
    abstract val max: Int
}

data class SensorShockHigh(override val value: Int, override val min: Int = 0, override val max: Int = 14) : Sensor()

data class SensorShockLow(override val value: Int, override val min: Int = 0, override val max: Int = 14) : Sensor()

data class SensorTilt(override val value: Int, override val min: Int = 0, override val max: Int = 14) : Sensor()
