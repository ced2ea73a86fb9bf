/*
 * Drives the SLID client that DefaultSlidComponent builds against a MockWebServer on loopback.
 * Each test queues JSON answers in the order the client will ask for them, calls a service through
 * blockingGet, then takes the recorded requests in that same order to check paths, form bodies and
 * headers. The storage object is shared by the component and the test. A test seeds the user id
 * and tokens in it before a call and reads it afterwards to see what the client stored or cleared.
 * Authentication events are caught by a TestObserver that is subscribed before the call that
 * produces them.
 */
package ru.bravania.lib.slid

import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.bravania.lib.slid.auth.AuthenticationCompleted
import ru.bravania.lib.slid.auth.AuthenticationFailed
import ru.bravania.lib.slid.auth.AuthenticationImpl
import ru.bravania.lib.slid.auth.AuthenticationStorageDemo
import ru.bravania.lib.slid.exception.SlidCaptchaNeededException
import ru.bravania.lib.slid.exception.SlidConfirmationNeededException
import ru.bravania.lib.slid.exception.SlidContactConfirmationNeededException
import ru.bravania.lib.slid.exception.SlidFormException
import ru.bravania.lib.slid.exception.SlidInvalidUserTokenException
import ru.bravania.lib.slid.exception.SlidNoUserIdException
import ru.bravania.lib.slid.model.SlidGsonBuilder
import ru.bravania.lib.slid.model.contact.ContactType
import ru.bravania.lib.slid.model.feedback.Comment

/**
 * The SLID client as DefaultSlidComponent builds it, against a loopback server.
 */
class SlidClientTest {

    /**
     * Each test gets its own server, started at construction, so queued answers and request counts
     * never carry over between tests; tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The login test expects the app token "app" in the token header, and the renewal test expects
     * it to be replaced by "new".
     */
    private val storage = AuthenticationStorageDemo().apply { appToken = "app" }
    /**
     * appId 5 and appPassword "pw" reappear in the application code and token requests as appId=5
     * and as secrets hashed from "pw". Schedulers.io runs the transport off the test thread, and
     * blockingGet waits for it.
     */
    private val client = DefaultSlidComponent(
        endpoint = server.url("/").toString(),
        userAgent = "UA/1",
        appId = 5,
        appPassword = "pw",
        storage = storage,
        transport = OkHttpClient(),
        transportScheduler = Schedulers.io()
    ).client

    @After
    fun tearDown() = server.shutdown()

    /**
     * Every answer is labelled as JSON so that the client's converter reads the body.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Lowercase hex of a digest, two digits per byte, in the form the hashed fields are expected
     * to take on the wire.
     */
    private fun hex(algorithm: String, value: String) =
        MessageDigest.getInstance(algorithm).digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * blockingGet wraps checked exceptions, such as these IOExceptions, in a RuntimeException.
     */
    private inline fun <reified T : Throwable> failure(block: () -> Any): T {
        // runCatching catches whatever the block throws; a block that returns normally gives null,
        // so the check below fails.
        val error = runCatching { block() }.exceptionOrNull()
        // Accepts the error itself or its direct cause, one level deep. Anything else, including
        // no error at all, fails the test and puts the actual error in the message.
        return error as? T ?: error?.cause as? T ?: throw AssertionError("expected ${T::class.simpleName}: $error")
    }

    @Test
    fun commentDatesReadOnTwoThreadsAtOnceComeOutRight() {
        // Both threads share one Gson instance, so any date parser inside it is used concurrently.
        val gson = SlidGsonBuilder().build()
        // Both dates carry a +0000 offset, so the expected epoch milliseconds are the UTC
        // instants, with millisecond parts 678 and 111.
        val json = """{"created":"2020-01-02T03:04:05.678+0000","updated":"2021-06-07T08:09:10.111+0000"}"""
        val pool = Executors.newFixedThreadPool(2)
        // Two tasks of 2000 parses each start together on a two-thread pool, so the parsing
        // overlaps.
        val reads = List(2) { pool.submit(Callable { List(2000) { gson.fromJson(json, Comment::class.java) } }) }

        // get() waits for each task and rethrows any parse failure. Every one of the 4000 comments
        // must give both exact times.
        reads.flatMap { it.get() }.forEach { assertEquals(listOf(1577934245678L, 1623053350111L), listOf(it.created?.time, it.updated?.time)) }
        pool.shutdown()
    }

