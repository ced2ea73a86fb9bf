package ru.bravania.alarmwidget.common.model

/**
 * A row of the alarm list: an alarm or the button that adds one.
 */
sealed class ItemAlarm

object ItemAlarmAddNew : ItemAlarm()

/**
 * A weekday of an alarm and whether the alarm rings on it.
 */
sealed class ItemDay {
    abstract val position: Int
    abstract val checked: Boolean
}
