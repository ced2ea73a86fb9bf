package ru.bravania.app.feature.xmlsettings.multiselect

/**
 * Told which option of the multi-select list was tapped.
 */
interface FieldsListener {
    fun onValueClick(item: ItemFieldUI)
}
