/*
 * A temperature that is either unknown or a whole number of degrees.
 */
package ru.bravania.sdk.device.domain.model

sealed class Temperature

object TemperatureEmpty : Temperature()

/**
 * Degrees Celsius.
 */
data class TemperatureImpl(val value: Int) : Temperature()
