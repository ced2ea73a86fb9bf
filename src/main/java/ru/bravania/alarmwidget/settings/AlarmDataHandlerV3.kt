/*
 * Forwards alarm edits for V3 devices to an AlarmV3Context, which keeps pending new values apart
 * from saved ones. Time changes return formatted text, and day toggles store the updated day list
 * and then return it. Pending values are cleared when the handler is created.
 */
package ru.bravania.alarmwidget.settings

import ru.bravania.alarmwidget.common.AlarmDataHandler
import ru.bravania.alarmwidget.common.formatTime
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.common.model.ItemDayV3
import ru.bravania.sdk.alarmwidget.domain.AlarmV3Context
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3

class AlarmDataHandlerV3(
    private val context: AlarmV3Context
) : AlarmDataHandler {

    init {
        context.dropNewValues()
    }

    override fun onEnabled(value: Boolean, alarmNumber: Int) = context.putEnabled(value, alarmNumber)

    override fun onHourChanged(value: String, alarmNumber: Int) =
        context.putHour(value, alarmNumber).let { it.formatTime() }

    override fun onMinuteChanged(value: String, alarmNumber: Int) =
        context.putMinute(value, alarmNumber).let { it.formatTime() }

    override fun onDayClick(
        alarm: ItemAlarmImpl,
        position: Int
    ): List<ItemDay> {
        // Toggles only the day whose position equals the clicked one; every day must be an
        // ItemDayV3 or the cast throws.
        val newDays = alarm.days.map { day ->
            if (position == day.position) {
                (day as ItemDayV3).copy(checked = !day.checked)
            } else day
        }

        val newDaysDomain = newDays.mapToDomain()
        // Stored under the alarm's own position, not the clicked day's.
        context.putDays(newDaysDomain, alarm.position)

        return newDays
    }

    override fun onRepeatClick(alarm: ItemAlarmImpl): List<ItemDay> {
        // If no day is checked, only the first becomes checked, e.g. [off, off, off] to [on, off,
        // off]; otherwise all are cleared, e.g. [on, off, on] to all off.
        val newDays: List<ItemDayV3> = if (alarm.days.none { it.checked }) {
            alarm.days.mapIndexed { index, day ->
                (day as ItemDayV3).copy(checked = index == 0)
            }
        } else {
            alarm.days.map { day ->
                (day as ItemDayV3).copy(checked = false)
            }
        }

        val newDaysV2Domain = newDays.mapToDomain()
        context.putDays(newDaysV2Domain, alarm.position)

        return newDays
    }

    // есть ли несохранённые изменения
    override fun hasChanges() = context.hasChanges()

    // сохранение данных
    override fun saveValues() = context.saveValues()

    override fun dropOrigValues(alarmNumber: Int) = context.dropOrigValues(alarmNumber)

    override fun dropOrigValues() = context.dropOrigValues()

    override fun dropNewValues() = context.dropNewValues()
}

/**
 * The days as the sdk's DayItemV3, in the same order.
 */
private fun List<ItemDay>.mapToDomain(): List<DayItem> = map { DayItemV3(it.position, it.checked) }
