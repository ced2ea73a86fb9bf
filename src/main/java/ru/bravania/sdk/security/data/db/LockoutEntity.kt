/*
 * Room table of failed unlock attempts keyed by id, holding the attempt count, the last attempt
 * time as an Int, and the lock scope and input type; its fields mirror LockoutLast.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.bravania.sdk.security.domain.model.LockInputType
import ru.bravania.sdk.security.domain.model.LockScope

@Entity(tableName = "tbl_lockout")
internal data class LockoutEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "failed_attempt_count") val failedAttemptCount: Int,
    @ColumnInfo(name = "last_attempt_time") val lastAttemptTime: Int,
    @ColumnInfo(name = "scope") val scope: LockScope,
    @ColumnInfo(name = "input_type") val inputType: LockInputType
)
