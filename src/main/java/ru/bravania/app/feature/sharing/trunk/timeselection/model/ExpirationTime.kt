package ru.bravania.app.feature.sharing.trunk.timeselection.model

import java.util.Calendar

/**
 * A chosen end of the trunk access: [day] counts days from the first allowed one, [hour] and
 * [minute] are the clock time on that day.
 */
data class ExpirationTime(val day: Int, val hour: Int, val minute: Int)

/**
 * The chosen end in epoch milliseconds: [begin]'s day moved on by [ExpirationTime.day] days, at the
 * chosen hour and minute (local time), as the picker counts them.
 */
fun mapSelectedExpirationTime(expirationTime: ExpirationTime, begin: Long): Long =
    Calendar.getInstance().apply {
        timeInMillis = begin
        add(Calendar.DAY_OF_YEAR, expirationTime.day)
        set(Calendar.HOUR_OF_DAY, expirationTime.hour)
        set(Calendar.MINUTE, expirationTime.minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
