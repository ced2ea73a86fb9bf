package ru.bravania.app.feature.device.settings.reed

/** A reed switch's battery voltage as the row shows it: a reading in volts, or none. */
sealed class ReedVoltage

data class ReedVoltageImpl(val value: Float) : ReedVoltage()

object ReedVoltageEmpty : ReedVoltage()
