/*
 * Room row for an enabled lock, holding its kind, hash and fingerprint flag, keyed by id.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_lock")
internal data class LockEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "type") val type: LockType,
    @ColumnInfo(name = "hash") val hash: String,
    @ColumnInfo(name = "use_fingerprint") val useFingerprint: Boolean
)
