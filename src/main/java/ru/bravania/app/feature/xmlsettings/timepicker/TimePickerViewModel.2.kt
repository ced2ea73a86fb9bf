package ru.bravania.app.feature.xmlsettings.timepicker

private const val TAG = "TimePickerViewModel"

private const val ID_SETTINGS = 1

const val INVALID_VALUE = -1
const val MIN_VALUE = 0
private const val MAX_VALUE_CORRECTION = 1

private const val MAX_MS_IN_SECOND = 1000
private const val MAX_SECONDS_IN_MINUTE = 60
private const val MAX_SECONDS_IN_HOUR = 60 * MAX_SECONDS_IN_MINUTE
private const val MAX_MINUTES_IN_HOUR = 60
private const val MAX_HOURS_IN_DAY = 24

private const val MAX_MS_IN_MINUTE = MAX_MS_IN_SECOND * MAX_SECONDS_IN_MINUTE
private const val MAX_MS_IN_HOUR = MAX_MS_IN_MINUTE * MAX_MINUTES_IN_HOUR
/**
 * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an Int.
 */
private const val MAX_MS_IN_DAY = MAX_MS_IN_HOUR * MAX_HOURS_IN_DAY

private const val MAX_MINUTES_IN_DAY = MAX_MINUTES_IN_HOUR * MAX_HOURS_IN_DAY
/**
 * 60 * 1440 = 86,400 seconds in a day.
 */
private const val MAX_SECONDS_IN_DAY = MAX_SECONDS_IN_MINUTE * MAX_MINUTES_IN_DAY
