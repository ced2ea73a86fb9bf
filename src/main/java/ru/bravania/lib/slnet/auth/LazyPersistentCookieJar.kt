/*
 * Implements an OkHttp cookie jar that defers building its PersistentCookieJar until the first
 * cookie is saved, loaded or cleaned. Cookies are held in an in-memory SetCookieCache and
 * persisted to SharedPreferences. clean() removes both copies.
 */
package ru.bravania.lib.slnet.auth

import android.content.Context

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import okhttp3.Cookie
import okhttp3.HttpUrl

class LazyPersistentCookieJar(private val context: Context) : CleanableCookieJar {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first requests still share a single
     * delegate, and SharedPreferences is not opened until then.
     */
    private val delegate: PersistentCookieJar by lazy {
        PersistentCookieJar(
                SetCookieCache(),
                SharedPrefsCookiePersistor(context)
        )
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        delegate.saveFromResponse(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = delegate.loadForRequest(url)

    /**
     * Even when called before any request, this forces the delegate to be created so that the
     * cookies persisted on disk are cleared.
     */
    override fun clean() {
        delegate.clear()
    }

}