    @Test
    fun loginSendsTheHashedPasswordAndStoresTheSignedInUser() {
        // Subscribed before login so that the single event the login emits is recorded.
        val events = client.authentication.observeAuthentication().test()
        server.enqueue(json("""{"state":1,"desc":{"id":9,"user_token":"ut","auth_contact_id":3}}"""))

        // The login answer's desc carries id, user_token and auth_contact_id; the id 9 comes back
        // as the user's id.
        assertEquals(9L, client.login.loginByCredentials("me@example.com", "pass", null, null).blockingGet().user!!.id)

        val request = server.takeRequest()
        assertEquals("/apiV3/user/login", request.path)
        // The body is form-encoded: the @ in the login is percent-encoded, and the password is
        // sent as SHA-1 hex rather than in plain text.
        assertEquals("login=me%40example.com&pass=${hex("SHA-1", "pass")}", request.body.readUtf8())
        assertEquals("app", request.getHeader("token"))
        // No user is signed in before login, so no User-Token header is sent.
        assertNull(request.getHeader("User-Token"))
        assertEquals("UA/1", request.getHeader("User-Agent"))
        // After a successful login the storage holds the user's id and token, and the event
        // carries id 9, token "ut" and contact id 3.
        assertEquals(9L, storage.userId)
        assertEquals("ut", storage.userToken)
        events.assertValue(AuthenticationImpl(9, "ut", 3))
    }

    @Test
    fun refusedAppTokenIsRenewedAndTheRequestRepeated() {
        // A signed-in user is seeded so that the profile request carries userId=3 and User-Token
        // ut.
        storage.userId = 3
        storage.userToken = "ut"
        // Four answers in call order: the profile request is refused as Unauthorized, the code and
        // token requests renew the app token, and the repeated profile request succeeds.
        server.enqueue(json("""{"state":0,"desc":{"message":"Unauthorized."}}"""))
        server.enqueue(json("""{"state":1,"desc":{"code":"c1"}}"""))
        server.enqueue(json("""{"state":1,"desc":{"token":"new"}}"""))
        server.enqueue(json("""{"state":1,"desc":{"id":3,"first_name":"Ann"}}"""))

        assertEquals("Ann", client.user.profile().blockingGet().user!!.firstName)

        val refused = server.takeRequest()
        assertEquals("/apiV3/user/profile?userId=3", refused.path)
        assertEquals("ut", refused.getHeader("User-Token"))
        val code = server.takeRequest()
        // The code request sends the MD5 hex of the app password as its secret and carries no
        // token header.
        assertEquals("/apiV3/application/getCode?appId=5&secret=${hex("MD5", "pw")}", code.path)
        assertNull(code.getHeader("token"))
        // The token request hashes the app password with the code just received appended ("pw"
        // then "c1"), so each renewal needs a fresh code.
        assertEquals("/apiV3/application/getToken?appId=5&secret=${hex("MD5", "pwc1")}", server.takeRequest().path)
        // The repeated profile request uses the new token, and the storage keeps it for later
        // calls.
        assertEquals("new", server.takeRequest().getHeader("token"))
        assertEquals("new", storage.appToken)
    }

    @Test
    fun errorAnswersMapToExceptions() {
        // A stored user id lets the last call go out; its invalid-token answer must reset the id
        // to -1.
        storage.userId = 3
        val events = client.authentication.observeAuthentication().test()
        // The answers follow the order of the four calls below: state 0 with captcha fields, state
        // 0 with field errors, state 2 with a phone, and state 0 with an invalid user token.
        server.enqueue(json("""{"state":0,"desc":{"message":"Captcha needed.","captchaImg":"img","captchaSid":"sid"}}"""))
        server.enqueue(json("""{"state":0,"desc":{"login":["Login cannot be blank."]}}"""))
        server.enqueue(json("""{"state":2,"desc":{"message":"Confirm","phone":"+70000000000","contactId":5,"TTL":60}}"""))
        server.enqueue(json("""{"state":0,"desc":{"message":"Invalid user token."}}"""))

        val captcha = failure<SlidCaptchaNeededException> { client.login.loginByCredentials("me", "pass", null, null).blockingGet() }
        // The captchaImg and captchaSid from desc reach the exception unchanged.
        assertEquals("img" to "sid", captcha.captchaImg to captcha.captchaSid)
        // A desc that maps field names to lists of messages becomes the exception's errors map.
        val form = failure<SlidFormException> { client.login.loginByCredentials("", "pass", null, null).blockingGet() }
        assertEquals(mapOf("login" to listOf("Login cannot be blank.")), form.errors)
        val confirm = failure<SlidConfirmationNeededException> { client.login.loginByCredentials("me", "pass", null, null).blockingGet() }
        // contactId and TTL are read as a Long and an Int.
        assertEquals(Triple("+70000000000", 5L, 60), Triple(confirm.phone, confirm.contactId, confirm.ttl))
        val refused = failure<SlidInvalidUserTokenException> { client.user.profile().blockingGet() }

        // An invalid user token signs the user out: the id goes back to -1. The observer's only
        // event is a failure carrying that same exception, so the three login failures before it
        // emit no event.
        assertEquals(-1L, storage.userId)
        events.assertValue(AuthenticationFailed(refused))
    }

