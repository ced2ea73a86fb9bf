package ru.bravania.app.feature.xmlsettings.forms

/**
 * The divider row that closes each form's groups.
 */
object CategoryDivider : ItemSettingsUI()
