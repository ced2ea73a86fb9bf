/*
 * Moves stored sign-in data from older preference files into the current storage when the provider
 * is created. onCreate reads the old values once and passes them through the migrate steps and
 * then the clear steps, so the old keys are removed only after their copies are written. If any
 * step throws, the catch logs it and the later steps are skipped, leaving the old keys in place,
 * and onCreate returns false. The query, insert, update, delete and getType overrides store
 * nothing and return null or zero.
 */
package ru.bravania.app.migration

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import androidx.room.Room
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.data.db.AuthDatabase
import ru.bravania.sdk.auth.data.db.AuthEntity

class VenusMigrationProvider : ContentProvider() {

    /**
     * Lazy because context is null until the provider is attached, so the preferences can only be
     * opened from onCreate or later.
     */
    private val curSlidPrefs: SharedPreferences by lazy {
        context!!.getSharedPreferences("slid", Context.MODE_PRIVATE)
    }

    private val curSlnetUserPrefs: SharedPreferences by lazy {
        context!!.getSharedPreferences("starline_user", Context.MODE_PRIVATE)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        return try {
            val curSlidAppToken: String? = curSlidPrefs.getString("slid_app_token", null)
            val curSlidUserToken: String? = curSlidPrefs.getString("slid_user_token", null)
            // A stored -1, or a missing key, becomes null. For example, a stored 42 gives 42, and
            // no key gives null, which the later steps treat as nothing to migrate.
            val curSlidUserId: Long? = curSlidPrefs.getLong("slid_profile_id", -1L).takeIf { it != -1L }
            val curSlnetUserId: Long? = curSlnetUserPrefs.getLong("starline_user_id", -1L).takeIf { it != -1L }

            // Tokens are masked so that their values never reach the log
            SLog.v(
                "VenusMigration",
                "[onCreate] curSlidAppToken: %s, curSlidUserToken: %s, curSlidUserId: %s, curSlnetUserId: %s",
                curSlidAppToken?.let { "***" },
                curSlidUserToken?.let { "***" },
                curSlidUserId,
                curSlnetUserId
            )

            // Migrations run before the clears. A throw during migration jumps to the catch, so
            // nothing is deleted before it has been copied.
            migrateDb(
                curSlidUserToken = curSlidUserToken,
                curSlidUserId = curSlidUserId,
                curSlnetUserId = curSlnetUserId
            )
            migrateSlidShared(
                curSlidAppToken = curSlidAppToken,
                curSlidUserToken = curSlidUserToken,
                curSlidUserId = curSlidUserId
            )
            migrateSlnetShared(
                curSlnetUserId = curSlnetUserId
            )

            clearSlidShared(
                curSlidAppToken = curSlidAppToken,
                curSlidUserToken = curSlidUserToken,
                curSlidUserId = curSlidUserId
            )
            clearSlnetShared(
                curSlnetUserId = curSlnetUserId
            )

            true
        } catch (t: Throwable) {
            SLog.e("VenusMigration", "[onCreate] failed: %s", t)
            false
        }
    }

    private fun migrateDb(
        curSlidUserToken: String?,
        curSlidUserId: Long?,
        curSlnetUserId: Long?
    ) {
        // An AuthEntity needs the token and both ids, so the row is written only when all three
        // old values are present.
        if (curSlidUserToken == null || curSlidUserId == null || curSlnetUserId == null) {
            return
        }
        // ContentProvider.onCreate runs on the main thread, and the DAO calls below block, so
        // main-thread queries must be allowed.
        val db: AuthDatabase = Room
            .databaseBuilder(context!!.applicationContext, AuthDatabase::class.java, "authsdk")
            .allowMainThreadQueries()
            .build()
        try {
            // The row is inserted only into an empty table, so existing auth data is never
            // overwritten and a repeat run adds no duplicate.
            db.authDao.getAll().blockingGet().takeIf { it.isEmpty() }?.let {
                val entity = AuthEntity(
                    slidUserToken = curSlidUserToken,
                    slidUserId = curSlidUserId,
                    slnetUserId = curSlnetUserId,
                    slidHasEmail = false
                )
                db.authDao.insert(entity).blockingGet().let { authId ->
                    SLog.d("VenusMigration", "[migrateDb] completed[%s]: %s", authId, entity)
                }
            }
        } finally {
            // The database is closed in finally so it is released even when the read or insert
            // throws.
            db.close()
        }
    }

    private val newSlidAuthPrefs: SharedPreferences by lazy {
        context!!.getSharedPreferences("slid_authentication", Context.MODE_PRIVATE)
    }

    private val newSlnetUserIdPrefs: SharedPreferences by lazy {
        context!!.getSharedPreferences("user_id_storage", Context.MODE_PRIVATE)
    }

    private fun migrateSlidShared(
        curSlidAppToken: String?,
        curSlidUserToken: String?,
        curSlidUserId: Long?
    ) {
        // Returns only when every value is missing. Otherwise each present value is written on its
        // own; for example, only an app token gives just "app_token".
        if (curSlidAppToken == null && curSlidUserToken == null && curSlidUserId == null) {
            return
        }
        newSlidAuthPrefs.edit().apply {
            curSlidAppToken?.let { putString("app_token", it) }
            curSlidUserToken?.let { putString("user_token", it) }
            curSlidUserId?.let { putLong("user_id", it) }
        }.commit()
        SLog.d("VenusMigration", "[migrateSlidShared] completed")
    }

    private fun migrateSlnetShared(
        curSlnetUserId: Long?
    ) {
        // A missing id leaves the new user id file untouched.
        if (curSlnetUserId == null) {
            return
        }
        newSlnetUserIdPrefs.edit().apply {
            curSlnetUserId.let { putLong("user_id", it) }
        }.commit()
        SLog.d("VenusMigration", "[migrateSlnetShared] completed")
    }

    private fun clearSlidShared(
        curSlidAppToken: String?,
        curSlidUserToken: String?,
        curSlidUserId: Long?
    ) {
        // Uses the same guard as migrateSlidShared, so old keys are cleared only when that step
        // had something to copy. All three keys are removed even if only one was set.
        if (curSlidAppToken == null && curSlidUserToken == null && curSlidUserId == null) {
            return
        }
        curSlidPrefs.edit().apply {
            remove("slid_app_token")
            remove("slid_user_token")
            remove("slid_profile_id")
        }.commit()
        SLog.d("VenusMigration", "[clearSlidShared] completed")
    }

    private fun clearSlnetShared(
        curSlnetUserId: Long?
    ) {
        // Clears the old id only when migrateSlnetShared wrote it.
        if (curSlnetUserId == null) {
            return
        }
        curSlnetUserPrefs.edit().apply {
            remove("starline_user_id")
        }.commit()
        SLog.d("VenusMigration", "[clearSlnetShared] completed")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

}
