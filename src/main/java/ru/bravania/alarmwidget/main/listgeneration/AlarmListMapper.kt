/*
 * Converts the SDK's alarm list result into widget view models. A loaded list becomes
 * ItemAlarmListImpl, with its alarms mapped and sorted, then possibly followed by an add-new item.
 * Every other known state keeps only its alpha, and an unknown subtype throws. An alarm's
 * displayed enabled flag depends both on the SDK flag and on its day items.
 */
package ru.bravania.alarmwidget.main.listgeneration

import ru.bravania.alarmwidget.common.model.ItemAlarm
import ru.bravania.alarmwidget.common.model.ItemAlarmAddNew
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemAlarmList
import ru.bravania.alarmwidget.common.model.ItemAlarmListDeviceNotSelected
import ru.bravania.alarmwidget.common.model.ItemAlarmListDeviceNotSupported
import ru.bravania.alarmwidget.common.model.ItemAlarmListImpl
import ru.bravania.alarmwidget.common.model.ItemAlarmListStandaloneMode
import ru.bravania.alarmwidget.common.model.ItemAlarmListUnauthenticated
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.common.model.ItemDayV3
import ru.bravania.alarmwidget.common.model.ItemDayV6
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSelected
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSupported
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListStandaloneMode
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListUnauthenticated
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV6

/**
 * Maps data model [AlarmList] from sdk layer to widget view model
 */
fun AlarmList.mapToView(): ItemAlarmList = when (this) {
    is AlarmListImpl -> ItemAlarmListImpl(deviceId, deviceName, list.mapListAlarmItemToView(), alpha, online, bleOnline)
    is AlarmListDeviceNotSelected -> ItemAlarmListDeviceNotSelected(alpha = this.alpha)
    is AlarmListDeviceNotSupported -> ItemAlarmListDeviceNotSupported(alpha = this.alpha)
    is AlarmListUnauthenticated -> ItemAlarmListUnauthenticated(alpha = this.alpha)
    is AlarmListStandaloneMode -> ItemAlarmListStandaloneMode(alpha = this.alpha)
    else -> error("Invalid AlarmList type: $this")
}

/**
 * Maps data model list of items [AlarmItem] from sdk layer to widget view model
 */
private fun List<AlarmItem>.mapListAlarmItemToView(): List<ItemAlarm> {
    // The index is the position in the SDK list before sorting, so it need not match display
    // order.
    val alarms =  mapIndexed { index, item ->
        val items = item.days.mapListDayItemToView()
        // Days are mapped only to ItemDayV3 or ItemDayV6, so this is true exactly when the alarm
        // has any days.
        val alarmActiveDays = items.any { it is ItemDayV6 } || items.any { it is ItemDayV3 }
        val hasChecked = items.any { it.checked }
        ItemAlarmImpl(
            index,
            item.hours,
            item.minutes,
            items,
            item.enabled && when {
                alarmActiveDays && hasChecked -> true
                items.any { it is ItemDayV3 } -> true
                else -> false
            }
        )
    }
    return alarms
        .let { list ->
            list.sortedWith(compareBy({ !it.alarmEnabled }, { it.hours }, { it.minutes }))
        }
        .appendAddAlarmItemIfNeeded()
}

/**
 * Maps data model list of days [DayItem] from sdk layer to widget view model
 */
private fun List<DayItem>.mapListDayItemToView(): List<ItemDay> = map {
    when (it) {
        is DayItemV3 -> ItemDayV3(it.position, it.checked)
        is DayItemV6 -> ItemDayV6(it.position, it.text, it.checked)
    }
}

private const val MAX_ALARM_COUNT = 3

/**
 * Example: two alarms give three items ending with ItemAlarmAddNew, while three or more alarms get
 * no add-new item.
 */
private fun List<ItemAlarmImpl>.appendAddAlarmItemIfNeeded(): List<ItemAlarm> = this + if (this.size >= MAX_ALARM_COUNT) {
    emptyList()
} else {
    listOf(ItemAlarmAddNew)
}
