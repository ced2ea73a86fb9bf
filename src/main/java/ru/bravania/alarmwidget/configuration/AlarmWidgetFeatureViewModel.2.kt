package ru.bravania.alarmwidget.configuration

import ru.bravania.alarmwidget.common.AlarmLoadMethod
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.common.model.ItemDayV3
import ru.bravania.alarmwidget.common.model.ItemDayV6
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV6

private const val TAG = "AlarmWidgetFeatureViewModel"
private const val MAX_ALARM_COUNT = 3

private const val POSITION_DEFAULT = 0

private const val INDEX_MONDAY = 0
private const val INDEX_TUESDAY = 1
private const val INDEX_WEDNESDAY = 2
private const val INDEX_THURSDAY = 3
private const val INDEX_FRIDAY = 4
private const val INDEX_SATURDAY = 5
private const val INDEX_SUNDAY = 6

private const val ID_STATUS = 1
private const val ID_UPDATE_ALARM = 2
private const val ID_GET_ALARMS = 3
private const val ID_DELETE_ALARM = 4
private const val ID_INIT_DATA_HANDLER = 5
private const val ID_APPLY_CHANGES = 6
private const val ID_CHECK_DEVICE_ID_MATCH = 7

/**
 * Only AlarmListImpl can be shown. Any other AlarmList type throws IllegalStateException instead
 * of yielding an empty list.
 */
private fun mapToView(list: AlarmList): List<ItemAlarmImpl> =
    when (list) {
        is AlarmListImpl -> mapListAlarmItemToView(list.list)
        else -> error("Invalid AlarmList type: $list")
    }

private fun mapListAlarmItemToView(list: List<AlarmItem>) =
    list
        .mapIndexed { position, alarmImpl ->
            val days = mapListDayItemToView(alarmImpl.days)

            // An alarm shows as enabled only if its flag is set and it either has V3 days or has
            // at least one checked V6 day. A V6 alarm with no checked day, or an alarm with no
            // days, shows as disabled.
            val isEnabled = when {
                alarmImpl.enabled &&
                        ((days.any { it is ItemDayV6 } && days.any { it.checked }) || days.any { it is ItemDayV3 }) -> true

                else -> false
            }

            // position is the index in the source list, taken before sorting, so it still points
            // at the domain item after reordering.
            ItemAlarmImpl(
                position = position,
                hours = alarmImpl.hours,
                minutes = alarmImpl.minutes,
                days = days,
                alarmEnabled = isEnabled
            )
        }
        // Enabled alarms first, then ordered by time
        .sortedWith(
            compareBy<ItemAlarmImpl, Boolean>({ !it.alarmEnabled }).thenBy { it.hours }.thenBy { it.minutes }
        )

private fun mapListDayItemToView(list: List<DayItem>): List<ItemDay> =
    list.map {
        when (it) {
            is DayItemV3 -> ItemDayV3(it.position, it.checked)
            is DayItemV6 -> ItemDayV6(it.position, it.text, it.checked)
        }
    }

private fun mapToView(method: ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod): AlarmLoadMethod =
    when (method) {
        ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod.SETTINGS -> AlarmLoadMethod.SETTINGS
        ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod.XML_SETTINGS -> AlarmLoadMethod.XML_SETTINGS
    }

/**
 * Inverse of mapListDayItemToView. It keeps list order, position, text and checked state for each
 * day.
 */
fun mapToDomain(list: List<ItemDay>) =
    list
        .map {
            when (it) {
                is ItemDayV3 -> DayItemV3(it.position, it.checked)
                is ItemDayV6 -> DayItemV6(it.position, it.text, it.checked)
            }
        }