    @Test
    fun aConfirmationAnswerWithoutAPhoneAsksToConfirmTheContact() {
        // State 2 with only a message and no phone.
        server.enqueue(json("""{"state":2,"desc":{"message":"Confirm the contact"}}"""))

        // Without a phone the client raises the contact-confirmation exception rather than
        // SlidConfirmationNeededException, and keeps the server's message.
        val confirm = failure<SlidContactConfirmationNeededException> { client.login.loginByCredentials("me", "pass", null, null).blockingGet() }
        assertEquals("Confirm the contact", confirm.message)
    }

    @Test
    fun accountServicesSendTheirFieldsAndReadTheirAnswers() {
        // Three answers for the three calls: a bare success for forget, a new captcha, and an
        // issue whose comments sit under fields.comment.comments.
        server.enqueue(json("""{"state":1}"""))
        server.enqueue(json("""{"state":1,"desc":{"captchaImg":"img2","captchaSid":"sid2"}}"""))
        server.enqueue(json("""{"state":1,"desc":{"id":"10","key":"AND-1","self":"s","fields":{"summary":"Hi","comment":{"comments":[{"author":{"displayName":"Support","name":"sup"},"body":"Ok"}]}}}}"""))

        client.restore.forget("me@example.com", "sid", "1234").blockingGet()
        assertEquals("img2", client.captcha.refreshCaptcha("sid").blockingGet().captcha!!.img)
        // The issue's comments are read from that nested path into a flat list.
        val issue = client.feedback.getIssue("10").blockingGet().issue!!
        assertEquals("Support", issue.comments!!.single().author!!.displayName)

        val forget = server.takeRequest()
        assertEquals("/apiV3/user/forget", forget.path)
        // Forget posts the contact, the captcha sid and the user's code as form fields.
        assertEquals("contact=me%40example.com&captchaSid=sid&captchaCode=1234", forget.body.readUtf8())
        assertEquals("/apiV3/captcha/refresh?captchaSid=sid", server.takeRequest().path)
        assertEquals("/apiV3/jira/issue/10", server.takeRequest().path)
    }

    @Test
    fun contactsUseTheStoredUserAndLogoutForgetsIt() {
        // A seeded user. addContact sends userId=3 from storage even though the caller passes no
        // id.
        storage.userId = 3
        storage.userToken = "ut"
        val events = client.authentication.observeAuthentication().test()
        server.enqueue(json("""{"state":1,"desc":{"id":11,"type":"email","value":"a@b.c","confirmed":0}}"""))
        // Only two answers are queued, for add and logout; the verify call later must not reach
        // the server.
        server.enqueue(json("""{"state":1}"""))

        assertEquals(11L, client.contact.addContact(ContactType.email, "a@b.c").blockingGet().contact!!.id)
        val added = server.takeRequest()
        assertEquals("/apiV3/contact/add", added.path)
        assertEquals("userId=3&type=email&value=a%40b.c", added.body.readUtf8())

        // Logout clears the stored user id to -1 and emits AuthenticationCompleted as the only
        // event.
        client.login.logout().blockingGet()
        assertEquals("/apiV3/user/logout", server.takeRequest().path)
        assertEquals(-1L, storage.userId)
        events.assertValue(AuthenticationCompleted)

        // With no stored user the verify call fails before any request is made, so the count stays
        // at 2.
        failure<SlidNoUserIdException> { client.contact.verifyContact(11).blockingGet() }
        assertEquals(2, server.requestCount)
    }
}
