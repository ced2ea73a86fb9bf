/*
 * Holds a separately chosen year, month and day and turns them into a Date using DateUtil's
 * midnight calendar. Equality and hashing use exactly these three fields.
 */
package ru.bravania.app.feature.device.model

import java.util.Date

import ru.bravania.app.feature.device.utils.DateUtil

internal data class DateSet(
        var year: Int = 0,
        var monthOfYear: Int = 0,
        var dayOfMonth: Int = 0
) {
    internal fun toDate(): Date {
        val calendar = DateUtil.getMidnightCalendar()
        // Calendar.set takes a zero-based month, so monthOfYear 0 is January. Only the date fields
        // change, and the time-of-day fields stay as that calendar set them.
        calendar.set(year, monthOfYear, dayOfMonth)
        return calendar.time
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as DateSet

        if (year != other.year) return false

        if (monthOfYear != other.monthOfYear) return false

        if (dayOfMonth != other.dayOfMonth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + monthOfYear
        result = 31 * result + dayOfMonth
        return result
    }
}
