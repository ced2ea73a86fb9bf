/*
 * Room table of stored login credentials, one row per username, which is the primary key, holding
 * the password hash.
 */
package ru.bravania.sdk.security.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_credentials")
internal data class CredentialsEntity(
    @PrimaryKey @ColumnInfo(name = "username") val username: String,
    @ColumnInfo(name = "pass_hash") val passwordHash: String
)
