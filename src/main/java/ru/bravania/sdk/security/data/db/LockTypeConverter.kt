/*
 * Room converter between LockType and the codes 1 to 3 from LockEntityKt, in both directions; a
 * stored value outside that range throws IllegalStateException.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.TypeConverter

internal class LockTypeConverter {

    @TypeConverter
    fun toDbValue(type: LockType): Int = when (type) {
        LockType.PIN -> TYPE_PIN
        LockType.PATTERN -> TYPE_PATTERN
        LockType.PASSWORD -> TYPE_PASSWORD
    }

    @TypeConverter
    fun fromDbValue(value: Int): LockType = when (value) {
        TYPE_PIN -> LockType.PIN
        TYPE_PATTERN -> LockType.PATTERN
        TYPE_PASSWORD -> LockType.PASSWORD
        else -> error("unexpected lockType db value: $value")
    }
}
