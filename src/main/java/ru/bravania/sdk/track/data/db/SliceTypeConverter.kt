/*
 * Maps Slice.Type to its enum name and back for Room, with null staying null.
 */
package ru.bravania.sdk.track.data.db

import androidx.room.TypeConverter
import ru.bravania.lib.slnet.model.track.Slice

class SliceTypeConverter {
    @TypeConverter
    fun fromString(value: String?): Slice.Type? = value?.let { Slice.Type.valueOf(it) }

    @TypeConverter
    fun typeToString(type: Slice.Type?): String? = type?.name
}
