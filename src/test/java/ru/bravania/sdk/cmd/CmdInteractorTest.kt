/*
 * Builds the command stack from the real engine, repository and GSM worker over a MockWebServer
 * whose dispatcher answers by path. One server therefore serves the library, order, device data
 * and command state calls in whatever order they come. postArm posts the arm command for device 7
 * and collects that device's states. Repository, worker and interactor share one single-thread
 * scheduler, so tests wait with timeouts and awaitCount. cmdStatus sets what a poll of the command
 * reports, and the last test drives CmdEngineImpl directly with a worker that never finishes.
 */
package ru.bravania.sdk.cmd

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.auth.Credentials
import ru.bravania.lib.slnet.auth.InMemoryCookieJar
import ru.bravania.lib.slnet.auth.InMemoryCredentialsProvider
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.slnet.model.cmd.CmdLibrary
import ru.bravania.lib.time.KotlinTimeProvider
import ru.bravania.sdk.cmd.data.CmdRepositoryImpl
import ru.bravania.sdk.cmd.data.CmdStorageImpl
import ru.bravania.sdk.cmd.data.engine.worker.CmdWorkerGsm
import ru.bravania.sdk.cmd.data.engine.worker.CmdWorkerProviderImpl
import ru.bravania.sdk.cmd.domain.engine.CmdEngineImpl
import ru.bravania.sdk.cmd.domain.engine.CmdState
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdStateIdle
import ru.bravania.sdk.cmd.domain.engine.CmdStateOngoing
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeEmpty
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.cmd.domain.exception.CmdRemoteDeviceOfflineException
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackEmpty
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackImpl
import ru.bravania.sdk.cmd.domain.model.BleEmpty
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.NoFixedPosition
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.UrlEmpty
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.device.ble.combined.BleEmptyException
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.domain.model.Device

/**
 * A command goes from the interactor through the engine and the GSM worker to a loopback server,
 * as SdkModule joins them; Bluetooth is not connected, so the worker provider falls back to GSM.
 */
@RunWith(RobolectricTestRunner::class)
class CmdInteractorTest {

