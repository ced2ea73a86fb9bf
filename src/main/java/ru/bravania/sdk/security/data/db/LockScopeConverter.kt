/*
 * Room converter between LockScope and the codes SCOPE_APP = 1 and SCOPE_FEATURE = 2; an unknown
 * stored value throws IllegalStateException. These codes are separate from the 0 and 100 lockout
 * id offsets.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.TypeConverter
import ru.bravania.sdk.security.domain.model.LockScope

internal class LockScopeConverter {

    @TypeConverter
    fun toDbValue(type: LockScope): Int = when (type) {
        LockScope.APP -> SCOPE_APP
        LockScope.FEATURE -> SCOPE_FEATURE
    }

    @TypeConverter
    fun fromDbValue(value: Int): LockScope = when (value) {
        SCOPE_APP -> LockScope.APP
        SCOPE_FEATURE -> LockScope.FEATURE
        else -> error("unexpected lockScope db value: $value")
    }
}
