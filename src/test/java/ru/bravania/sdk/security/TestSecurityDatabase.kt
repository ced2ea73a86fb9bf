/*
 * Gives tests a Room database that holds only four security tables, so SecurityDao_Impl can run
 * against real SQLite. The abstract class creates the DAO over itself on first access. The
 * concrete subclass builds the open helper that creates the tables at schema version 1, and an
 * invalidation tracker over the same four table names.
 */
package ru.bravania.sdk.security

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ru.bravania.sdk.security.data.db.SecurityDao
import ru.bravania.sdk.security.data.db.SecurityDao_Impl

/**
 * Room database with only the security tables, as the app's database creates them.
 */
abstract class TestSecurityDatabase : RoomDatabase() {
    /**
     * Built once on first access and then reused; it is bound to this database instance.
     */
    val securityDao: SecurityDao by lazy { SecurityDao_Impl(this) }
}

@Suppress("ClassName")
class TestSecurityDatabase_Impl : TestSecurityDatabase() {

    /**
     * Uses whatever helper factory and name the Room builder put in the config, so an in-memory
     * builder gives an in-memory database.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // Runs only when the file is first created; each table name here must also
                    // appear in createInvalidationTracker.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE `tbl_credentials` (`username` TEXT NOT NULL, `pass_hash` TEXT NOT NULL, PRIMARY KEY(`username`))")
                        db.execSQL("CREATE TABLE `tbl_lifecycle` (`keep_alive` INTEGER NOT NULL, PRIMARY KEY(`keep_alive`))")
                        db.execSQL("CREATE TABLE `tbl_lock` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT NOT NULL, `use_fingerprint` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        db.execSQL("CREATE TABLE `tbl_lockout` (`id` INTEGER NOT NULL, `failed_attempt_count` INTEGER NOT NULL, `last_attempt_time` INTEGER NOT NULL, `scope` INTEGER NOT NULL, `input_type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    }

                    // Schema version is fixed at 1, so an upgrade is never expected.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )

    /**
     * Room notifies observers of these four tables when they change; a table left out here would
     * never notify observers.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, "tbl_credentials", "tbl_lifecycle", "tbl_lock", "tbl_lockout")

    /**
     * Does nothing, so a test that needs empty tables must build a new database.
     */
    override fun clearAllTables() = Unit
}
