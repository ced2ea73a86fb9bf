package ru.bravania.app.feature.xmlsettings.groups

/**
 * The field a dialog edits: its field id and the name of the group it belongs to.
 */
data class FieldInfo(
    val fieldId: String,
    val groupName: String,
)
