/*
 * Keeps the user's app language: init loads it from a LocaleStorage into memory, changeLanguage
 * updates memory and storage and then applies it, and applyLocale builds a Context whose resources
 * use it. applyLocale reads only the in-memory copy, so init must run first, while getLanguage
 * asks the storage each time and falls back to the JVM default language.
 */
package ru.bravania.lib.std.locale.android

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import ru.bravania.lib.log.SLog

private const val TAG = "LocaleManager"

typealias OnLanguageChanged = (systemLanguage: String, prevLanguage: String, newLanguage: String) -> Unit

object LocaleManager {

    private var localeStorage: LocaleStorage? = null

    /**
     * The in-memory language that applyLocale uses; it is null until init or changeLanguage sets
     * it.
     */
    private var language: String? = null

    private val defaultLanguage: String
        get() = Locale.getDefault().language

    fun init(localeStorage: LocaleStorage) {
        SLog.d(TAG, "[init]")
        this.localeStorage = localeStorage
        language = localeStorage.getCurrentLang()
    }

    fun changeLanguage(context: Context, lang: String, onLanguageChanged: OnLanguageChanged) {
        SLog.d(TAG, "[changeLanguage] lang = %s", lang)
        // Read before the storage is overwritten, so the callback receives the old value.
        val prevLanguage = this.getLanguage()
        language = lang
        localeStorage?.setCurrentLang(lang)
        applyLocale(context.applicationContext)
        // Taken from the system resources rather than Locale.getDefault, which applyLocale has
        // just changed.
        val systemLanguage = getSystemLanguage()
        onLanguageChanged.invoke(systemLanguage, prevLanguage, lang)
    }

    fun getLanguage() = this.localeStorage?.getCurrentLang() ?: this.defaultLanguage

    @Suppress("DEPRECATION")
    private fun getSystemLanguage(): String {
        val resources = Resources.getSystem()
        val configuration = resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales.get(0)
        } else {
            configuration.locale
        }.language
    }

    @JvmStatic
    fun applyLocale(context: Context): Context {
        SLog.d(TAG, "[applyLocale] language = %s", language)
        // Without init there is no language to apply, so the failure is reported and the context
        // comes back unchanged.
        val language = language ?: run {
            SLog.report(LanguageNotInitializedException())
            return context
        }

        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        val localeConfiguration = Configuration(configuration).apply { setLocale(locale) }
        // Below API 26 the context's own resources are also updated in place; newer levels get the
        // language only through the returned configuration context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.resources.updateConfiguration(localeConfiguration, context.resources.displayMetrics)
        }
        return context.createConfigurationContext(localeConfiguration)
    }

    class LanguageNotInitializedException: Exception("Language is not initialized")
}
