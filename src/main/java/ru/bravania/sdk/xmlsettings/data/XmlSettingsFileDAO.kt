/*
 * Declares reactive persistence for XML settings file records keyed by device id, with single
 * lookups by device and type; inserts replace existing records, writes and deletes finish as
 * Completable, and lookups emit a Single.
 */
package ru.bravania.sdk.xmlsettings.data

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

interface XmlSettingsFileDAO {
    fun insertOrReplace(vararg files: XmlSettingsFile): Completable
    fun insertOrReplace(files: List<XmlSettingsFile>): Completable
    fun insertOrReplace(file: XmlSettingsFile): Completable
    fun findFiles(deviceId: Long): Single<List<XmlSettingsFile>>
    fun findFile(deviceId: Long, type: XmlSettingsFile.Type): Single<XmlSettingsFile>
    fun deleteFiles(deviceId: Long): Completable
}
