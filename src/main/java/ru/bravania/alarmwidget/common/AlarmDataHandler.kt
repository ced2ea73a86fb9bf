package ru.bravania.alarmwidget.common

import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay

/**
 * Applies the edits made on the alarm screens to the device's alarm settings and keeps them until
 * they are saved or dropped.
 */
interface AlarmDataHandler {

    fun onHourChanged(value: String, alarmNumber: Int): String

    fun onMinuteChanged(value: String, alarmNumber: Int): String

    fun onEnabled(value: Boolean, alarmNumber: Int): Boolean

    fun onRepeatClick(alarm: ItemAlarmImpl): List<ItemDay>

    fun onDayClick(alarm: ItemAlarmImpl, position: Int): List<ItemDay>

    fun hasChanges(): Boolean

    fun saveValues()

    fun dropOrigValues(alarmNumber: Int)

    fun dropOrigValues()

    fun dropNewValues()
}
