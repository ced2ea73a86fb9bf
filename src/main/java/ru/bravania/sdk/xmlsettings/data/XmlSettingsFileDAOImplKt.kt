@file:JvmName("XmlSettingsFileDAOImplKt")

package ru.bravania.sdk.xmlsettings.data

import ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileEntity
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

internal const val TAG = "XmlSettingsFileDAO"

internal fun List<XmlSettingsFileEntity>.mapToDomain() = map { it.mapToDomain() }

/**
 * Arguments are positional, so their order must follow XmlSettingsFile's constructor: deviceId,
 * type, hash, path.
 */
internal fun XmlSettingsFileEntity.mapToDomain() = XmlSettingsFile(deviceId, type, hash, path)

internal fun XmlSettingsFile.mapToEntity() = XmlSettingsFileEntity(deviceId = deviceId, type = type, hash = hash, path = path)
