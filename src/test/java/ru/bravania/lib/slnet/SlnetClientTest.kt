/*
 * Drives the SLNet client that DefaultSlnetComponent builds against a MockWebServer rooted at
 * /json/. Each test queues answers in call order, calls a service, then takes the recorded
 * requests in order to check paths, JSON bodies and headers. The trampoline scheduler runs the
 * transport on the calling thread, so blockingGet calls run synchronously in the test. The cookie
 * jar, user id storage and credentials are in-memory objects the test also holds, so a test can
 * seed or read the user id and see session cookies carried between calls. A transport listener
 * records completed requests and I/O failures in two lists that the tests count.
 */
package ru.bravania.lib.slnet

import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.security.MessageDigest
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.bravania.lib.slnet.auth.Credentials
import ru.bravania.lib.slnet.auth.InMemoryCookieJar
import ru.bravania.lib.slnet.auth.InMemoryCredentialsProvider
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.slnet.auth.SlnetUnauthenticated
import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.exception.SlnetDeviceNotFoundException
import ru.bravania.lib.slnet.exception.SlnetDeviceOfflineException
import ru.bravania.lib.slnet.exception.SlnetNoUserIdException
import ru.bravania.lib.slnet.exception.SlnetStorageException
import ru.bravania.lib.slnet.exception.SlnetUnauthenticatedException
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener
import ru.bravania.lib.slnet.looper.Answer
import ru.bravania.lib.slnet.looper.LooperStateSucceed
import ru.bravania.lib.slnet.model.app.AppData
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdOrder
import ru.bravania.lib.slnet.model.cmd.CmdStatus
import ru.bravania.lib.slnet.model.cmd.IntVariable
import ru.bravania.lib.slnet.model.cmd.StringVariable
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.lib.slnet.model.device.Function
import ru.bravania.lib.slnet.model.device.SpeedSettings
import ru.bravania.lib.slnet.model.device.Units
import ru.bravania.lib.slnet.model.agreement.Agreement
import ru.bravania.lib.slnet.model.event.Period
import ru.bravania.lib.slnet.model.news.NewsRequest
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.lib.slnet.model.share.UnShareDeviceRequest
import ru.bravania.lib.slnet.model.track.StopNode
import ru.bravania.lib.slnet.model.track.StopSlice
import ru.bravania.lib.slnet.model.track.TrackSlice
import ru.bravania.lib.slnet.model.track.UnsupportedSlice
import ru.bravania.lib.slnet.model.track.TracksRequest
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.trunk.TrunkLinkExpiration
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest

/**
 * The SLNet client as DefaultSlnetComponent builds it, against a loopback server.
 */
class SlnetClientTest {

    /**
     * Each test starts its own server, and tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Starts empty: user calls fail without a stored id, and sign-in stores the id the server
     * returns.
     */
    private val userIds = InMemoryUserIdStorage()
    /**
     * Filled by the listener below with one entry per request that got an HTTP answer of any
     * status; the failed list gets one entry per transport failure.
     */
    private val completed = mutableListOf<Request>()
    private val failed = mutableListOf<IOException>()
    /**
     * The credentials hold the SLID user id "77" and the token "secret", which serve as the
     * username and password of the digest answer.
     */
    private val component = DefaultSlnetComponent(
        endpoint = server.url("/json/").toString(),
        cookieJar = InMemoryCookieJar(),
        userIdStorage = userIds,
        credentialsProvider = InMemoryCredentialsProvider().apply { current = Credentials(token = "secret", userId = "77") },
        transport = OkHttpClient(),
        transportListener = object : SlnetTransportListener {
            override fun onRequestCompleted(request: Request) { completed += request }
            override fun onRequestFailure(request: Request, e: IOException) { failed += e }
        },
        transportScheduler = Schedulers.trampoline()
    )
    /**
     * The component is kept as well, for its loopers.
     */
    private val client = component.client

    @After
    fun tearDown() = server.shutdown()

