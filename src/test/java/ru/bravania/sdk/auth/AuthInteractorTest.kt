/*
 * Exercises the auth interactor with two loopback servers, one for SLID and one for SLNet, over
 * one shared in-memory authentication storage. Login uses a reply from each server: the SLID id
 * and the SLNet user_id become the first two fields of Authenticated, and state emits each
 * resulting Authentication. Each interactor() call builds a new component over the same storage,
 * which is how the tests check what a later start would read. loggedIn records each pair handed to
 * the credentials handler.
 */
package ru.bravania.sdk.auth

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slid.DefaultSlidComponent
import ru.bravania.lib.slid.auth.AuthenticationStorageDemo
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.auth.CredentialsProviderImpl
import ru.bravania.lib.slnet.model.app.AppData
import ru.bravania.sdk.auth.data.AppDataProvider
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.AuthInteractorProxy
import ru.bravania.sdk.auth.domain.exception.AuthUnexpectedException
import ru.bravania.sdk.auth.domain.exception.CaptchaNeededException
import ru.bravania.sdk.auth.domain.exception.ConfirmationNeededException
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.ReasonEmpty
import ru.bravania.sdk.auth.domain.model.ReasonError
import ru.bravania.sdk.auth.domain.model.ReasonLogout
import ru.bravania.sdk.auth.domain.model.SourceLocal
import ru.bravania.sdk.auth.domain.model.SourceRemoteValidated
import ru.bravania.sdk.auth.domain.model.Unauthenticated
import ru.bravania.sdk.common.auth.AuthCredentialsHandler

@RunWith(RobolectricTestRunner::class)
class AuthInteractorTest {
    private val slid = MockWebServer()
    private val slnet = MockWebServer()
    /**
     * The storage starts with an app token and outlives every interactor built below, so a new
     * interactor sees whatever an earlier one stored or removed.
     */
    private val storage = AuthenticationStorageDemo().apply { appToken = "app" }
    private val loggedIn = mutableListOf<Pair<String, String>>()

    /**
     * The component does its work on the single scheduler rather than trampoline, so state changes
     * may arrive on another thread.
     */
    private fun interactor(): AuthInteractor = AuthInteractorProxy(
        DaggerAuthSdkComponent.builder()
            .context(RuntimeEnvironment.getApplication())
            .slidClient(DefaultSlidComponent(slid.url("/").toString(), "UA/1", 5, "pw", storage, transportScheduler = Schedulers.trampoline()).client)
            .slnetClient(DefaultSlnetComponent(endpoint = slnet.url("/").toString(), credentialsProvider = CredentialsProviderImpl(storage), transportScheduler = Schedulers.trampoline()).client)
            .appDataProvider(object : AppDataProvider {
                override fun getAppData() = AppData("android", "35", "1.0", "phone", "wifi", "light", "en", "RU")
            })
            .scheduler(Schedulers.single())
            .build()
            .interactor,
        object : AuthCredentialsHandler {
            override fun handleLoggedIn(username: String, password: String) =
                Completable.fromAction { loggedIn += username to password }
        }
    )

    private fun AuthInteractor.next(count: Int): List<Authentication> = state.take(count.toLong()).toList().blockingGet()

