/*
 * Runs the device table's SQL by hand on Room's database and maps each row to a DeviceEntity whose
 * device is parsed from the json column. Each public method returns a Single or Completable built
 * with fromCallable or fromAction. So no SQL runs until subscription, it runs on the subscribing
 * thread, and every new subscription runs it again. Writes go through write, one transaction per
 * call.
 */
package ru.bravania.sdk.device.data.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Room access to `tbl_device`; the device itself is kept as JSON in the `json` column.
 */
@Suppress("ClassName")
internal class DeviceDao_Impl(private val db: RoomDatabase) : DeviceDao {

    /**
     * Turns a Device into the json column's text and back again.
     */
    private val converter = DeviceConverter()

    override fun insert(entity: DeviceEntity): Single<Long> = insert(listOf(entity), CONFLICT).map { it.single() }

    override fun insert(entities: Collection<DeviceEntity>): Single<List<Long>> = insert(entities, CONFLICT)

    /**
     * REPLACE also deletes any other row that clashes on a unique index, such as a row holding the
     * same address or position.
     */
    override fun insertOrReplace(entity: DeviceEntity): Single<Long> = insert(listOf(entity), REPLACE).map { it.single() }

    override fun insertOrReplace(entities: Collection<DeviceEntity>): Single<List<Long>> = insert(entities, REPLACE)

    /**
     * Sums the rows changed per entity. Three entities of which two ids exist give 2, and a
     * failure on any one rolls back all of them.
     */
    override fun update(entities: List<DeviceEntity>): Single<Int> = Single.fromCallable {
        write { w -> entities.sumOf { w.update(TABLE, CONFLICT, values(it), "id = ?", arrayOf(it.id)) } }
    }

    override fun update(vararg entities: DeviceEntity): Single<Int> = update(entities.toList())

    override fun delete(entities: List<DeviceEntity>): Completable = delete(entities.map { it.id }.toLongArray())

    override fun delete(vararg entities: DeviceEntity): Completable = delete(entities.toList())

    override fun delete(id: Long): Completable = delete(longArrayOf(id))

    override fun delete(ids: LongArray): Completable = Completable.fromAction {
        // All deletes share one transaction; an empty array deletes nothing.
        write { w -> ids.forEach { w.delete(TABLE, "id = ?", arrayOf(it)) } }
    }

    override fun getAll(): Single<List<DeviceEntity>> = list("SELECT * FROM $TABLE ORDER BY position")

    override fun findByName(name: String): Single<List<DeviceEntity>> =
        list("SELECT * FROM $TABLE WHERE name = ? ORDER BY position", name)

    override fun findById(id: Long): Single<DeviceEntity> = one("SELECT * FROM $TABLE WHERE id = ?", id)

    /**
     * Builds one placeholder per id: ids 4 and 9 give id IN (?, ?), bound to 4 and 9.
     */
    override fun findByIds(ids: Collection<Long>): Single<List<DeviceEntity>> =
        list("SELECT * FROM $TABLE WHERE id IN (${ids.joinToString { "?" }}) ORDER BY position", *ids.toTypedArray())

    override fun findByAddress(address: String): Single<DeviceEntity> = one("SELECT * FROM $TABLE WHERE address = ?", address)

    override fun findByAddresses(addresses: Collection<String>): Single<List<DeviceEntity>> =
        list("SELECT * FROM $TABLE WHERE address IN (${addresses.joinToString { "?" }})", *addresses.toTypedArray())

    /**
     * Fails with EmptyResultSetException when no device is selected.
     */
    override fun findSelected(): Single<DeviceEntity> = one("SELECT * FROM $TABLE WHERE selected = 1")

    /**
     * The unique index on selected lets only one row hold 1. So this fails under ABORT while
     * another device is still selected, and that device must be deselected first.
     */
    override fun select(id: Long): Single<Int> = Single.fromCallable {
        write { it.update(TABLE, CONFLICT, ContentValues().apply { put("selected", true) }, "id = ?", arrayOf(id)) }
    }

    /**
     * Writes NULL rather than false, because the unique index allows many NULLs but only one row
     * for each non-null value.
     */
    override fun deselect(): Completable = Completable.fromAction {
        write { it.update(TABLE, CONFLICT, ContentValues().apply { putNull("selected") }, "selected IS NOT NULL", null) }
    }

