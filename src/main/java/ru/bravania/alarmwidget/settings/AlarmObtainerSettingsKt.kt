@file:JvmName("AlarmObtainerSettingsKt")

package ru.bravania.alarmwidget.settings

import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.DayOfWeek

internal const val TAG = "AlarmObtainerSettings"

internal const val DEFAULT_ALPHA_VALUE = 0.6f

internal fun mapToDomain(
    deviceId: Long,
    deviceName: String,
    alarms: List<Alarm>,
    alpha: Float,
    online: Boolean,
    bleOnline: Boolean
): AlarmListImpl =
    AlarmListImpl(
        deviceId = deviceId,
        deviceName = deviceName,
        alarms = mapListAlarmToDomain(alarms),
        transparency = alpha,
        online = online,
        bleOnline = bleOnline
    )

private fun mapListAlarmToDomain(alarms: List<Alarm>) =
    alarms.map { alarm ->
        val time = alarm.getLocalTime()
        // Hour and minute come from the alarm's local time. Items keep the input order.
        AlarmItem(
            hours = time.hour,
            minutes = time.minute,
            days = mapListDayOfWeekToDomain(alarm.daysOfWeek),
            enabled = alarm.enabled
        )
    }

/**
 * Always seven entries, with Monday at index 0 through Sunday at 6, whatever the input. Duplicates
 * add nothing, and an empty list gives all false. For [MONDAY, SUNDAY], only indices 0 and 6 are
 * true.
 */
private fun mapListDayOfWeekToDomain(days: List<DayOfWeek>): List<DayItem> =
    listOf(
        DayItemV3(0, days.contains(DayOfWeek.MONDAY)),
        DayItemV3(1, days.contains(DayOfWeek.TUESDAY)),
        DayItemV3(2, days.contains(DayOfWeek.WEDNESDAY)),
        DayItemV3(3, days.contains(DayOfWeek.THURSDAY)),
        DayItemV3(4, days.contains(DayOfWeek.FRIDAY)),
        DayItemV3(5, days.contains(DayOfWeek.SATURDAY)),
        DayItemV3(6, days.contains(DayOfWeek.SUNDAY))
    )
