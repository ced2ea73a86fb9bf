/*
 * Tests that UserGatewayImpl writes the server's device list into the Room device table through
 * DeviceDAOImpl, using an in-memory database. Each getDevices call consumes one queued reply, and
 * the selection is made between two syncs so the second sync must keep it.
 */
package ru.bravania.sdk.user

import androidx.room.Room
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.SdkContext
import ru.bravania.sdk.android.unique.AndroidIdProviderImpl
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.db.SdkDatabaseImpl
import ru.bravania.sdk.device.data.DeviceDAOImpl
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient
import ru.bravania.sdk.user.data.DevicesOrderStorageImpl
import ru.bravania.sdk.user.data.TokenDataBuilderImpl
import ru.bravania.sdk.user.data.UserGatewayImpl

/**
 * The device list synced from the server into the app's own device table (the database that
 * SdkManager opens), where the selected car is kept as it is.
 */
@RunWith(RobolectricTestRunner::class)
class DevicesSyncStorageTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the trampoline scheduler runs the DAO calls on the
     * test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, SdkDatabaseImpl::class.java).allowMainThreadQueries().build()
    /**
     * userId 7 is given to the client; the cache clock is fixed at 0.
     */
    private val users = UserGatewayImpl(
        server.slnetClient(userId = 7), DeviceDAOImpl(database.deviceDao),
        TokenDataBuilderImpl(SdkContext().clientInfo, AndroidIdProviderImpl(app)),
        DevicesOrderStorageImpl(CacheStorageImpl(Files.createTempDirectory("user").toFile(), "cache", 1 shl 20, TimeProvider { 0L })),
        Schedulers.trampoline()
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queues one user_data reply listing a device for each id, with empty common and obd objects;
     * for example, reply(1, 2) gives two entries.
     */
    private fun reply(vararg ids: Long) =
        server.replyJson("""{"code":200,"user_data":{"devices":[${ids.joinToString { """{"device_id":$it,"common":{},"obd":{}}""" }}]}}""")

    @Test
    fun `a car added on the server joins the stored list beside the selected one, which stays selected`() {
        reply(1)
        // blockingLast waits for the emission after the server list has been stored.
        users.getDevices().blockingLast()
        // Device 1 is selected before the server adds device 2.
        users.select(1).blockingGet()

        reply(1, 2)
        val synced = users.getDevices().blockingLast()

        assertEquals(listOf(1L, 2L), synced.all.map { it.id })
        // The selection made before the second sync survives it.
        assertEquals(listOf(1L), synced.selected)
    }
}
