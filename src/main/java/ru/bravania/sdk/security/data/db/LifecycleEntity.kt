/*
 * Room table whose only column is a boolean primary key that defaults to true.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_lifecycle")
internal data class LifecycleEntity(
    @PrimaryKey @ColumnInfo(name = "keep_alive") val keepAlive: Boolean = true
)
