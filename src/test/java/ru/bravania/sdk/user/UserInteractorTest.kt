/*
 * Tests the user interactor, built through Dagger over UserGatewayImpl, with DeviceDaoFake as
 * storage; tests seed its devices map directly. getDevices emits the stored list first and then
 * the merged server list. ids() collects every emission, so each call needs one queued reply.
 * Other calls consume queued replies in order and are checked for the domain error each server
 * code maps to.
 */
package ru.bravania.sdk.user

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
import ru.bravania.sdk.DeviceDaoFake
import ru.bravania.sdk.SdkContext
import ru.bravania.sdk.android.unique.AndroidIdProviderImpl
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient
import ru.bravania.sdk.user.data.DevicesOrderStorageImpl
import ru.bravania.sdk.user.data.TokenDataBuilderImpl
import ru.bravania.sdk.user.data.UserGatewayImpl
import ru.bravania.sdk.user.domain.exception.ServerInternalException
import ru.bravania.sdk.user.domain.exception.WrongPinException

@RunWith(RobolectricTestRunner::class)
class UserInteractorTest {
    private val server = MockWebServer()
    /**
     * A fake store whose devices map, keyed by id, tests fill and read directly.
     */
    private val storage = DeviceDaoFake()
    private val app = RuntimeEnvironment.getApplication()
    private val interactor = DaggerUserSdkComponent.builder()
        .gateway(
            UserGatewayImpl(
                server.slnetClient(userId = 7), storage.dao,
                TokenDataBuilderImpl(SdkContext().clientInfo, AndroidIdProviderImpl(app)),
                DevicesOrderStorageImpl(CacheStorageImpl(Files.createTempDirectory("user").toFile(), "cache", 1 shl 20, TimeProvider { 0L })),
                Schedulers.trampoline()
            )
        )
        .scheduler(Schedulers.trampoline())
        .build()
        .userInteractor

    @After
    fun tearDown() = server.shutdown()

    private fun device(id: Long) = """{"device_id":$id,"common":{},"obd":{}}"""

    /**
     * toList gathers all emissions and blockingGet waits for completion, giving one list of ids
     * per emission.
     */
    private fun ids() = interactor.getDevices().map { devices -> devices.all.map { it.id } }.toList().blockingGet()

    @Test
    fun `stored devices come first, then the server's list without duplicates, in the user's order`() {
        storage.devices[1] = storage.device(1)
        storage.devices[3] = storage.device(3)
        // The server repeats device 3 and adds shared device 8.
        server.replyJson("""{"code":200,"user_data":{"devices":[${device(3)},${device(5)},${device(3)}],"shared_devices":[${device(8)}]}}""")

        // First the stored [1, 3]; then the server list [3, 5, 8], with the second 3 dropped, the
        // shared device after the user's own devices, and stored device 1 gone.
        assertEquals(listOf(listOf(1L, 3L), listOf(3L, 5L, 8L)), ids())
        // The path carries the userId 7 given to slnetClient.
        assertEquals("/v3/user/7/data", server.takeRequest().path)

        // The saved order [8, 3, 5] is then applied to both the stored and the server emissions.
        interactor.updateOrder(listOf(8, 3, 5)).blockingAwait()
        server.replyJson("""{"code":200,"user_data":{"devices":[${device(3)},${device(5)},${device(8)}]}}""")
        assertEquals(listOf(listOf(8L, 3L, 5L), listOf(8L, 3L, 5L)), ids())
    }

    @Test
    fun `a server list with a device that can't be read leaves the stored devices in place`() {
        storage.devices[1] = storage.device(1)
        storage.devices[3] = storage.device(3)
        // Per the test name, device 5 cannot be read with these battery fields, so the whole
        // server list is rejected.
        server.replyJson("""{"code":200,"user_data":{"devices":[${device(3)},{"device_id":5,"common":{"battery":"87.5","battery_type":"percent"},"obd":{}}]}}""")

        // Only the stored emission comes out.
        assertEquals(listOf(listOf(1L, 3L)), ids())
        // The failed sync leaves storage unchanged.
        assertEquals(listOf(1L, 3L), storage.devices.keys.toList())
    }

    @Test
    fun `the selected device is announced and server codes of a refused device map to domain errors`() {
        storage.devices[3] = storage.device(3)
        // Subscribes before select so the announcement is recorded.
        val selected = interactor.getSelected().test()

        interactor.select(3).blockingGet()
        selected.assertValue(storage.device(3))

        // The 404 is used by addSigmod and the 500 by addBeacon, in that order.
        server.replyJson("""{"code":404,"codestring":"wrong pin"}""", 404)
        server.replyJson("""{"code":500,"codestring":"failed"}""", 500)
        interactor.addSigmod("car", "+7900", "1234").test().assertError(WrongPinException::class.java)
        interactor.addBeacon("tag", "+7900", "123456789012345").test().assertError(ServerInternalException::class.java)
    }
}
