/*
 * Implements the settings-file record DAO by hand over a Room database: writes put ContentValues
 * into the writable database, reads run raw queries and map each cursor row to an entity. Each
 * method wraps its work in a Completable or Single, so nothing touches the database until the
 * result is subscribed to. The type enum is stored as an integer through
 * XmlSettingsFileTypeConverter on both paths, so reads and writes must share the same mapping.
 * Rows are keyed per device and type, and inserts replace on conflict.
 */
package ru.bravania.sdk.xmlsettings.data.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Room access to `tbl_xmlsettings_file`: one record per device and file type.
 */
@Suppress("ClassName")
class XmlSettingsFileDao_Impl(private val db: RoomDatabase) : XmlSettingsFileDao {

    /**
     * One converter serves writes and reads so both encode a type the same way.
     */
    private val converter = XmlSettingsFileTypeConverter()

    override fun insertOrReplace(entities: List<XmlSettingsFileEntity>): Completable = Completable.fromAction {
        // One transaction for the whole list: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and every row of this call is rolled back; an empty list
        // commits nothing.
        db.beginTransaction()
        try {
            entities.forEach {
                // CONFLICT_REPLACE makes a row clashing with an existing key replace it instead of
                // failing, which gives insertOrReplace its meaning.
                db.openHelper.writableDatabase.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("id", it.id)
                    put("device_id", it.deviceId)
                    put("type", converter.convertToDatabaseValue(it.type))
                    put("hash", it.hash)
                    put("path", it.path)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun insertOrReplace(entity: XmlSettingsFileEntity): Completable = insertOrReplace(listOf(entity))

    override fun find(deviceId: Long): Single<List<XmlSettingsFileEntity>> = Single.fromCallable {
        read("SELECT * FROM $TABLE WHERE device_id = ?", deviceId)
    }

    /**
     * Fails with EmptyResultSetException when the device has no file of this type.
     */
    override fun find(deviceId: Long, type: XmlSettingsFile.Type): Single<XmlSettingsFileEntity> = Single.fromCallable {
        // Keeps the first matching row; since read drops rows of unknown type, such a row also
        // ends in the exception below.
        read("SELECT * FROM $TABLE WHERE device_id = ? AND type = ?", deviceId, converter.convertToDatabaseValue(type)).firstOrNull()
            ?: throw EmptyResultSetException("no $type file for device $deviceId")
    }

    /**
     * Removes the records of every type for the device; a device with none changes nothing.
     */
    override fun delete(deviceId: Long): Completable = Completable.fromAction {
        db.openHelper.writableDatabase.delete(TABLE, "device_id = ?", arrayOf(deviceId))
    }

    /**
     * Rows with a type code this version does not know are skipped.
     */
    private fun read(sql: String, vararg args: Any): List<XmlSettingsFileEntity> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            with(cursor) {
                // Yields the same cursor for each row, so its columns must be read inside
                // mapNotNull before moveToNext runs again; toList does this eagerly while use
                // still keeps the cursor open.
                generateSequence { if (moveToNext()) this else null }.mapNotNull {
                    // The type is converted first, so an unknown row is dropped before its other
                    // columns are read.
                    val type = converter.convertToEntityProperty(getInt(getColumnIndexOrThrow("type"))) ?: return@mapNotNull null
                    // The id column keeps SQL NULL as null instead of leaving it to getLong.
                    XmlSettingsFileEntity(
                        id = getColumnIndexOrThrow("id").let { if (isNull(it)) null else getLong(it) },
                        deviceId = getLong(getColumnIndexOrThrow("device_id")),
                        type = type,
                        hash = getString(getColumnIndexOrThrow("hash")),
                        path = getString(getColumnIndexOrThrow("path"))
                    )
                }.toList()
            }
        }

    companion object {
        private const val TABLE = "tbl_xmlsettings_file"

        /**
         * Static hook Room's database code calls on DAO implementations; empty because this class
         * converts types itself.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
