package ru.bravania.sdk.auth.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 2 records whether the SLID user has a confirmed e-mail; rows from version 1 read as
 * having none.
 */
class Migration_1_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `tbl_auth` ADD COLUMN `slid_user_has_email` INTEGER NOT NULL DEFAULT 0")
    }
}
