/*
 * Supplies the display title of the current app language and whether the default JVM locale is
 * Russian. languageTitle first wraps the stored context with LocaleManager.applyLocale, so strings
 * come from resources in the app-selected language. Codes it does not know give an empty title.
 */
package ru.bravania.app.locale

import android.content.Context
import java.util.Locale
import ru.bravania.app.R
import ru.bravania.lib.std.locale.android.LocaleManager

class LocaleSelectionManagerImpl(private val context: Context) : LocaleSelectionManager {
    /**
     * Maps the current app language code to its display title, in the app's language.
     */
    override val languageTitle: String
        get() {
            // The application context keeps the device's language; the chosen one is applied here.
            val context = LocaleManager.applyLocale(this.context)
            // Example: if getLanguage returns "kk", kk_locale is read from the localized context;
            // a code outside these eighteen, such as "tr", falls through to the empty result.
            when (LocaleManager.getLanguage()) {
                "ar" -> return context.getString(R.string.ar_locale)
                "az" -> return context.getString(R.string.az_locale)
                "de" -> return context.getString(R.string.de_locale)
                "el" -> return context.getString(R.string.el_locale)
                "en" -> return context.getString(R.string.en_locale)
                "es" -> return context.getString(R.string.es_locale)
                "et" -> return context.getString(R.string.et_locale)
                "fr" -> return context.getString(R.string.fr_locale)
                "it" -> return context.getString(R.string.it_locale)
                "ka" -> return context.getString(R.string.ka_locale)
                "kk" -> return context.getString(R.string.kk_locale)
                "lt" -> return context.getString(R.string.lt_locale)
                "pl" -> return context.getString(R.string.pl_locale)
                "ro" -> return context.getString(R.string.ro_locale)
                "ru" -> return context.getString(R.string.ru_locale)
                "sk" -> return context.getString(R.string.sk_locale)
                "uk" -> return context.getString(R.string.uk_locale)
                "uz" -> return context.getString(R.string.uz_locale)
            }
            // Unlisted codes produce an empty string rather than an exception.
            return ""
        }

    /**
     * Reads Locale.getDefault rather than LocaleManager.getLanguage, so it can disagree with the
     * language used by languageTitle.
     */
    override val isDefaultRussianLocale: Boolean
        get() = Locale.getDefault().language == "ru"
}
