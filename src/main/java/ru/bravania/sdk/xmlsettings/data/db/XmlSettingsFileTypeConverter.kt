/*
 * Converts settings file types to the integer codes 1 to 5 stored in the database, and back again.
 */
package ru.bravania.sdk.xmlsettings.data.db

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

internal class XmlSettingsFileTypeConverter {

    /**
     * Any code outside 1 to 5, such as 0 or 6, gives null rather than an exception.
     */
    fun convertToEntityProperty(databaseValue: Int): XmlSettingsFile.Type? {
        return when (databaseValue) {
            TYPE_STRINGS -> XmlSettingsFile.Type.STRINGS
            TYPE_WIDGETS -> XmlSettingsFile.Type.WIDGETS
            TYPE_FORMS -> XmlSettingsFile.Type.FORMS
            TYPE_JSON -> XmlSettingsFile.Type.JSON
            TYPE_DEPENDENCIES -> XmlSettingsFile.Type.DEPENDENCIES
            else -> null
        }
    }

    fun convertToDatabaseValue(entityProperty: XmlSettingsFile.Type): Int {
        // This `when` must cover every enum value, so adding a Type will not compile until it is
        // given a code here.
        return when (entityProperty) {
            XmlSettingsFile.Type.STRINGS -> TYPE_STRINGS
            XmlSettingsFile.Type.WIDGETS -> TYPE_WIDGETS
            XmlSettingsFile.Type.FORMS -> TYPE_FORMS
            XmlSettingsFile.Type.JSON -> TYPE_JSON
            XmlSettingsFile.Type.DEPENDENCIES -> TYPE_DEPENDENCIES
        }
    }

    /**
     * These codes are persisted. Changing one would make existing rows read back as a different
     * type, or as null.
     */
    companion object {
        private const val TYPE_STRINGS = 1
        private const val TYPE_WIDGETS = 2
        private const val TYPE_FORMS = 3
        private const val TYPE_JSON = 4
        private const val TYPE_DEPENDENCIES = 5
    }
}
