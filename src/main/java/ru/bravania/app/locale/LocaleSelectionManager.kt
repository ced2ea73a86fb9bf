package ru.bravania.app.locale

interface LocaleSelectionManager {
    /**
     * The title of the language the app shows now.
     */
    val languageTitle: String

    val isDefaultRussianLocale: Boolean
}
