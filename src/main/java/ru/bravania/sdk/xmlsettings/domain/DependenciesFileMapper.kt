package ru.bravania.sdk.xmlsettings.domain

import java.io.File

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Maps a downloaded dependencies file to its settings file record.
 */
private class DependenciesFileMapper(private val deviceId: Long, private val hash: String) : (File) -> XmlSettingsFile {
    /**
     * Stores the path exactly as the file holds it, so a relative path stays relative; the hash is
     * the constructor value.
     */
    override fun invoke(file: File): XmlSettingsFile = XmlSettingsFile(
        deviceId,
        XmlSettingsFile.Type.DEPENDENCIES,
        hash,
        file.path
    )
}
