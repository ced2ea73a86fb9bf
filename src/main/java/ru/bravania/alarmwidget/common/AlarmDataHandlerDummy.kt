/*
 * Stands in for AlarmDataHandler with no behaviour: every change callback returns an empty string,
 * false or an empty day list, hasChanges always reports false, and the save and drop methods do
 * nothing.
 */
package ru.bravania.alarmwidget.common

import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay

object AlarmDataHandlerDummy : AlarmDataHandler {

    override fun onHourChanged(value: String, alarmNumber: Int): String = ""

    override fun onMinuteChanged(value: String, alarmNumber: Int): String = ""

    /**
     * Always returns false, whatever value is passed, so an alarm never appears enabled.
     */
    override fun onEnabled(value: Boolean, alarmNumber: Int): Boolean = false

    override fun onRepeatClick(alarm: ItemAlarmImpl): List<ItemDay> = emptyList()

    override fun onDayClick(alarm: ItemAlarmImpl, position: Int): List<ItemDay> =
        emptyList()

    override fun hasChanges() = false

    override fun saveValues() {
    }

    override fun dropOrigValues(alarmNumber: Int) {
    }

    override fun dropOrigValues() {
    }

    override fun dropNewValues() {
    }
}
