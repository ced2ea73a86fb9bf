package ru.bravania.app.feature.xmlsettings.timepicker

/**
 * What the time picker dialog shows: which units, their values and their upper limits. A value
 * that has not been read yet is [INVALID_VALUE]; a limit not set yet is [MIN_VALUE].
 */
data class TimePickerState(
    val title: String? = null,
    val tooltip: String? = null,
    val showDays: Boolean = false,
    val showHours: Boolean = false,
    val showMinutes: Boolean = false,
    val showSeconds: Boolean = false,
    val showMs: Boolean = false,
    val daysValue: Int = INVALID_VALUE,
    val hoursValue: Int = INVALID_VALUE,
    val minutesValue: Int = INVALID_VALUE,
    val secondsValue: Int = INVALID_VALUE,
    val msValue: Int = INVALID_VALUE,
    val maxDays: Int = MIN_VALUE,
    val maxHours: Int = MIN_VALUE,
    val maxMinutes: Int = MIN_VALUE,
    val maxSeconds: Int = MIN_VALUE,
    val maxMs: Int = MIN_VALUE
)
