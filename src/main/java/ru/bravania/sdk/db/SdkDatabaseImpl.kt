package ru.bravania.sdk.db

import androidx.room.RoomDatabase

/**
 * The Room database behind SdkDatabase. Room builds SdkDatabaseImpl_Impl, which creates the tables
 * of schema version 7 and hands out the DAOs.
 */
abstract class SdkDatabaseImpl : RoomDatabase(), SdkDatabase {

    /**
     * Empties every table. It must not run on the main thread.
     */
    override fun clear() = clearAllTables()
}
