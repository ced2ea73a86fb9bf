/*
 * Checks `ProfileInteractor` through `ProfileGatewayImpl` on a mock SLID server with a configured
 * endpoint. Replies are queued with `replySlid` in the order calls are made. The first test checks
 * the mapping of profile and contacts and the change stream. The second checks how the interactor
 * refuses a password change and a taken contact, and which requests it sent.
 */
package ru.bravania.sdk.profile

import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.sdk.DefaultSlidConfig
import ru.bravania.sdk.profile.data.ProfileGatewayImpl
import ru.bravania.sdk.profile.domain.exception.ContactAlreadyTakenException
import ru.bravania.sdk.profile.domain.exception.NoConfirmedContactException
import ru.bravania.sdk.profile.domain.model.ContactEmail
import ru.bravania.sdk.profile.domain.model.ContactPhone
import ru.bravania.sdk.profile.domain.model.ContactType
import ru.bravania.sdk.profile.domain.model.Profile
import ru.bravania.sdk.replySlid
import ru.bravania.sdk.slidClient

@RunWith(RobolectricTestRunner::class)
class ProfileInteractorTest {
    private val server = MockWebServer()
    private val interactor = DaggerProfileSdkComponent.builder()
        .gateway(ProfileGatewayImpl(server.slidClient(), DefaultSlidConfig(endpoint = "https://id.test/"), Schedulers.trampoline()))
        .scheduler(Schedulers.trampoline())
        .build()
        .profileInteractor

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the profile and its valid contacts are read from slid, the auth contact being the secure one`() {
        // The third contact has no id and is dropped. Contact 5 is `auth_contact_id`, so it is
        // expected as the secure one.
        val user = """{"state":1,"desc":{"id":3,"login":"a@b.c","first_name":"Ann","avatar":"av1","auth_contact_id":5,
            "contacts":[{"id":5,"type":"phone","value":"7900","confirmed":1},{"id":6,"type":"email","value":"a@b.c","confirmed":0},{"type":"email","value":"x"}]}}"""
        // The same user reply is queued twice: once for `getProfile` and once for `getContacts`.
        server.replySlid(user)
        server.replySlid(user)
        // Subscribing before `getProfile` lets the stream receive the profile that is read.
        val changes = interactor.observeProfileDataChange().test()

        // The avatar address is the endpoint followed by `avatar/`, the avatar id and `.large`.
        val profile = Profile(username = "a@b.c", firstName = "Ann", avatarId = "https://id.test/avatar/av1.large", twoFactorAuthContactId = 5)
        assertEquals(profile, interactor.getProfile().blockingGet())
        assertEquals(
            listOf(ContactPhone(5, true, true, "7900"), ContactEmail(6, false, false, "a@b.c")),
            interactor.getContacts().blockingGet()
        )
        changes.assertValue(profile)
    }

    @Test
    fun `the password is kept without a confirmed contact and a taken contact is refused`() {
        // The only contact is unconfirmed, so the password change ends after reading the profile.
        server.replySlid("""{"state":1,"desc":{"id":3,"contacts":[{"id":6,"type":"email","value":"a@b.c","confirmed":0}]}}""")
        // `state` 0 with this message comes back as `ContactAlreadyTakenException`.
        server.replySlid("""{"state":0,"desc":{"message":"This contact has already been taken."}}""")

        interactor.changePassword("old", "new").test().assertError(NoConfirmedContactException::class.java)
        interactor.addContact(ContactType.PHONE, "7911").test().assertError(ContactAlreadyTakenException::class.java)

        // Only the profile lookup for user 3 and the contact add were sent, so no password change
        // request was made.
        assertEquals("/apiV3/user/profile?userId=3", server.takeRequest().path)
        assertEquals("/apiV3/contact/add", server.takeRequest().path)
    }
}