    override fun deleteAll(): Completable = Completable.fromAction { write { it.delete(TABLE, null, null) } }

    override fun getCount(): Single<Int> = number("SELECT COUNT(*) FROM $TABLE")

    override fun getAddresses(): Single<List<DeviceEntity>> = list("SELECT * FROM $TABLE WHERE address IS NOT NULL")

    /**
     * A null address is stored as NULL. A non-null address that another row holds fails the unique
     * index; dropAddress clears it from that row.
     */
    override fun updateAddress(id: Long, address: String?): Completable = Completable.fromAction {
        write { it.update(TABLE, CONFLICT, ContentValues().apply { put("address", address) }, "id = ?", arrayOf(id)) }
    }

    override fun dropAddress(address: String): Completable = Completable.fromAction {
        write { it.update(TABLE, CONFLICT, ContentValues().apply { putNull("address") }, "address = ?", arrayOf(address)) }
    }

    /**
     * An empty table gives 0.
     */
    override fun getMaxPosition(): Single<Int> = number("SELECT MAX(position) FROM $TABLE")

    /**
     * Row ids come back in the same order as the entities, and all of them are written in one
     * transaction.
     */
    private fun insert(entities: Collection<DeviceEntity>, conflict: Int): Single<List<Long>> = Single.fromCallable {
        write { w -> entities.map { w.insert(TABLE, conflict, values(it)) } }
    }

    private fun <T> write(block: (SupportSQLiteDatabase) -> T): T {
        db.beginTransaction()
        try {
            // The transaction is marked successful only after block returns, so an exception makes
            // endTransaction roll back every write in it.
            return block(db.openHelper.writableDatabase).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * use closes the cursor. generateSequence stops at its first null, which comes once moveToNext
     * runs out of rows.
     */
    private fun read(sql: String, args: Array<out Any?>): List<DeviceEntity> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) entity(cursor) else null }.toList()
        }

    private fun list(sql: String, vararg args: Any?): Single<List<DeviceEntity>> = Single.fromCallable { read(sql, args) }

    /**
     * Fails with EmptyResultSetException when no row matches, as a Room query for one row does.
     */
    private fun one(sql: String, vararg args: Any?): Single<DeviceEntity> = Single.fromCallable {
        // Rows after the first are ignored.
        read(sql, args).firstOrNull() ?: throw EmptyResultSetException("Query returned empty result set: $sql")
    }

    private fun number(sql: String): Single<Int> = Single.fromCallable {
        // A query that returns no row at all gives 0.
        db.query(SimpleSQLiteQuery(sql)).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. Integers 0
     * and 1 become booleans, and NULL leaves the nullable fields null.
     */
    private fun entity(cursor: Cursor) = with(cursor) {
        DeviceEntity(
            id = getLong(getColumnIndexOrThrow("id")),
            name = getString(getColumnIndexOrThrow("name")),
            shared = getInt(getColumnIndexOrThrow("shared")) != 0,
            position = getInt(getColumnIndexOrThrow("position")),
            selected = getColumnIndexOrThrow("selected").let { if (isNull(it)) null else getInt(it) != 0 },
            address = getColumnIndexOrThrow("address").let { if (isNull(it)) null else getString(it) },
            device = converter.toDevice(getString(getColumnIndexOrThrow("json")))
        )
    }

    /**
     * ContentValues stores booleans as 1 or 0, and a null selected or address as NULL.
     */
    private fun values(entity: DeviceEntity) = ContentValues().apply {
        put("id", entity.id)
        put("name", entity.name)
        put("shared", entity.shared)
        put("position", entity.position)
        put("selected", entity.selected)
        put("address", entity.address)
        put("json", converter.toString(entity.device))
    }

    companion object {
        private const val TABLE = "tbl_device"
        /**
         * Under ABORT a clashing write fails, and through write its whole transaction rolls back.
         */
        private const val CONFLICT = SQLiteDatabase.CONFLICT_ABORT
        private const val REPLACE = SQLiteDatabase.CONFLICT_REPLACE

        /**
         * Returns an empty list, since converter does all type conversion itself.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
