/*
 * Bridges the database-layer DAO to the domain interface by converting XmlSettingsFile to
 * XmlSettingsFileEntity on writes and back on reads. Lookups add verbose logging around the
 * conversion, while writes and deletes return the delegate's Completable unchanged. The mapping
 * helpers copy deviceId, type, hash and path field by field.
 */
package ru.bravania.sdk.xmlsettings.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileDao
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile
import ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileEntity

class XmlSettingsFileDAOImpl(private val delegate: XmlSettingsFileDao) : XmlSettingsFileDAO {

    /**
     * The vararg array is mapped into a List, so this overload and the List overload share the
     * delegate's bulk insert.
     */
    override fun insertOrReplace(vararg files: XmlSettingsFile): Completable {
        return delegate.insertOrReplace(files.map { it.mapToEntity() })
    }

    override fun insertOrReplace(files: List<XmlSettingsFile>): Completable {
        return delegate.insertOrReplace(files.map { it.mapToEntity() })
    }

    override fun insertOrReplace(file: XmlSettingsFile): Completable {
        return delegate.insertOrReplace(file.mapToEntity())
    }

    override fun findFiles(deviceId: Long): Single<List<XmlSettingsFile>> {
        return delegate.find(deviceId)
                .doOnError { SLog.v(TAG, "[findFiles] error = %s", it) }
                .map { it.mapToDomain() }
                .doOnSuccess { SLog.v(TAG, "[findFiles] success $it") }
    }

    override fun findFile(deviceId: Long, type: XmlSettingsFile.Type): Single<XmlSettingsFile> {
        // Same log, map, log chain as findFiles, but for one record matched by device and type.
        return delegate.find(deviceId, type)
                .doOnError { SLog.v(TAG, "[findFile] error = %s", it) }
                .map { it.mapToDomain() }
                .doOnSuccess { SLog.v(TAG, "[findFile] success $it") }
    }

    override fun deleteFiles(deviceId: Long): Completable {
        return delegate.delete(deviceId)
    }
}

private const val TAG = "XmlSettingsFileDAO"

/**
 * An empty entity list maps to an empty domain list.
 */
internal fun List<XmlSettingsFileEntity>.mapToDomain() = map { it.mapToDomain() }

/**
 * Arguments are positional, so their order must follow the domain constructor's parameters.
 */
internal fun XmlSettingsFileEntity.mapToDomain() = XmlSettingsFile(deviceId, type, hash, path)

internal fun XmlSettingsFile.mapToEntity() = XmlSettingsFileEntity(deviceId = deviceId, type = type, hash = hash, path = path)
