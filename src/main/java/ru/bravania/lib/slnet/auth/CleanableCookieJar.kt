package ru.bravania.lib.slnet.auth

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * A cookie jar that can forget every cookie it holds, as on sign-out.
 */
interface CleanableCookieJar : CookieJar {

    fun clean()
}

/**
 * Keeps cookies in memory by name, domain and path; expired cookies are dropped on load.
 */
class InMemoryCookieJar : CleanableCookieJar {

    private val cookies = LinkedHashMap<String, Cookie>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = synchronized(this.cookies) {
        cookies.forEach { this.cookies["${it.name}|${it.domain}|${it.path}"] = it }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(cookies) {
        val now = System.currentTimeMillis()
        cookies.values.removeAll { it.expiresAt < now }
        cookies.values.filter { it.matches(url) }
    }

    override fun clean() = synchronized(cookies) {
        cookies.clear()
    }
}
