package ru.bravania.sdk.auth.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The "authsdk" database: the stored session of the signed-in user.
 */
@Database(entities = [AuthEntity::class], version = 2)
abstract class AuthDatabase : RoomDatabase() {

    abstract val authDao: AuthDao
}
