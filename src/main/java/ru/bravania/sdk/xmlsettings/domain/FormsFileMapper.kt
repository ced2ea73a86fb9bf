package ru.bravania.sdk.xmlsettings.domain

import java.io.File

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Maps a downloaded forms file to its settings file record.
 */
private class FormsFileMapper(private val deviceId: Long, private val hash: String) : (File) -> XmlSettingsFile {
    /**
     * Stores the path as given, unresolved; the hash comes from the constructor and is never read
     * from file content.
     */
    override fun invoke(file: File): XmlSettingsFile = XmlSettingsFile(
        deviceId,
        XmlSettingsFile.Type.FORMS,
        hash,
        file.path
    )
}
