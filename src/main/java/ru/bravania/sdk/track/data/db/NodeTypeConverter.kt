/*
 * Maps Node.Type to and from a text column for Room, with null staying null.
 */
package ru.bravania.sdk.track.data.db

import androidx.room.TypeConverter
import ru.bravania.lib.slnet.model.track.Node

class NodeTypeConverter {
    @TypeConverter
    fun fromString(value: String?): Node.Type? = value?.let { Node.Type.valueOf(it) }

    @TypeConverter
    fun typeToString(type: Node.Type?): String? = type?.toString()
}
