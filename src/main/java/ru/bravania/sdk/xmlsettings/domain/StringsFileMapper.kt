package ru.bravania.sdk.xmlsettings.domain

import java.io.File

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Maps a downloaded strings file to its settings file record.
 */
private class StringsFileMapper(private val deviceId: Long, private val hash: String) : (File) -> XmlSettingsFile {
    /**
     * Stores the path unchanged and the constructor hash, so callers must pass the hash matching
     * this file.
     */
    override fun invoke(file: File): XmlSettingsFile = XmlSettingsFile(
        deviceId,
        XmlSettingsFile.Type.STRINGS,
        hash,
        file.path
    )
}
