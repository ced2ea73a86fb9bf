/*
 * Lets Room store Date values as epoch-millisecond Long columns and back, with null staying null.
 */
package ru.bravania.sdk.track.data.db

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
