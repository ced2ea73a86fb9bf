package ru.bravania.app.feature.xmlsettings.combobox

/**
 * Told which option of the combo box was tapped.
 */
internal interface ComboBoxListener {
    fun onValueClick(item: Item)
}
