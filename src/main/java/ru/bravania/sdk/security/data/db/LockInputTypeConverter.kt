/*
 * Room converter that stores LockInputType as the integer codes 1 to 4 from LockoutEntityKt and
 * reads them back; the two functions are inverses of each other.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.TypeConverter
import ru.bravania.sdk.security.domain.model.LockInputType

internal class LockInputTypeConverter {

    @TypeConverter
    fun toDbValue(type: LockInputType): Int = when (type) {
        LockInputType.PIN -> LOCK_INPUT_TYPE_PIN
        LockInputType.PATTERN -> LOCK_INPUT_TYPE_PATTERN
        LockInputType.PASSWORD -> LOCK_INPUT_TYPE_PASSWORD
        LockInputType.FINGERPRINT -> LOCK_INPUT_TYPE_FINGERPRINT
    }

    @TypeConverter
    fun fromDbValue(value: Int): LockInputType = when (value) {
        LOCK_INPUT_TYPE_PIN -> LockInputType.PIN
        LOCK_INPUT_TYPE_PATTERN -> LockInputType.PATTERN
        LOCK_INPUT_TYPE_PASSWORD -> LockInputType.PASSWORD
        LOCK_INPUT_TYPE_FINGERPRINT -> LockInputType.FINGERPRINT
        else -> error("unexpected lockInputType db value: $value")
    }
}
