// Stand-in for PersistentCookieJar's persistor (com.franmontiel.persistentcookiejar), which is not
// served here: only the members this project calls, written from its callers.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.cache.identity
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

interface CookiePersistor {

    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}

/**
 * Keeps each cookie in shared preferences as its Set-Cookie header, with the scheme and host it
 * came for, so it parses back with the same domain and flags.
 */
class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("persistent_cookies", Context.MODE_PRIVATE)

    override fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { value ->
        val (origin, header) = (value as? String)?.split('\n', limit = 2) ?: return@mapNotNull null
        origin.toHttpUrlOrNull()?.let { Cookie.parse(it, header) }
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        prefs.edit().apply {
            cookies.forEach { putString(it.identity(), "${it.origin()}\n$it") }
        }.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(it.identity()) } }.apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    private fun Cookie.origin() = "${if (secure) "https" else "http"}://$domain$path"
}
