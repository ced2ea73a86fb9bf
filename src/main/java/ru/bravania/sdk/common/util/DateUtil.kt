package ru.bravania.sdk.common.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {

    /**
     * UTC midnight of the given day; month counts from 0, as in [Calendar].
     */
    fun midnight(year: Int, month: Int, dayOfMonth: Int): Date =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            clear()
            set(year, month, dayOfMonth)
            time
        }

    /**
     * Local midnight that starts tomorrow.
     */
    fun tomorrowMidnight(): Date = todayMidnight().apply { add(Calendar.DATE, 1) }.time

    /**
     * One second before [tomorrowMidnight]: the last second of today.
     */
    fun secondBeforeTomorrowMidnight(): Date = Date(tomorrowMidnight().time - TimeUnit.SECONDS.toMillis(1))

    /**
     * Local midnight on the first day of the month after this one, a year ago: the start of a
     * twelve-month window that ends with this month.
     */
    fun lastYearNextMonthMidnight(): Date = todayMidnight().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, 1)
        add(Calendar.YEAR, -1)
    }.time

    /**
     * Time from [from] to [to] in [unit].
     */
    fun diff(from: Date, to: Date, unit: TimeUnit): Long = unit.convert(to.time - from.time, TimeUnit.MILLISECONDS)

    private fun todayMidnight(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
