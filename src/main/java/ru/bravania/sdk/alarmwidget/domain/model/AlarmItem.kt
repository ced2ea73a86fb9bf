/*
 * One alarm's time as hour and minute strings, its day selection and an on/off flag.
 */
package ru.bravania.sdk.alarmwidget.domain.model

data class AlarmItem(
        val hours: String,
        val minutes: String,
        val days: List<DayItem>,
        val enabled: Boolean)
