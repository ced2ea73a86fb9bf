package ru.bravania.app.feature.xmlsettings.forms

/**
 * A form's header row: the form's id and its name.
 */
data class FormItem(
    val id: String,
    val title: String
) : ItemSettingsUI()
