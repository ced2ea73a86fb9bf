package ru.bravania.app.util

import android.text.format.DateUtils

private const val SECONDS_IN_MINUTE = 60
private const val MINUTES_IN_HOUR = 60
private const val SECONDS_IN_HOUR = SECONDS_IN_MINUTE * MINUTES_IN_HOUR

class ElapsedTimeFormatterImpl : ElapsedTimeFormatter {

    override fun formatElapsedTime(seconds: Long): String =
        DateUtils.formatElapsedTime(seconds)

    override fun formatElapsedTimeMinutes(seconds: Int): Int =
        seconds / SECONDS_IN_MINUTE % MINUTES_IN_HOUR

    override fun formatElapsedTimeHours(seconds: Int): Int =
        seconds / SECONDS_IN_HOUR
}
