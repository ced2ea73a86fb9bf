/*
 * Holds an alarm's time, its weekdays and whether it is enabled.
 */
package ru.bravania.sdk.settings.domain.model

data class Alarm(val time: Time, val daysOfWeek: List<DayOfWeek>, val enabled: Boolean)
