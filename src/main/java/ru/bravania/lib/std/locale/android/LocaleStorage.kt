package ru.bravania.lib.std.locale.android

interface LocaleStorage {
    fun getCurrentLang(): String
    fun setCurrentLang(language: String)
}

/**
 * Which language [LocaleStorageImpl] falls back to when none is stored.
 */
sealed class ItemLocale

/** The device language. */
object ItemLocaleDefault : ItemLocale()

/** A fixed language, e.g. "ru". */
class ItemLocaleForced(val locale: String) : ItemLocale()
