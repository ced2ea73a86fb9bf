/*
 * Converts alarm times between the stored minute-of-day form and the device's local hour and
 * minute, with both directions using the time zone's raw offset and wrapping the result into a
 * single day; it also fixes weekday indices so that Monday is 0 and Sunday is 6.
 */
package ru.bravania.alarmwidget.settings

import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.bravania.alarmwidget.common.formatTime
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Time

private const val MINUTES_IN_DAY = 24 * 60

fun Alarm.getLocalTime(): LocalTime {
    val timeZone = Calendar.getInstance().timeZone
    val utcOffset = timeZone.rawOffset
    val utcDiff = TimeUnit.MILLISECONDS.toMinutes(utcOffset.toLong())
    // Adding MINUTES_IN_DAY before the modulo keeps negative sums in range. For example, 23:00
    // stored (1380) with a +180 offset gives (1380+180+1440)%1440 = 120, which is 02:00. 60 with
    // −300 gives 1200, which is 20:00.
    val minutes = (time.minuteOfDay + utcDiff + MINUTES_IN_DAY) % MINUTES_IN_DAY
    val hours = TimeUnit.MINUTES.toHours(minutes)
    val remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)

    return LocalTime(hours.toInt().formatTime(), remainMinutes.toInt().formatTime())
}

fun LocalTime.getRemoteTime(): Time {
    val timeZone = Calendar.getInstance().timeZone
    val utcOffset = timeZone.rawOffset
    val utcDiff = TimeUnit.MILLISECONDS.toMinutes(utcOffset.toLong())
    // This is the inverse of getLocalTime. Local 02:00 (120) with a +180 offset gives
    // (120−180+1440)%1440 = 1380, which is 23:00.
    val minutes = (TimeUnit.HOURS.toMinutes(hour.toLong()) + minute.toLong() - utcDiff + MINUTES_IN_DAY) % MINUTES_IN_DAY
    val hours = TimeUnit.MINUTES.toHours(minutes)
    val remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)

    return Time(hours.toInt(), remainMinutes.toInt())
}

const val INDEX_MONDAY = 0

const val INDEX_TUESDAY = 1

const val INDEX_WEDNESDAY = 2

const val INDEX_THURSDAY = 3

const val INDEX_FRIDAY = 4

const val INDEX_SATURDAY = 5

const val INDEX_SUNDAY = 6