    /**
     * SLID replies keep MockResponse's default status of 200. The outcome the tests expect follows
     * the body's state field.
     */
    private fun slidReply(body: String) = slid.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    private fun slnetReply(body: String, code: Int = 200) =
        slnet.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))

    @After
    fun tearDown() {
        slid.shutdown()
        slnet.shutdown()
    }

    @Test
    fun `login signs in on both servers, is kept for the next start and logout ends it`() {
        val interactor = interactor()
        // With nothing stored yet, the first state is Unauthenticated with ReasonEmpty.
        assertEquals(Unauthenticated(ReasonEmpty), interactor.state.blockingFirst())
        slidReply("""{"state":1,"desc":{"id":9,"user_token":"ut","auth_contact_id":3,"contacts":[{"id":3,"type":"email","value":"a@b.c","confirmed":1}]}}""")
        slnetReply("""{"code":200,"user_id":42}""")

        interactor.login("a@b.c", "weakpass").blockingAwait()

        // SLID id 9 and SLNet user_id 42 appear here. The remote validation marks the password
        // given here as weak and reports an email.
        assertEquals(Authenticated(9, 42, true, SourceRemoteValidated(weakPassword = true, hasEmail = true)), interactor.state.blockingFirst())
        // The handler receives the credentials once, after the login succeeds.
        assertEquals(listOf("a@b.c" to "weakpass"), loggedIn)
        assertEquals("/v2/auth/slid", slnet.takeRequest().path)
        // A new interactor over the same storage restores the session with SourceLocal instead of
        // a remote validation.
        assertEquals(Authenticated(9, 42, true, SourceLocal), interactor().state.blockingFirst())

        // Logout needs its own SLID reply.
        slidReply("""{"state":1}""")
        interactor.logout().blockingAwait()
        assertEquals(Unauthenticated(ReasonLogout), interactor.state.blockingFirst())
        // This instance reports ReasonLogout, while a fresh one reports ReasonEmpty because the
        // stored session is gone.
        assertEquals(Unauthenticated(ReasonEmpty), interactor().state.blockingFirst())
    }

    @Test
    fun `slid refusals map to domain errors and nothing is stored`() {
        val interactor = interactor()
        // Replies are served in order: state 0 with captcha data answers the first login, and
        // state 2 with confirmation data answers the second.
        slidReply("""{"state":0,"desc":{"message":"Captcha needed.","captchaImg":"img","captchaSid":"sid"}}""")
        slidReply("""{"state":2,"desc":{"message":"Confirm","phone":"+70000000000","contactId":5,"TTL":60}}""")

        // On a Completable, blockingGet returns the error instead of throwing it, so the cast
        // checks which domain exception login ended with.
        val captcha = interactor.login("a@b.c", "pass").blockingGet() as CaptchaNeededException
        assertEquals("img" to "sid", captcha.captchaImg to captcha.captchaSid)
        val confirm = interactor.login("a@b.c", "pass").blockingGet() as ConfirmationNeededException
        assertEquals(Triple("+70000000000", 5L, 60), Triple(confirm.phone, confirm.contactId, confirm.ttl))

        // Neither refusal reaches the credentials handler, and a fresh interactor finds no stored
        // session.
        assertEquals(emptyList<Pair<String, String>>(), loggedIn)
        assertEquals(Unauthenticated(ReasonEmpty), interactor().state.blockingFirst())
    }

    @Test
    fun `a session that slnet refuses ends as unauthenticated with the refusal`() {
        val interactor = interactor()
        slidReply("""{"state":1,"desc":{"id":9,"user_token":"ut"}}""")
        slnetReply("""{"code":200,"user_id":42}""")
        interactor.login("a@b.c", "Strong1Pass").blockingAwait()
        // skip(1) drops the current Authenticated state, so the observer sees only what follows
        // the second login.
        val states = interactor.state.skip(1).test()
        slidReply("""{"state":1,"desc":{"id":9,"user_token":"ut"}}""")
        // SLID accepts the second sign-in while SLNet answers 401.
        slnetReply("""{"code":401,"codestring":"unauthenticated"}""", 401)

        // The 401 reaches the caller as AuthUnexpectedException.
        assertTrue(interactor.login("a@b.c", "Strong1Pass").blockingGet() is AuthUnexpectedException)

        // The wait is needed because state is emitted on the single scheduler's thread.
        states.awaitCount(1)
        assertTrue((states.values().single() as Unauthenticated).reason is ReasonError)
        // The only new state carries ReasonError, and a fresh interactor shows that the stored
        // session was removed.
        assertEquals(Unauthenticated(ReasonEmpty), interactor().state.blockingFirst())
    }
}
