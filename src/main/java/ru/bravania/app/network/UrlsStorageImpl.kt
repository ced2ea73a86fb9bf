/*
 * Reads a JSON-encoded Urls value from the private "urls" preferences and returns it only when
 * both its slid and slnet fields match the web URL pattern; a missing key, an empty string or a
 * failed check all give UrlsEmpty.
 */
package ru.bravania.app.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Patterns
import com.google.gson.Gson
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.featureconfig.domain.model.Urls
import ru.bravania.sdk.featureconfig.domain.model.UrlsEmpty
import ru.bravania.sdk.featureconfig.domain.model.UrlsImpl

internal class UrlsStorageImpl(private val context: Context) : UrlsStorage {
    /**
     * Preferences and Gson are created lazily, on the first getUrls call.
     */
    private val prefs by lazy { context.getSharedPreferences("urls", Context.MODE_PRIVATE) }
    private val gson by lazy { Gson() }

    override fun getUrls(): Urls {
        val urls = if (prefs.contains("urls")) {
            when (val urlsJson = prefs.getString("urls", "")) {
                "" -> UrlsEmpty
                else -> gson.fromJson(urlsJson, UrlsImpl::class.java).let {
                    // If either field fails the pattern, the whole stored value is discarded.
                    if (Patterns.WEB_URL.toRegex().matches(it.slid) && Patterns.WEB_URL.toRegex().matches(it.slnet)) {
                        it
                    } else {
                        UrlsEmpty
                    }
                }
            }
        } else {
            UrlsEmpty
        }
        SLog.v("UrlsStorage", "[getUrls] urls: %s", urls)
        return urls
    }
}
