/*
 * Callback through which list rows report a click on their item.
 */
package ru.bravania.app.feature.xmlsettings.forms

interface SettingsListener {
    fun onItemClick(item: ItemSettingsUI)
}
