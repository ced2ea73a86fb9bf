package ru.bravania.app.dialog

/**
 * A point in time as the pickers show it: month counts from 0, as in Calendar.
 */
data class DateTimeInfo(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val hour: Int,
    val minute: Int
)
