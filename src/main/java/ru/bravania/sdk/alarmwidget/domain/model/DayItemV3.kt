/*
 * Day entry for V3 alarms: a position and a checked flag only.
 */
package ru.bravania.sdk.alarmwidget.domain.model

data class DayItemV3(override val position: Int, override val checked: Boolean) : DayItem()
