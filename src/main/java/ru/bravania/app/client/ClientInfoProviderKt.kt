/*
 * Holds shared constants and the locale lookup used when filling in ClientInfo.
 */
package ru.bravania.app.client

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

internal const val THEME_DEFAULT = "Default2"

internal const val NETWORK_TYPE_UNKNOWN = "Unknown"

/**
 * Returns the first locale of the current configuration, or English when the locale list is empty
 * or its first entry is null.
 */
internal fun Context.getLocale(): Locale {
    val configuration = resources.configuration
    val locale = ConfigurationCompat
        .getLocales(configuration)
        .let { if (it.isEmpty) Locale.ENGLISH else it[0] }
    return (locale ?: Locale.ENGLISH)
}
