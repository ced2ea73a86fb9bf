package ru.bravania.app.feature.device.model

import java.util.Date

/**
 * The period a screen shows (event history, a trip's track): a preset day range, or dates the
 * user chose in the period picker.
 */
sealed class Period

object Today : Period()

object Yesterday : Period()

object Week : Period()

data class Custom(val from: Date, val to: Date) : Period()
