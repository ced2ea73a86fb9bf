package ru.bravania.sdk.xmlsettings.domain

import java.io.File

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Maps a downloaded widgets file to its settings file record.
 */
private class WidgetsFileMapper(private val deviceId: Long, private val hash: String) : (File) -> XmlSettingsFile {
    /**
     * The hash comes from the constructor, not the file, and the path is stored exactly as given.
     */
    override fun invoke(file: File): XmlSettingsFile = XmlSettingsFile(
        deviceId,
        XmlSettingsFile.Type.WIDGETS,
        hash,
        file.path
    )
}
