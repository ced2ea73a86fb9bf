package ru.bravania.app.feature.xmlsettings.groups

/**
 * What a group's screen lists: the rows of its shown fields, or nothing.
 */
sealed class FieldsList

data class FieldsListImpl(val items: List<ItemPreferenceUI>) : FieldsList()

object FieldsListEmpty : FieldsList()
