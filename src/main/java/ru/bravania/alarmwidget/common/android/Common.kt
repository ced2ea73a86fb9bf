/*
 * Builds display text for alarm repeat days. Checked days become labels joined by single spaces.
 * ItemDayV3 days map their position 0..6, Monday to Sunday, to string resources, while ItemDayV6
 * days supply their own text.
 */
package ru.bravania.alarmwidget.common.android

import android.content.Context
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.common.model.ItemDayV3
import ru.bravania.alarmwidget.common.model.ItemDayV6
import ru.bravania.alarmwidget.common.android.R

private const val SPACE = " "

private const val INDEX_MONDAY = 0

private const val INDEX_TUESDAY = 1

private const val INDEX_WEDNESDAY = 2

private const val INDEX_THURSDAY = 3

private const val INDEX_FRIDAY = 4

private const val INDEX_SATURDAY = 5

private const val INDEX_SUNDAY = 6

/**
 * Keeps list order, so checked Monday and Friday give their two labels separated by a space; with
 * no checked day the result is an empty string.
 */
internal fun Context.getAlarmEnabledDaysString(days: List<ItemDay>) =
    days.filter { it.checked }.map { getDayString(it) }.joinToString(SPACE)

internal fun Context.getDayString(item: ItemDay) = when (item) {
    is ItemDayV3 -> getString(
        when (item.position) {
            INDEX_MONDAY -> R.string.alarm_widget_monday
            INDEX_TUESDAY -> R.string.alarm_widget_tuesday
            INDEX_WEDNESDAY -> R.string.alarm_widget_wednesday
            INDEX_THURSDAY -> R.string.alarm_widget_thursday
            INDEX_FRIDAY -> R.string.alarm_widget_friday
            INDEX_SATURDAY -> R.string.alarm_widget_saturday
            INDEX_SUNDAY -> R.string.alarm_widget_sunday
            else -> error("Invalid index ${item.position}")
        }
    )
    is ItemDayV6 -> item.text
}
