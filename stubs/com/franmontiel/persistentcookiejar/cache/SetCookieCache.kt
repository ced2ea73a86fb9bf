// Stand-in for PersistentCookieJar's cache (com.franmontiel.persistentcookiejar), which is not
// served here: only the members this project calls, written from its callers.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : Iterable<Cookie> {

    /**
     * Adds the cookies; one with the same name, domain and path replaces the one held.
     */
    fun addAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}

class SetCookieCache : CookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies[it.identity()] = it }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies.remove(it.identity()) }
    }

    override fun clear() = cookies.clear()

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()
}

internal fun Cookie.identity(): String = "$name|$domain|$path|$secure|$hostOnly"