    /**
     * The status returned when command c1 is polled. With the default 2, the first test expects
     * completion; set to 4, the second expects CmdRemoteDeviceOfflineException.
     */
    private var cmdStatus = 2
    private val server = MockWebServer().apply {
        // Each reply depends only on the path, and the same path can be answered any number of
        // times. Any other path makes dispatch throw.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = json(
                when (request.path) {
                    "/json/v1/device/7/ctrls_library" -> """{"library":{"url":"u","commands":[{"key":"arm",
                        "localized_title":"Arm","attribute":{"key":"arm"},
                        "sms":[{"target_value":1,"code":"11"},{"target_value":0,"code":"10"}]}]}}"""
                    "/json/v2/device/7/any/android_cmd_order" -> """{"any":{"android_cmd_order":"{\"order\":[\"arm\"]}"}}"""
                    "/json/v3/device/7/data" -> """{"data":{"device_id":7,"status":1,"state":{"arm":false}}}"""
                    "/json/v1/device/7/cmd" -> cmdState(1)
                    "/json/v1/device/7/cmd/c1" -> cmdState(cmdStatus)
                    else -> error("unexpected ${request.path}")
                }
            )
        }
        // The server is started inside the initializer, so it is running before the SLNet
        // component below takes its URL.
        start()
    }
    /**
     * The endpoint ends in /json/, which is why every dispatched path starts with /json. The
     * credentials are fixed in memory.
     */
    private val slnet = DefaultSlnetComponent(
        endpoint = server.url("/json/").toString(),
        cookieJar = InMemoryCookieJar(),
        userIdStorage = InMemoryUserIdStorage(),
        credentialsProvider = InMemoryCredentialsProvider().apply { current = Credentials(token = "t", userId = "1") },
        transport = OkHttpClient(),
        transportScheduler = Schedulers.trampoline()
    )
    /**
     * The empty device gets id 7, a phone number and GSM support. The phone reappears in the SMS
     * fallback.
     */
    private val device = Device.buildEmptyDevice().let {
        it.copy(id = 7, phone = "+7900", supportedFeatures = it.supportedFeatures.copy(gsm = true))
    }
    /**
     * A dynamic proxy implements DeviceDAO with only two lookups. Any other call throws with the
     * method's name, which then shows in the failure.
     */
    private val deviceDao = Proxy.newProxyInstance(DeviceDAO::class.java.classLoader, arrayOf(DeviceDAO::class.java)) { _, method, _ ->
        when (method.name) {
            "findById" -> Single.just(device)
            "findAddress" -> Single.just("")
            else -> error(method.name)
        }
    } as DeviceDAO
    private val scheduler = Schedulers.single()
    private val timeProvider = KotlinTimeProvider()
    /**
     * Two separate temp caches are used. The first is the repository's cacheStorage, which the
     * library test reads.
     */
    private val repository = CmdRepositoryImpl(
        CacheStorageImpl(Files.createTempDirectory("cmd").toFile(), "cache", 1 shl 20, timeProvider),
        slnet.client, deviceDao, timeProvider, emptyList(),
        CacheStorageImpl(Files.createTempDirectory("user").toFile(), "user", 1 shl 20, timeProvider),
        scheduler
    )
    private val interactor = DaggerCmdSdkComponent.builder()
        .timeProvider(timeProvider)
        .storage(CmdStorageImpl(RuntimeEnvironment.getApplication()))
        .workerProvider(CmdWorkerProviderImpl(
            provider { Single.error(BleEmptyException()) },
            provider { Single.just(CmdWorkerGsm(slnet.client, slnet.deviceLooper, scheduler)) }
        ))
        .repository(repository)
        .scheduler(scheduler)
        .build()
        .cmdInteractor

    @After
    fun tearDown() = server.shutdown()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Only status varies between replies. The command id, type, value and times are the same in
     * every state.
     */
    private fun cmdState(status: Int) =
        """{"device_id":7,"cmd_id":"c1","type":"arm","value":1,"status":$status,"time_start":100,"time_stop":130,"now":110}"""

    /**
     * Wraps a lambda as a CmdWorkerProvider that ignores the task it is given.
     */
    private fun provider(worker: () -> Single<CmdWorker>) = object : CmdWorkerProvider {
        override fun getWorker(task: ru.bravania.sdk.cmd.domain.engine.CmdTask) = worker()
    }

    /**
     * Subscribes before posting so the initial state is caught, and keeps only device 7's entry of
     * each map. It then waits up to 10 seconds for the post and for four states.
     */
    private fun postArm(): List<CmdState> {
        val states = interactor.getCmdState().map { it[7] }.test()
        interactor.postCommand(7, CmdStateTypeEmpty, "arm").blockingAwait(10, TimeUnit.SECONDS)
        states.awaitCount(4)
        return states.values()
    }

    @Test
    fun toggleIsSentByServerAndCompletes() {
        val states = postArm()
        // The expected states are idle before the post, ongoing while polled, completed, then idle
        // again.
        assertEquals(listOf(CmdStateIdle::class, CmdStateOngoing::class, CmdStateCompleted::class, CmdStateIdle::class), states.map { it::class })
        // The device reports arm off, so the toggle switches it on.
        assertEquals(CmdTargetValueOn, (states[2] as CmdStateCompleted).targetValue)
        // takeRequest with a zero timeout returns null once no request is left, which ends the
        // sequence. first throws if no POST was recorded.
        val posted = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.method == "POST" }
        // The posted body carries target value 1, the on value derived from the device state.
        assertTrue(posted.body.readUtf8().contains(""""type":"arm","target_value":1"""))
    }

    @Test
    fun commandFailsWithSmsFallbackWhenDeviceIsOffline() {
        cmdStatus = 4
        // The third state must be the failure.
        val failed = postArm()[2] as CmdStateFailed
        val fallback = (failed.error as CmdRemoteDeviceOfflineException).fallback as SmsFallbackImpl
        // The fallback combines the device phone, the library's SMS codes and the on target value.
        assertEquals(SmsFallbackImpl("+7900", SmsCodes(on = "11", off = "10"), CmdTargetValueOn), fallback)
    }

    @Test
    fun smsCommandThatIsPostedSucceeds() {
        // Posting by SMS ends with SmsFallbackEmpty.
        interactor.postSmsCommand(7, CmdStateTypeEmpty, "arm").test().awaitDone(5, TimeUnit.SECONDS).assertValue(SmsFallbackEmpty)
    }

    @Test
    fun libraryAskedInAnotherLanguageWhileOneIsInFlightIsStoredForIt() {
        // The en request is subscribed first, and the ru request is made while en may still be in
        // flight. The ru library must still land in the cache under its own key, cmd_lib_7_ru.
        val en = repository.getCmdLibraryRemote(7, "en").test()
        repository.getCmdLibraryRemote(7, "ru").test().awaitDone(5, TimeUnit.SECONDS).assertComplete()
        en.awaitDone(5, TimeUnit.SECONDS)
        assertNotNull(repository.cacheStorage.get("cmd_lib_7_ru", CmdLibrary::class.java))
    }

    @Test
    fun cancelAllStartsNoQueuedCommand() {
        var started = 0
        val worker = object : CmdWorker {
            // started counts subscriptions to perform. Single.never keeps the first command
            // running, so the engine has a queue behind it.
            override fun perform(task: CmdTask) = Single.never<CmdTargetValue>().doOnSubscribe { started++ }
        }
        val engine = CmdEngineImpl(provider { Single.just(worker) }, Schedulers.trampoline())
        val task = CmdTask(7, "", "", Cmd("arm", "", PropertyEmpty, false, SmsEmpty, BleEmpty, VariablesEmpty, UrlEmpty, NoFixedPosition), CmdStateTypeEmpty)
        engine.enqueue(task)
        engine.enqueue(task)
        engine.cancelAll()
        // The same task is enqueued twice. Only the first starts, and after cancelAll the queued
        // one must never start, so started stays 1.
        assertEquals(1, started)
    }
}
