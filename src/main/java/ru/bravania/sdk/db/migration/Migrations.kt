/*
 * Lets Room upgrade a database file at any version from 1 to 6 up to version 7. Once these objects
 * are registered, Room chains them by their start and end versions, so a file at version 3 runs
 * 3→4, 4→5, 5→6 and 6→7 in that order, and each step runs the same statement list. Every statement
 * uses IF NOT EXISTS, so the first step creates whatever is absent and the later steps find
 * everything present and change nothing. The list puts each table before its indices, so no CREATE
 * INDEX names a table that has not been made yet.
 */
package ru.bravania.sdk.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The tables and indices of schema version 7, as SdkDatabaseImpl_Impl creates them.
 */
private val SCHEMA_7 = listOf(
    "CREATE TABLE IF NOT EXISTS `tbl_device` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `shared` INTEGER NOT NULL, `position` INTEGER NOT NULL, `selected` INTEGER, `address` TEXT, `json` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE INDEX IF NOT EXISTS `index_tbl_device_name` ON `tbl_device` (`name`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_device_selected` ON `tbl_device` (`selected`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_device_address` ON `tbl_device` (`address`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_device_position` ON `tbl_device` (`position`)",
    "CREATE TABLE IF NOT EXISTS `tbl_xmlsettings_file` (`id` INTEGER, `device_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_xmlsettings_file_device_id_type` ON `tbl_xmlsettings_file` (`device_id`, `type`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_xmlsettings_file_hash` ON `tbl_xmlsettings_file` (`hash`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_xmlsettings_file_path` ON `tbl_xmlsettings_file` (`path`)",
    "CREATE TABLE IF NOT EXISTS `tbl_slice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_slice_id` ON `tbl_slice` (`id`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_slice_device_id` ON `tbl_slice` (`device_id`)",
    "CREATE TABLE IF NOT EXISTS `tbl_node` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `slice_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `date` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `speed_index` INTEGER NOT NULL)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_node_id` ON `tbl_node` (`id`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_node_date` ON `tbl_node` (`date`)",
    "CREATE TABLE IF NOT EXISTS `tbl_credentials` (`username` TEXT NOT NULL, `pass_hash` TEXT NOT NULL, PRIMARY KEY(`username`))",
    "CREATE TABLE IF NOT EXISTS `tbl_lifecycle` (`keep_alive` INTEGER NOT NULL, PRIMARY KEY(`keep_alive`))",
    "CREATE TABLE IF NOT EXISTS `tbl_lock` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT NOT NULL, `use_fingerprint` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_lock_type` ON `tbl_lock` (`type`)",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_lock_hash` ON `tbl_lock` (`hash`)",
    "CREATE INDEX IF NOT EXISTS `index_tbl_lock_use_fingerprint` ON `tbl_lock` (`use_fingerprint`)",
    "CREATE TABLE IF NOT EXISTS `tbl_lockout` (`id` INTEGER NOT NULL, `failed_attempt_count` INTEGER NOT NULL, `last_attempt_time` INTEGER NOT NULL, `scope` INTEGER NOT NULL, `input_type` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_lockout_scope_input_type` ON `tbl_lockout` (`scope`, `input_type`)",
    "CREATE TABLE IF NOT EXISTS `tbl_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `group` INTEGER NOT NULL, `type` INTEGER NOT NULL, `error_id` INTEGER NOT NULL, `source_id` INTEGER NOT NULL, `date` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `tbl_vehicle` (`device_id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`device_id`))",
    "CREATE TABLE IF NOT EXISTS `tbl_telemetry` (`device_id` INTEGER NOT NULL, `visible` TEXT NOT NULL, `hidden` TEXT NOT NULL, PRIMARY KEY(`device_id`))"
)

/**
 * How each earlier version differed is not kept in these sources. Every step therefore adds, in
 * their version 7 form, the tables and indices the file lacks, and keeps the rows of those it has.
 */
private fun SupportSQLiteDatabase.createMissingTables() = SCHEMA_7.forEach(::execSQL)

/**
 * The body is the same in every step; only the from and to numbers decide where Room applies it.
 */
class Migration_1_2 : Migration(1, 2) {
    // A failing statement throws out of migrate, and the database is then not opened.
    override fun migrate(database: SupportSQLiteDatabase) = database.createMissingTables()
}

/**
 * Runs for files at version 2, either alone or after Migration_1_2.
 */
class Migration_2_3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) = database.createMissingTables()
}

/**
 * Runs for files at version 3, or after the earlier steps.
 */
class Migration_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) = database.createMissingTables()
}

/**
 * Runs for files at version 4, or after the earlier steps.
 */
class Migration_4_5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) = database.createMissingTables()
}

/**
 * Runs for files at version 5, or after the earlier steps.
 */
class Migration_5_6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) = database.createMissingTables()
}

/**
 * The last step. Its end version 7 matches the schema version that SdkDatabaseImpl_Impl creates,
 * so every chain ends here.
 */
class Migration_6_7 : Migration(6, 7) {
    /**
     * A version 6 file that already has every table and index keeps all of it untouched, because
     * every statement is skipped.
     */
    override fun migrate(database: SupportSQLiteDatabase) = database.createMissingTables()
}
