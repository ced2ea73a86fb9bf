package ru.bravania.app.feature.alarmsettings.model

/**
 * A local time of day, as the alarm list shows it.
 */
data class AlarmTime(val hour: Int, val minute: Int)
