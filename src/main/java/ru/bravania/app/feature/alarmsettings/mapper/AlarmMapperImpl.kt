/*
 * Converts alarms between the domain model, whose time and days are kept without a zone, and the
 * screen state, which is in the local zone. The local zone is the calendar's raw offset, which
 * leaves out daylight saving. Times are moved by that offset modulo 1440 minutes. Weekdays are
 * shifted by one whenever the move crosses midnight, and the result is sorted.
 */
package ru.bravania.app.feature.alarmsettings.mapper

import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import ru.bravania.app.feature.alarmsettings.model.AlarmDays
import ru.bravania.app.feature.alarmsettings.model.AlarmState
import ru.bravania.app.feature.alarmsettings.model.AlarmTime
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.DayOfWeek
import ru.bravania.sdk.settings.domain.model.Time

internal class AlarmMapperImpl : AlarmMapper {

    /**
     * The zone is captured once, when the mapper is constructed, and every conversion reuses it.
     */
    private val calendar = GregorianCalendar()

    override fun mapToAlarmState(alarm: Alarm): AlarmState {
        val localTime = getLocalTime(alarm)
        return AlarmState(
            time = AlarmTime(localTime.hour, localTime.minute),
            days = mapToAlarmDays(days = getLocalDaysOfWeek(alarm)),
            enabled = alarm.enabled
        )
    }

    override fun mapToDomain(alarm: AlarmState): Alarm {
        val remoteTime = getRemoteTime(alarm)
        val remoteDaysOfWeek = getRemoteDaysOfWeek(alarm)
        return Alarm(
            time = remoteTime,
            daysOfWeek = remoteDaysOfWeek,
            enabled = alarm.enabled
        )
    }

    /**
     * Days are added in Monday-to-Sunday order. No days selected gives an empty list.
     */
    private fun mapToDaysOfWeek(days: AlarmDays): ArrayList<DayOfWeek> {
        val result = ArrayList<DayOfWeek>()
        if (days.monday) result += DayOfWeek.MONDAY
        if (days.tuesday) result += DayOfWeek.TUESDAY
        if (days.wednesday) result += DayOfWeek.WEDNESDAY
        if (days.thursday) result += DayOfWeek.THURSDAY
        if (days.friday) result += DayOfWeek.FRIDAY
        if (days.saturday) result += DayOfWeek.SATURDAY
        if (days.sunday) result += DayOfWeek.SUNDAY
        return result
    }

    private fun mapToAlarmDays(days: List<DayOfWeek>): AlarmDays = AlarmDays(
        monday = days.contains(DayOfWeek.MONDAY),
        tuesday = days.contains(DayOfWeek.TUESDAY),
        wednesday = days.contains(DayOfWeek.WEDNESDAY),
        thursday = days.contains(DayOfWeek.THURSDAY),
        friday = days.contains(DayOfWeek.FRIDAY),
        saturday = days.contains(DayOfWeek.SATURDAY),
        sunday = days.contains(DayOfWeek.SUNDAY)
    )

    // Days move by one when converting the local time to the zone-less time crosses midnight
    private fun getRemoteDaysOfWeek(alarmState: AlarmState): List<DayOfWeek> {
        // Example at UTC+3 (offset 180): a local time of 01:30 gives 90 − 180 = −90, so each day
        // moves back one. A local time of 23:00 gives 1380 − 180 = 1200, so the days stay as they
        // are.
        val offsetInMin = TimeUnit.MILLISECONDS.toMinutes(calendar.timeZone.rawOffset.toLong())
        val minuteOfDay = TimeUnit.HOURS.toMinutes(alarmState.time.hour.toLong()) +
            alarmState.time.minute - offsetInMin

        val remoteDaysOfWeekUnSort = mapToDaysOfWeek(days = alarmState.days)
        val remoteDaysOfWeek = when {
            minuteOfDay >= 1440L -> shift(remoteDaysOfWeekUnSort, 1)
            minuteOfDay < 0L -> shift(remoteDaysOfWeekUnSort, -1)
            else -> remoteDaysOfWeekUnSort
        }

        return remoteDaysOfWeek.sorted()
    }

    /**
     * This is the mirror of `getRemoteDaysOfWeek`: the offset is added instead of subtracted. At
     * UTC+3, a remote time of 22:30 gives 1350 + 180 = 1530, which is 1440 or more, so each day
     * moves forward one.
     */
    private fun getLocalDaysOfWeek(alarm: Alarm): List<DayOfWeek> {
        val offsetInMin = TimeUnit.MILLISECONDS.toMinutes(calendar.timeZone.rawOffset.toLong())
        val minuteOfDay = (alarm.time.minuteOfDay + offsetInMin)
        val localDaysOfWeek = when {
            minuteOfDay >= 1440L -> shift(alarm.daysOfWeek, 1)
            minuteOfDay < 0L -> shift(alarm.daysOfWeek, -1)
            else -> alarm.daysOfWeek
        }

        return localDaysOfWeek.sorted()
    }

    /**
     * Each day is shifted by `DayOfWeek.shift`.
     */
    private fun shift(list: List<DayOfWeek>, offset: Int): List<DayOfWeek> {
        if (offset == 0) return list
        return list.map { it.shift(offset) }
    }

    private fun getLocalTime(alarm: Alarm): LocalTime {
        val offsetInMin = TimeUnit.MILLISECONDS.toMinutes(calendar.timeZone.rawOffset.toLong())
        // Adding 1440 before the remainder keeps the result from going negative. At UTC+3, remote
        // 22:30 gives (1350 + 180 + 1440) % 1440 = 90, which is 01:30 local.
        val minuteOfDay = (alarm.time.minuteOfDay + offsetInMin + 1440) % 1440
        val hours = TimeUnit.MINUTES.toHours(minuteOfDay)
        val minutes = minuteOfDay - TimeUnit.HOURS.toMinutes(hours)
        return LocalTime(
            hour = hours.toInt(),
            minute = minutes.toInt()
        )
    }

    private fun getRemoteTime(alarmState: AlarmState): Time {
        val offsetInMin = TimeUnit.MILLISECONDS.toMinutes(calendar.timeZone.rawOffset.toLong())
        // Local 01:30 at UTC+3 gives (90 − 180 + 1440) % 1440 = 1350, which is 22:30 remote. This
        // round-trips with `getLocalTime`.
        val minuteOfDay = (
            TimeUnit.HOURS.toMinutes(alarmState.time.hour.toLong()) +
                alarmState.time.minute - offsetInMin + 1440) % 1440
        val hours = TimeUnit.MINUTES.toHours(minuteOfDay)
        val minutes = minuteOfDay - TimeUnit.HOURS.toMinutes(hours)
        return Time(hours.toInt(), minutes.toInt())
    }

    /**
     * This type is used only between `getLocalTime` and `mapToAlarmState`.
     */
    private data class LocalTime(val hour: Int, val minute: Int)
}
