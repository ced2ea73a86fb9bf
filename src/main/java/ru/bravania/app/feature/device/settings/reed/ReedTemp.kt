package ru.bravania.app.feature.device.settings.reed

/** A reed switch's temperature as the row shows it: a reading, or none. */
sealed class ReedTemp

data class ReedTempImpl(val value: Int) : ReedTemp()

object ReedTempEmpty : ReedTemp()
