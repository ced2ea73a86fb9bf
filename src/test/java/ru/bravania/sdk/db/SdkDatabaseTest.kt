/*
 * Opens the Room database through the migrations from 1 to 7 in two tests. The first writes a
 * version 6 file by hand and checks that opening it keeps its rows and adds the later tables. The
 * second writes through the history, track and vehicle DAOs and reads back by device, date range
 * and event group until clear empties the tables.
 */
package ru.bravania.sdk.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.sdk.db.migration.Migration_1_2
import ru.bravania.sdk.db.migration.Migration_2_3
import ru.bravania.sdk.db.migration.Migration_3_4
import ru.bravania.sdk.db.migration.Migration_4_5
import ru.bravania.sdk.db.migration.Migration_5_6
import ru.bravania.sdk.db.migration.Migration_6_7
import ru.bravania.sdk.history.data.db.EventEntity
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.telemetry.data.db.TelemetryEntity
import ru.bravania.sdk.telemetry.domain.model.TelemetryType
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper
import ru.bravania.sdk.tracksupport.data.db.NodeEntity
import ru.bravania.sdk.tracksupport.data.db.SliceEntity
import ru.bravania.sdk.vehicles.data.db.VehicleEntity

/**
 * The database as SdkManager builds it.
 */
@RunWith(RobolectricTestRunner::class)
class SdkDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call opens a new instance over the same sdk_db file. Main-thread queries are allowed so
     * that blocking DAO calls run on the test thread.
     */
    private fun open() = Room.databaseBuilder(context, SdkDatabaseImpl::class.java, "sdk_db")
        .addMigrations(Migration_1_2(), Migration_2_3(), Migration_3_4(), Migration_4_5(), Migration_5_6(), Migration_6_7())
        .allowMainThreadQueries()
        .build()

    @Test
    fun `a version 6 file opens at version 7 with its rows kept and the missing tables added`() {
        // The file goes where Room will look for sdk_db. Its parent directory may not exist yet.
        val file = context.getDatabasePath("sdk_db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `tbl_vehicle` (`device_id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`device_id`))")
            db.execSQL("INSERT INTO `tbl_vehicle` VALUES (5, 'h1', 'cars/sedan')")
            db.version = 6
        }

        val database = open()

        assertEquals(VehicleEntity(5, "h1", "cars/sedan"), database.vehicleDao.find(5).blockingGet())
        val telemetry = TelemetryEntity(5, listOf(TelemetryTypeWrapper(TelemetryType.FUEL, false)), emptyList())
        // Writing telemetry shows the migrated file has a table for it, and the list of type
        // wrappers must survive storage.
        database.telemetryDao.insertOrReplace(telemetry).blockingGet()
        assertEquals(telemetry, database.telemetryDao.find(5).blockingGet())
        database.close()
        // Closing and reopening, now at version 7, checks that the telemetry row is on disk and
        // survives the next open.
        assertEquals(telemetry, open().telemetryDao.find(5).blockingGet())
    }

    @Test
    fun `the DAOs read back what they wrote, by device, range and group, until the database is cleared`() {
        val database = open()
        // One day is 86,400,000 ms. Events fall on days 1, 2 and 3 after the epoch, and device 6's
        // event is on day 1.
        val day = 86_400_000L
        database.historyDao.insertOrReplace(
            listOf(
                EventEntity(deviceId = 5, group = EventGroup.ARMING, type = 11, errorId = 0, sourceId = 3, date = Date(day)),
                EventEntity(deviceId = 5, group = EventGroup.SENSOR, type = 12, errorId = 2, sourceId = 0, date = Date(2 * day)),
                EventEntity(deviceId = 5, group = EventGroup.ARMING, type = 13, errorId = 0, sourceId = 0, date = Date(3 * day)),
                EventEntity(deviceId = 6, group = EventGroup.ARMING, type = 14, errorId = 0, sourceId = 0, date = Date(day))
            )
        ).blockingGet()
        val groups = setOf(EventGroup.ARMING, EventGroup.SENSOR)

        // For device 5 from day 1 to day 3, types 12 and 11 come back newest first. Type 13, dated
        // exactly day 3, is left out, so the end of the range is excluded while the start is
        // included.
        val found = database.historyDao.findEvents(5, Date(day), Date(3 * day), groups).blockingGet()
        assertEquals(listOf(12, 11), found.map { it.type })
        assertEquals(listOf(EventGroup.SENSOR, EventGroup.ARMING), found.map { it.group })
        // Filtering on ARMING alone drops type 12, and 13 again falls on the excluded end.
        assertEquals(listOf(11), database.historyDao.findEvents(5, Date(0), Date(3 * day), setOf(EventGroup.ARMING)).blockingGet().map { it.type })
        database.historyDao.delete(5, Date(day), Date(3 * day)).blockingAwait()
        // The delete removed 11 and 12 but kept 13 at day 3, following the same end rule. Widening
        // the range to day 4 finds it.
        assertEquals(listOf(13), database.historyDao.findEvents(5, Date(0), Date(4 * day), groups).blockingGet().map { it.type })

        database.trackDao.insertOrReplaceSlices(listOf(SliceEntity(9, 5, 2)))
        database.trackDao.insertOrReplaceNodes(listOf(NodeEntity(0, 5, 9, 55.7, 37.6, Date(day), 40, 1)))
        // Asking for ids 9 and 10 returns only the stored slice 9, so a missing id is skipped.
        assertEquals(listOf(SliceEntity(9, 5, 2)), database.trackDao.findSlicesById(listOf(9L, 10L)))
        // The node dated exactly day 1 is found in the range from 0 to day 1, so for nodes the end
        // is included, unlike the event queries.
        assertEquals(listOf(9L), database.trackDao.getNodesBetween(5, Date(0), Date(day)).map { it.sliceId })

        database.vehicleDao.insertOrReplace(VehicleEntity(5, "h2", "cars/suv")).blockingAwait()
        database.clear()
        assertNull(database.vehicleDao.find(5).blockingGet())
        // After clear, both the vehicle row and device 5's events are gone.
        assertEquals(emptyList<Any>(), database.historyDao.findEvents(5, Date(0), Date(4 * day), groups).blockingGet())
    }
}
