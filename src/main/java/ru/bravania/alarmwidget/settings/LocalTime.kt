package ru.bravania.alarmwidget.settings

/**
 * An alarm time in the phone's time zone, as the two-digit texts the widget shows.
 */
data class LocalTime(private val hours: String, private val minutes: String) {
    val hour: String get() = hours
    val minute: String get() = minutes
}
