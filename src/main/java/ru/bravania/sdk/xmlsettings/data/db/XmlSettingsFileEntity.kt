/*
 * Holds one stored settings file record: its device, file type, content hash and path.
 */
package ru.bravania.sdk.xmlsettings.data.db

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

data class XmlSettingsFileEntity(
    val id: Long? = null,
    val deviceId: Long,
    val type: XmlSettingsFile.Type,
    val hash: String,
    val path: String
)
