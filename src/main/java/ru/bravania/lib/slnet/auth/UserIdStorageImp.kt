/*
 * Stores the user id in the private preferences file "user_id_storage" under the key "value", and
 * returns -1 when no id is stored.
 */
package ru.bravania.lib.slnet.auth

import android.content.Context
import android.content.SharedPreferences

class UserIdStorageImp(val context: Context) : UserIdStorage {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("user_id_storage", Context.MODE_PRIVATE)
    }

    override fun getUserId(): Long = prefs.getLong(KEY_USER_ID, -1)

    override fun setUserId(value: Long) {
        // commit writes synchronously on the calling thread, and its success flag is ignored here.
        prefs.edit().putLong(KEY_USER_ID, value).commit()
    }

    /**
     * This clears the whole file, including the "user_id" key that UserIdStorageImpl stores in the
     * same file.
     */
    override fun clear(): Boolean =
            prefs.edit().clear().commit()

    companion object {
        private const val KEY_USER_ID = "value"
    }

}
