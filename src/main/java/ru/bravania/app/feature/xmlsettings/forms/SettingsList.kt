package ru.bravania.app.feature.xmlsettings.forms

/**
 * What the forms screen lists: the rows of the forms shown, or nothing.
 */
sealed class SettingsList

data class SettingsListImpl(val items: List<ItemSettingsUI>) : SettingsList()

object SettingsListEmpty : SettingsList()
