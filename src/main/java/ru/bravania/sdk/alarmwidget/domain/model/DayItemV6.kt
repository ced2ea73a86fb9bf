/*
 * Day entry for V6 alarms, which adds a text label to the position and checked flag.
 */
package ru.bravania.sdk.alarmwidget.domain.model

data class DayItemV6(override val position: Int, val text: String, override val checked: Boolean) : DayItem()
