package ru.bravania.app.locale

/**
 * Told when a language row is tapped.
 */
interface LocListener {
    fun onItemClick(item: ItemLocale)
}
