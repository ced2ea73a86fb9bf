/*
 * Keeps the URL configuration as one unparsed JSON string under "urls"; reads give an empty string
 * when nothing was saved.
 */
package ru.bravania.sdk.featureconfig

import android.content.Context
import android.content.SharedPreferences

import ru.bravania.sdk.featureconfig.domain.UrlsStorage

class UrlsStorageImpl(context: Context) : UrlsStorage {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("urls", Context.MODE_PRIVATE)

    override fun saveUrls(urlsJson: String) {
        // apply saves to disk in the background, while reads see the new value at once.
        prefs.edit()
            .putString("urls", urlsJson)
            .apply()
    }

    override fun getUrls(): String {
        return prefs.getString("urls", "") ?: ""
    }
}