    /**
     * The HTTP status defaults to 200; the error tests pass 500 together with a JSON error body.
     */
    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Reads the request body as a JSON object. The body buffer is consumed, so call this only once
     * per request.
     */
    private fun RecordedRequest.json() = JsonParser.parseString(body.readUtf8()).asJsonObject

    /**
     * Lowercase hex MD5, the hash that digest authentication uses at each step.
     */
    private fun md5(value: String) =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * blockingGet wraps checked exceptions, such as these IOExceptions, in a RuntimeException.
     */
    private inline fun <reified T : Throwable> failure(block: () -> Any): T {
        // runCatching catches whatever the block throws; a block that returns normally gives null,
        // so the check below fails.
        val error = runCatching { block() }.exceptionOrNull()
        // Accepts the error itself or its direct cause, one level deep. Anything else, including
        // no error at all, fails the test and shows the actual error.
        return error as? T ?: error?.cause as? T ?: throw AssertionError("expected ${T::class.simpleName}: $error")
    }

    @Test
    fun signInAnswersTheDigestChallengeAndLaterCallsUseTheSessionAndUserId() {
        // The first answer is a 401 challenge with realm, nonce, qop auth and opaque, so the
        // client must repeat the request with an Authorization header.
        server.enqueue(MockResponse().setResponseCode(401)
            .setHeader("WWW-Authenticate", """Digest realm="slnet", nonce="n1", qop="auth", opaque="o1""""))
        // The second answer accepts the sign-in and sets the session cookie sid=abc, which the
        // later data request must send.
        server.enqueue(json("""{"user_id":42}""").setHeader("Set-Cookie", "sid=abc; Path=/"))
        server.enqueue(json("""{"user_data":{"devices":[{"device_id":7,"alias":"Car","functions":["state","superuser"]}],"shared_devices":[]}}"""))

        // These fields travel inside the sign-in body under app_data.
        val appData = AppData("android", "14", "1.0", "Pixel", "wifi", "dark", "en", "en_US")
        assertEquals(42L, client.app.sendAppData(appData).blockingGet().userId)
        assertEquals(42L, userIds.userId)

        val challenged = server.takeRequest()
        assertEquals("/json/v2/auth/slid", challenged.path)
        val sent = challenged.json()
        assertEquals("77", sent["slid_user_id"].asString)
        assertEquals("wifi", sent["app_data"].asJsonObject["network_type"].asString)
        // The first request announces digest support with DigestAuth: true before any challenge
        // arrives.
        assertEquals("true", challenged.getHeader("DigestAuth"))
        val answered = server.takeRequest()
        val authorization = answered.getHeader("Authorization")!!
        // The client picks its own cnonce, so the test reads it from the header to rebuild the
        // expected response.
        val cnonce = Regex("cnonce=\"([^\"]+)\"").find(authorization)!!.groupValues[1]
        // The expected response is MD5 of four parts joined by colons. The first is md5 of
        // user:realm:password, here 77:slnet:secret. Then come the nonce n1, nonce count 00000001,
        // the cnonce and qop auth. The last is md5 of method:uri.
        val expected = md5("${md5("77:slnet:secret")}:n1:00000001:$cnonce:auth:${md5("POST:/json/v2/auth/slid")}")
        assertTrue(authorization, authorization.startsWith("Digest username=\"77\", realm=\"slnet\", nonce=\"n1\""))
        assertTrue(authorization, authorization.contains("response=\"$expected\", opaque=\"o1\""))

        // The user id 42 that sign-in stored forms the path of this call.
        val device = client.user.getDevices().blockingGet().devices!!.own!!.single()
        // Function names in the JSON map to enum values: "state" to STATE and "superuser" to
        // SUPER_USER.
        assertEquals(listOf(Function.STATE, Function.SUPER_USER), device.functions)
        val devices = server.takeRequest()
        assertEquals("/json/v3/user/42/data", devices.path)
        assertEquals("sid=abc", devices.getHeader("Cookie"))
    }

    @Test
    fun serverErrorsMapToExceptionsAndLostSessionsAreReported() {
        // A stored user, so the unauthorized answer has an id to clear.
        userIds.userId = 42
        // Subscribed before the calls; only the last one, the 401, publishes an access event.
        val access = client.access.observeAccess().test()
        // Four answers for four getDevice calls: code 1005 inside a 200 body, a bare 409, code 500
        // with status 500, and a bare 401.
        server.enqueue(json("""{"code":1005,"codestring":"Device is offline"}"""))
        server.enqueue(MockResponse().setResponseCode(409))
        server.enqueue(json("""{"code":500,"codestring":"Oops"}""", code = 500))
        server.enqueue(MockResponse().setResponseCode(401))

        // A 200 answer can still fail: its code 1005 maps to the offline exception, with the
        // codestring as description.
        assertEquals("Device is offline", failure<SlnetDeviceOfflineException> { client.device.getDevice(7).blockingGet() }.description)
        failure<SlnetDeviceNotFoundException> { client.device.getDevice(7).blockingGet() }
        // A code with no exception of its own gives the generic code exception carrying that code.
        assertEquals(500, failure<SlnetCodeException> { client.device.getDevice(7).blockingGet() }.code)
        // The 401 clears the stored id to -1 and publishes SlnetUnauthenticated as the single
        // access value.
        failure<SlnetUnauthenticatedException> { client.device.getDevice(7).blockingGet() }
        assertEquals(-1L, userIds.userId)
        assertTrue(access.values().single() is SlnetUnauthenticated)
        // All four calls got HTTP answers, so each counts as completed and none as failed.
        assertEquals(4, completed.size)
        assertTrue(failed.isEmpty())

        // With the server down, the fifth call fails in the transport. The IOException reaches the
        // caller, directly or as a cause, and the listener records exactly one failure.
        server.shutdown()
        failure<IOException> { client.device.getDevice(7).blockingGet() }
        assertEquals(1, failed.size)
    }

    @Test
    fun userCallsNeedAStoredUserId() {
        // With no stored id the call fails before any request is made.
        failure<SlnetNoUserIdException> { client.user.getDevices().blockingGet() }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun commandsArePostedAndReadAndTheirOrderIsVerifiedAfterStoring() {
        // The expected timeout of 20 equals time_stop 130 minus now 110; status 1 is expected to
        // read as InProgress.
        server.enqueue(json("""{"device_id":7,"cmd_id":"c1","type":"arm","value":1,"status":1,"time_start":100,"time_stop":130,"now":110}"""))
        // In the library command, the attribute's target_value 1 is expected as affected true, the
        // sms codes keep their order, and button becomes position.
        server.enqueue(json("""{"library":{"url":"u","commands":[{"key":"arm","localized_title":"Arm","attribute":{"key":"arm","target_value":1},
            "sms":[{"target_value":1,"code":"11"},{"target_value":0,"code":"10"}],"button":"2"}]}}"""))
        // Two storage answers: the first reads back the order ign, arm and the second only arm.
        server.enqueue(json("""{"any":{"android_cmd_order":"{\"order\":[\"ign\",\"arm\"]}"}}"""))
        server.enqueue(json("""{"any":{"android_cmd_order":"{\"order\":[\"arm\"]}"}}"""))

        // CmdInput's true is sent as target_value 1, and the variables list becomes one object
        // keyed by name, with strings and ints kept as their JSON types.
        val state = client.cmd.postCmd(7, CmdInput("arm", true, listOf(StringVariable("a", "b"), IntVariable("n", 3)))).blockingGet()
        assertEquals(CmdStatus.InProgress, state.status)
        assertEquals(20L, state.timeout)
        val posted = server.takeRequest()
        assertEquals("/json/v1/device/7/cmd", posted.path)
        assertEquals("""{"type":"arm","target_value":1,"variables":{"a":"b","n":3}}""", posted.body.readUtf8())

        val command = client.cmd.getCmdLibrary(7).blockingGet().library!!.commands!!.single()
        assertEquals("Arm", command.name)
        assertEquals(true, command.affected!!.targetValue)
        assertEquals(listOf("11", "10"), command.sms!!.map { it.code })
        assertEquals("2", command.position)
        assertEquals("/json/v1/device/7/ctrls_library", server.takeRequest().path)

        // Each setCmdOrder makes one request whose answer holds the stored order. Here it matches
        // the order sent, so the call completes.
        client.cmd.setCmdOrder(7, CmdOrder("ign", "arm")).blockingAwait()
        val stored = server.takeRequest()
        assertEquals("/json/v2/device/7/any/android_cmd_order", stored.path)
        // The second store gets back only arm, which differs from the order sent, so the call
        // fails with SlnetStorageException.
        failure<SlnetStorageException> { client.cmd.setCmdOrder(7, CmdOrder("ign", "arm")).blockingAwait() }
    }

    @Test
    fun aFailedMobileViewReadIsFetchedAgain() {
        // A failed read is not remembered: the next getUnits asks again and reads distance 1.
        server.enqueue(json("""{"code":500,"codestring":"Oops"}""", code = 500))
        server.enqueue(json("""{"mobile_view":{"units":{"distance":1}}}"""))

        failure<SlnetCodeException> { client.settings.getUnits(7).blockingGet() }
        assertEquals(Units(1), client.settings.getUnits(7).blockingGet())
        assertEquals(2, server.requestCount)
    }

    @Test
    fun mobileViewIsReadOnceUntilItIsWritten() {
        // Three answers: one mobile_view read, an empty answer for the write, and a fresh read
        // after it.
        server.enqueue(json("""{"mobile_view":{"settings":{"max_speed":90,"avg_speed":20},"units":{"distance":1}}}"""))
        server.enqueue(MockResponse())
        server.enqueue(json("""{"mobile_view":{"units":{"distance":3}}}"""))

        // max_speed and avg_speed map to overSpeed and speedAboveAvg.
        assertEquals(SpeedSettings(overSpeed = 90, speedAboveAvg = 20), client.settings.getSpeedSettings(7).blockingGet())
        // This is answered from the first read with no new request; the total of 3 requests below
        // depends on that.
        assertEquals(Units(1), client.settings.getUnits(7).blockingGet())
        // Writing drops the kept view, so the next read goes to the server and sees distance 3.
        client.settings.setSpeedSettings(7, SpeedSettings(overSpeed = 100)).blockingAwait()
        assertEquals(Units(3), client.settings.getUnits(7).blockingGet())

        // requestLine with the HTTP version cut off.
        assertEquals("GET /json/v3/device/7/mobile_view", server.takeRequest().requestLine.substringBeforeLast(' '))
        val written = server.takeRequest()
        assertEquals("POST", written.method)
        // Only the field that was given is sent; speedAboveAvg, left unset, is omitted.
        assertEquals("""{"settings":{"max_speed":100}}""", written.body.readUtf8())
        assertEquals(3, server.requestCount)
    }

    @Test
    fun tracksSlicesAndEventsTravelWithTheirTimes() {
        // A TRACK slice with one point, and a STOP slice whose node carries waiting_time 300.
        server.enqueue(json("""{"slices":[{"id":1,"version":2,"type":"TRACK","way":[{"y":55.5,"x":37.5,"t":1000,"s":40,"i":2}]},
            {"id":2,"type":"STOP","node":{"y":55.6,"x":37.6,"t":2000,"type":"STOP","waiting_time":300},"waiting_time":300}]}"""))
        server.enqueue(json("""{"slices":[{"id":3,"version":1,"nodes":[{"y":55.5,"x":37.5,"t":1000,"s":40,"i":2}]}]}"""))
        server.enqueue(json("""{"events":[{"evtId":1090,"groupId":4,"srcId":1,"errId":0,"ts":1500}]}"""))

        val (track, stop) = client.track.getTracks(7, TracksRequest(emptyList())).blockingGet().slices!!
        // A point's time t is in seconds: 1000 becomes Date(1_000_000) in milliseconds.
        assertEquals(Date(1_000_000), ((track as TrackSlice).way!!.single() as ru.bravania.lib.slnet.model.track.DataNode).date)
        assertEquals(300, ((stop as StopSlice).node as StopNode).waitingTime)
        assertEquals("/json/v2/device/7/tracks", server.takeRequest().path)

        // SlicesData dates are sent as seconds: 1_000_000 ms goes out as begin 1000, and 2_000_000
        // ms as end 2000.
        val slices = client.trackSupport.obtainSlices(7, SlicesData(Date(1_000_000), Date(2_000_000), emptyList())).blockingGet()
        assertEquals(Date(1_000_000), slices.slices.single().nodes.single().date)
        val sliced = server.takeRequest().json()
        assertEquals(1000L, sliced["begin"].asLong)
        assertEquals(2000L, sliced["end"].asLong)

        // Period 1000..2000 is sent as begin_ts and end_ts with the values unchanged.
        val event = client.event.getEventsV5(7, Period(1000, 2000)).blockingGet().events!!.single()
        assertEquals(1500L, event.timestamp)
        val asked = server.takeRequest()
        assertEquals("/json/v5/device/7/events", asked.path)
        assertEquals("""{"begin_ts":1000,"end_ts":2000}""", asked.body.readUtf8())
    }

    @Test
    fun aSliceOfAnUnknownTypeIsUnsupportedAndTheTrackStillReads() {
        // The second slice has the type PARKING, which no slice class handles.
        server.enqueue(json("""{"slices":[{"id":1,"type":"TRACK","way":[{"y":55.5,"x":37.5,"t":1000}]},{"id":2,"version":1,"type":"PARKING"}]}"""))

        val (track, unknown) = client.track.getTracks(7, TracksRequest(emptyList())).blockingGet().slices!!
        assertEquals(1L, (track as TrackSlice).id)
        // It reads as UnsupportedSlice with id 2, version 1 and null for its other two fields, and
        // the first slice still parses.
        assertEquals(UnsupportedSlice(2, 1, null, null), unknown)
    }

    @Test
    fun aSupportPointWithNullCoordinatesHasNoneAndTheSliceStillReads() {
        // The first node has null coordinates, and the second has real ones.
        server.enqueue(json("""{"slices":[{"id":3,"version":1,"nodes":[{"y":null,"x":null,"t":1000},{"y":55.5,"x":37.5,"t":1010}]}]}"""))

        val nodes = client.trackSupport.obtainSlices(7, SlicesData(Date(1_000_000), Date(2_000_000), emptyList())).blockingGet()
            .slices.single().nodes
        // Null x and y stay null rather than becoming zero.
        assertEquals(listOf(null to null, 55.5 to 37.5), nodes.map { it.lat to it.lng })
    }

    @Test
    fun userServicesCallThePathsOfTheStoredUser() {
        // The stored id 42 goes into each of these paths.
        userIds.userId = 42
        // Three answers, for news, products and silent push in that order.
        server.enqueue(json("""{"news":[{"id":5,"title":"Hello","is_read":false}],"total":1}"""))
        server.enqueue(json("""{"hash":"h1","products":{"items":[{"group_name":"cars","parent":"root"}]}}"""))
        server.enqueue(json("""{"mode":true}"""))

        // NewsRequest's offset and limit are sent as the JSON body.
        assertEquals("Hello", client.news.getNews(NewsRequest(offset = 0, limit = 10)).blockingGet().news!!.single().title)
        assertEquals("cars", client.products.getProducts().blockingGet().products!!.items!!.single().groupName)
        assertEquals(true, client.userSettings.isSilentPushEnabled().blockingGet())

        val news = server.takeRequest()
        assertEquals("/json/v1/user/42/get_news_by_offset", news.path)
        assertEquals("""{"offset":0,"limit":10}""", news.body.readUtf8())
        assertEquals("/json/v1/user/42/products", server.takeRequest().path)
        assertEquals("/json/v1/user/42/silent_push", server.takeRequest().path)
    }

    @Test
    fun deviceServicesSendTheirBodiesAndReadTheirAnswers() {
        // Five answers, one for each device service call below, in order.
        server.enqueue(json("""{"trunk":{"link":"https://t/1","expiration":{"start":10,"end":20}}}"""))
        server.enqueue(json("""{"share_info":[{"user_id":"u1","roles":[{"role":"user","expiration":5}]}]}"""))
        server.enqueue(json("""{"begin":10,"end":20,"scores":[{"ts":15,"score":80}]}"""))
        server.enqueue(json("""{"user_data":{"devices":[{"device_id":7,"ua_url":"https://ua"}]}}"""))
        server.enqueue(json("""{"request_id":"r1","ts":30}"""))

        val link = client.trunk.generateLink(7, TrunkLinkRequest(TrunkLinkExpiration(10, 20), "car")).blockingGet().trunk
        assertEquals(20L, link.expiration!!.end)
        // The request sends its roles under unshare_roles, together with the user id.
        val shared = client.share.shareDevice(7, UnShareDeviceRequest(listOf("user"), "u1")).blockingGet()
        assertEquals(5L, shared.shareInfo!!.single().roles!!.single().expiration)
        // forDay(10, 20) sends begin 10, end 20 and group_interval day.
        assertEquals(80, client.scoring.getDrivingHistory(7, InputDrivingHistory.forDay(10, 20)).blockingGet().scores!!.single().score)
        assertEquals("https://ua", client.agreement.update(7, Agreement(true)).blockingGet().userData!!.devices!!.single().uaUrl)
        assertEquals("r1", client.obd.requestObdErrors(7).blockingGet().requestId)

        val trunk = server.takeRequest()
        assertEquals("/json/v1/device/7/trunk_link", trunk.path)
        assertEquals("""{"expiration":{"start":10,"end":20},"description":"car"}""", trunk.body.readUtf8())
        assertEquals("""{"unshare_roles":["user"],"user_id":"u1"}""", server.takeRequest().body.readUtf8())
        assertEquals("""{"begin":10,"end":20,"group_interval":"day"}""", server.takeRequest().body.readUtf8())
        assertEquals("""{"agreement":true}""", server.takeRequest().body.readUtf8())
        assertEquals("/json/v1/device/7/param/CNTERR", server.takeRequest().path)
    }

    @Test
    fun deviceLooperPublishesTheDeviceItPolls() {
        // One device answer, with arm set to true.
        server.enqueue(json("""{"data":{"device_id":7,"alias":"Car","state":{"arm":true}}}"""))

        // setDeviceId and start both get 7; the looper polls the device's data path and publishes
        // its states.
        val looper = component.deviceLooper
        looper.setDeviceId(7)
        looper.start(7)
        // Waits up to 5 seconds for the first success state, skipping any other states published
        // before it; stop then ends the polling.
        val state = looper.state.filter { it is LooperStateSucceed }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        looper.stop()

        assertEquals(true, (state as LooperStateSucceed).device.state!!.arm)
        assertEquals("/json/v3/device/7/data", server.takeRequest().path)
    }

    @Test
    fun stateLooperAnswersWithTheDeviceItPolls() {
        server.enqueue(json("""{"data":{"device_id":7,"alias":"Car","state":{"arm":true}}}"""))

        // loop takes a Device and emits answers; only the first one, within 5 seconds, is taken.
        val answer = component.stateLooper.loop(Device(id = 7)).timeout(5, TimeUnit.SECONDS).blockingFirst()

        // A success answer carries the polled device together with its state.
        assertEquals(true, (answer as Answer.Success).device.state!!.arm)
        assertEquals("/json/v3/device/7/data", server.takeRequest().path)
    }
}
