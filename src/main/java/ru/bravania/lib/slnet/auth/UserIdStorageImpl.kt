/*
 * Stores the user id in the same "user_id_storage" preferences file as UserIdStorageImp, but under
 * the key "user_id".
 */
package ru.bravania.lib.slnet.auth

import android.content.Context
import android.content.SharedPreferences

class UserIdStorageImpl(private val context: Context) : UserIdStorage {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("user_id_storage", Context.MODE_PRIVATE)
    }

    /**
     * -1 stands for no stored id, for example after clear().
     */
    override fun getUserId(): Long = prefs.getLong("user_id", -1)

    override fun setUserId(value: Long) {
        prefs.edit().putLong("user_id", value).commit()
    }

    /**
     * Returns commit's result. It clears every key in the file, including the one UserIdStorageImp
     * uses.
     */
    override fun clear(): Boolean =
            prefs.edit().clear().commit()
}
