package ru.bravania.app.feature.alarmsettings.model

import java.util.concurrent.atomic.AtomicLong

/**
 * One alarm of the list. Two alarms are the same alarm (equals) when they ring at the same time on
 * the same days; whether it is enabled, its list id and edit mode do not count.
 */
class AlarmState(
    val time: AlarmTime,
    val days: AlarmDays,
    val enabled: Boolean,
    val inEditMode: Boolean = false,
    val id: Long = newAlarmId()
) {
    fun copy(
        time: AlarmTime = this.time,
        days: AlarmDays = this.days,
        enabled: Boolean = this.enabled,
        inEditMode: Boolean = this.inEditMode,
        id: Long = this.id
    ) = AlarmState(time, days, enabled, inEditMode, id)

    override fun equals(other: Any?): Boolean =
        other is AlarmState && other.time == time && other.days == days

    override fun hashCode(): Int = 31 * time.hashCode() + days.hashCode()

    override fun toString(): String = "AlarmState(id=$id, time=$time, days=$days, enabled=$enabled, inEditMode=$inEditMode)"
}

/** Alarms loaded from the device take their position as id; alarms added on the screen count down from -1. */
fun getAlarmIdForPosition(position: Int): Long = position.toLong()

private val lastNewId = AtomicLong(0)

private fun newAlarmId(): Long = lastNewId.decrementAndGet()

/**
 * True when both lists hold the same alarms, each with the same enabled state, in any order.
 */
fun List<AlarmState>.isSame(other: List<AlarmState>?): Boolean {
    if (other == null || other.size != size) return false
    return all { alarm -> other.any { it == alarm && it.enabled == alarm.enabled } }
}
