package ru.bravania.app.feature.xmlsettings.groups

/**
 * Told of a tap on a field's row.
 */
interface PreferenceListener {
    fun onItemClick(item: ItemPreferenceUI)
}
