/*
 * Saves the chosen language in a private SharedPreferences file. When nothing is saved, it falls
 * back to the ItemLocaleForced locale if one was given, or else to the JVM default language read
 * at construction.
 */
package ru.bravania.lib.std.locale.android

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class LocaleStorageImpl(private val context: Context, itemLocale: ItemLocale = ItemLocaleDefault): LocaleStorage {

    companion object {
        private const val PREF_NAME = "LocaleSettings"
        private const val KEY_LANGUAGE = "language"
    }

    private val defaultLanguage = if (itemLocale is ItemLocaleForced) itemLocale.locale else Locale.getDefault().language

    private val sharedPreference by lazy { context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) }

    /**
     * A missing or empty stored value falls back to the default language.
     */
    override fun getCurrentLang() = sharedPreference.getString(KEY_LANGUAGE, defaultLanguage).let { if (it.isNullOrEmpty()) defaultLanguage else it }

    override fun setCurrentLang(language: String) {
        sharedPreference.edit().putString(KEY_LANGUAGE, language).apply()
    }
}
