/*
 * Tests the sharing interactor against a MockWebServer reached through the slnetClient helper,
 * with a clock fixed at 1,000,000 ms. Each test queues JSON replies and then makes calls.
 * MockWebServer hands the queued replies out in order, so the order of the calls must match the
 * order of replyJson. The assertions check the recorded request path and body, or the domain value
 * or error the reply maps to.
 */
package ru.bravania.sdk.sharing

import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.sharing.data.SharingRepositoryImpl
import ru.bravania.sdk.sharing.domain.model.Expiration
import ru.bravania.sdk.sharing.domain.model.Role
import ru.bravania.sdk.sharing.domain.model.SharedDevice
import ru.bravania.sdk.sharing.domain.model.SharedInfo
import ru.bravania.sdk.sharing.domain.model.SharedRole
import ru.bravania.sdk.sharing.domain.model.SharingTimeLimited
import ru.bravania.sdk.sharing.domain.model.SharingWithUser
import ru.bravania.sdk.sharing.domain.model.UnsharingFromFsp
import ru.bravania.sdk.sharing.exception.DeviceAlreadySharedException
import ru.bravania.sdk.slnetClient

@RunWith(RobolectricTestRunner::class)
class SharingInteractorTest {
    private val server = MockWebServer()
    private val interactor = DaggerSharingSdkComponent.builder()
        .repository(SharingRepositoryImpl(server.slnetClient(), TimeProvider { 1_000_000L }, Schedulers.trampoline()))
        .build()
        .sharingInteractor

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `sharing sends the user role with the chosen ones and the end time in seconds`() {
        server.replyJson("""{"code":200}""")

        interactor.shareDevice(5, SharingWithUser("a@b.c", listOf(Role.CONTROL), SharingTimeLimited(Expiration.ONE_HOUR))).blockingAwait()

        val request = server.takeRequest()
        assertEquals("/v1/device/5/share", request.path)
        // Worked: timeout 4600 is now, 1,000 s, plus 3,600 s for ONE_HOUR. "user" is always sent
        // first, and Role.CONTROL goes out as "manage".
        assertEquals("""{"roles":["user","manage"],"timeout":4600,"email":"a@b.c"}""", request.body.readUtf8())
    }

    @Test
    fun `support access is taken back with both support roles and a refused share maps to already shared`() {
        server.replyJson("""{"code":200}""")
        // This HTTP 400 reply is used by the share call after the unshare.
        server.replyJson("""{"code":400,"codestring":"already shared"}""", 400)

        interactor.unshareDevice(5, UnsharingFromFsp("fsp")).blockingAwait()
        // Unsharing from FSP always sends both support roles, with user_id taken from the
        // argument.
        assertEquals("""{"unshare_roles":["support_advanced","support"],"user_id":"fsp"}""", server.takeRequest().body.readUtf8())
        // Even with no chosen roles, the refused share maps to DeviceAlreadySharedException.
        interactor.shareDevice(5, SharingWithUser("a@b.c", emptyList(), SharingTimeLimited(Expiration.ONE_DAY))).test()
            .assertError(DeviceAlreadySharedException::class.java)
    }

    @Test
    fun `shared users keep only known roles`() {
        // The "unknown" role is dropped, and "user" has no expiration, which maps to 0.
        server.replyJson("""{"code":200,"share_info":[{"user_id":"u1","user_description":"Ann","roles":[{"role":"manage","expiration":99},{"role":"unknown"},{"role":"user"}]}]}""")

        assertEquals(
            SharedDevice(listOf(SharedInfo(listOf(SharedRole(Role.CONTROL, 99), SharedRole(Role.USER, 0)), "u1", "Ann"))),
            interactor.getUsersWithSharedDevice(5).blockingGet()
        )
    }
}
