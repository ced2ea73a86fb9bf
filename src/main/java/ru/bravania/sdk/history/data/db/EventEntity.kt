/*
 * Holds one stored history event row and converts EventGroup to and from the integer codes kept in
 * the database. EventGroupConverter turns a group into its code on write and back on read, and it
 * throws for any code it doesn't know.
 */
package ru.bravania.sdk.history.data.db

import java.util.Date

import ru.bravania.sdk.history.domain.model.EventGroup

// Values stored in the database for each EventGroup
private const val GROUP_COMMON = 0b001
private const val GROUP_SENSOR = 0b010
private const val GROUP_ALARM = 0b011
private const val GROUP_ARMING = 0b100
private const val GROUP_CAR_SUBSYSTEMS = 0b101

internal data class EventEntity(
    val id: Int = 0,
    val deviceId: Long,
    val group: EventGroup,
    val type: Int,
    val errorId: Int,
    val sourceId: Int,
    val date: Date
)

internal class EventGroupConverter {

    /**
     * Gives each group a distinct code from 1 to 5; for example, ALARM is stored as 0b011, which
     * is 3.
     */
    fun toDbValue(group: EventGroup): Int = when(group) {
        EventGroup.COMMON -> GROUP_COMMON
        EventGroup.SENSOR -> GROUP_SENSOR
        EventGroup.ALARM -> GROUP_ALARM
        EventGroup.ARMING -> GROUP_ARMING
        EventGroup.CAR_SUBSYSTEMS -> GROUP_CAR_SUBSYSTEMS
    }


    /**
     * Reverses toDbValue. Any other value, 0 included, throws IllegalStateException through
     * error().
     */
    fun fromDbValue(value: Int): EventGroup = when(value) {
        GROUP_COMMON -> EventGroup.COMMON
        GROUP_SENSOR -> EventGroup.SENSOR
        GROUP_ALARM -> EventGroup.ALARM
        GROUP_ARMING -> EventGroup.ARMING
        GROUP_CAR_SUBSYSTEMS -> EventGroup.CAR_SUBSYSTEMS
        else -> error("unexpected EventGroup db value: $value")
    }
}
