package ru.bravania.lib.std.locale.android

import android.content.Context

/**
 * Gives subclasses a [context] in the language chosen in the app, taken anew on each read.
 */
abstract class ResourceProvider(private val baseContext: Context) {
    val context: Context
        get() = LocaleManager.applyLocale(baseContext)
}
