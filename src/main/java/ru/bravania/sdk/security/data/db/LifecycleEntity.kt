package ru.bravania.sdk.security.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key defaults to true, so default-constructed rows all share one primary key.
 */
@Entity(tableName = "lifecycle")
internal data class LifecycleEntity(
    @PrimaryKey val keepAlive: Boolean = true
)
