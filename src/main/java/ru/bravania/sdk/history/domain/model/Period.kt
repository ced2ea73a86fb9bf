package ru.bravania.sdk.history.domain.model

import java.util.Date

/**
 * The period of history last shown for a device.
 */
sealed class Period

object Today : Period()

object Yesterday : Period()

object Week : Period()

data class Custom(val from: Date, val to: Date) : Period()
