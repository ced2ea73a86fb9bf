package ru.bravania.sdk.settings.domain.model

/**
 * A time of day.
 */
data class Time(val hourOfDay: Int, val minuteOfHour: Int) {
    val minuteOfDay: Int get() = hourOfDay * 60 + minuteOfHour
}
