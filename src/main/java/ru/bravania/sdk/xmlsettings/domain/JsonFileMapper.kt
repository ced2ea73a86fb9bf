package ru.bravania.sdk.xmlsettings.domain

import java.io.File

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Maps a downloaded JSON file to its settings file record.
 */
private class JsonFileMapper(private val deviceId: Long, private val hash: String) : (File) -> XmlSettingsFile {
    /**
     * The hash is the one passed in at construction, and the path is kept exactly as the file
     * gives it.
     */
    override fun invoke(file: File): XmlSettingsFile = XmlSettingsFile(
        deviceId,
        XmlSettingsFile.Type.JSON,
        hash,
        file.path
    )
}
