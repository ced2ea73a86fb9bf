/*
 * Provides three AuthenticationStorage implementations: one backed by private shared preferences,
 * one held in memory, and a selector that forwards each call to one of the other two by a flag
 * read on every call. Both stores start out with an empty string for a missing token and -1 for a
 * missing user, and both of their clear methods keep the app token.
 */
package ru.bravania.lib.slid.auth

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the tokens in shared preferences, so the user stays signed in across restarts.
 */
class AuthenticationStorageImpl(private val context: Context) : AuthenticationStorage {

    /**
     * Opened on first use, so building the storage does not touch the disk.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("slid_authentication", Context.MODE_PRIVATE)
    }

    /**
     * getString is declared nullable, so orEmpty maps a null to the same empty string that means
     * no token.
     */
    override fun getAppToken(): String = prefs.getString(KEY_APP_TOKEN, "").orEmpty()

    override fun setAppToken(appToken: String) {
        // commit writes synchronously and blocks the calling thread until the write ends; its
        // success result is dropped.
        prefs.edit().putString(KEY_APP_TOKEN, appToken).commit()
    }

    override fun getUserToken(): String = prefs.getString(KEY_USER_TOKEN, "").orEmpty()

    override fun setUserToken(userToken: String) {
        prefs.edit().putString(KEY_USER_TOKEN, userToken).commit()
    }

    override fun getUserId(): Long = prefs.getLong(KEY_USER_ID, -1L)

    override fun setUserId(userId: Long) {
        prefs.edit().putLong(KEY_USER_ID, userId).commit()
    }

    override fun clear() {
        prefs.edit().remove(KEY_USER_TOKEN).remove(KEY_USER_ID).commit()
    }

    private companion object {
        const val KEY_APP_TOKEN = "app_token"
        const val KEY_USER_TOKEN = "user_token"
        const val KEY_USER_ID = "user_id"
    }
}

/**
 * The demo user's tokens live in memory, so leaving demo mode forgets them.
 */
class AuthenticationStorageDemo : AuthenticationStorage {

    @Volatile
    private var appToken = ""

    @Volatile
    private var userToken = ""

    @Volatile
    private var userId = -1L

    override fun getAppToken(): String = appToken

    override fun setAppToken(appToken: String) {
        this.appToken = appToken
    }

    override fun getUserToken(): String = userToken

    override fun setUserToken(userToken: String) {
        this.userToken = userToken
    }

    override fun getUserId(): Long = userId

    override fun setUserId(userId: Long) {
        this.userId = userId
    }

    override fun clear() {
        userToken = ""
        userId = -1L
    }
}

/**
 * Reads and writes the demo storage while demo mode is on, the normal one otherwise. The flag is
 * asked on every call.
 */
class AuthenticationStorageSelector(
    private val normal: AuthenticationStorage,
    private val demo: AuthenticationStorage,
    private val demoEnabledProvider: () -> Boolean
) : AuthenticationStorage {

    /**
     * Read anew on every access, so if the flag flips between a set and a later get, the two calls
     * reach different storages.
     */
    private val current: AuthenticationStorage
        get() = if (demoEnabledProvider()) demo else normal

    override fun getAppToken(): String = current.appToken

    override fun setAppToken(appToken: String) {
        current.appToken = appToken
    }

    override fun getUserToken(): String = current.userToken

    override fun setUserToken(userToken: String) {
        current.userToken = userToken
    }

    override fun getUserId(): Long = current.userId

    override fun setUserId(userId: Long) {
        current.userId = userId
    }

    override fun clear() = current.clear()
}
