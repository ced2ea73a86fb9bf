package ru.bravania.alarmwidget.common.model

/**
 * hours and minutes are parsed with toInt by the picker bindings, so they must hold whole numbers.
 */
data class ItemAlarmImpl(
    val position: Int,
    val hours: String,
    val minutes: String,
    val days: List<ItemDay>,
    val alarmEnabled: Boolean,
) : ItemAlarm() {

    // The alarm repeats when at least one day is selected
    val repeat = days.any { it.checked }

}
