/*
 * Tests XmlSettingsInteractorImpl with real parsers and engine against a MockWebServer for device
 * 7. The dispatcher serves file hashes, file downloads, and slp_read and slp_write. The stored
 * files are copied from test resources into a temporary directory and kept in a fake DAO in
 * memory. The cache is seeded with properties, roles and variables. The interactor and engine
 * share one single-thread scheduler, so tests call onScheduler to wait for queued work before
 * asserting. The hashes and brokenForms fields let a test make the server offer new files and fail
 * the first parse.
 */
package ru.bravania.sdk.xmlsettings

import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.auth.Credentials
import ru.bravania.lib.slnet.auth.InMemoryCookieJar
import ru.bravania.lib.slnet.auth.InMemoryCredentialsProvider
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.slnet.model.device.Variables
import ru.bravania.lib.time.KotlinTimeProvider
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAO
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProviderImpl
import ru.bravania.sdk.xmlsettings.data.engine.worker.XmlSettingsSlpProviderImpl
import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractorImpl
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.filter.XmlFilter
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractorImpl
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsSlpEngineImpl
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile

/**
 * Settings files stored for device 7 are parsed into forms with their dependency; an edit that
 * breaks the dependency moves the other field, and both values are written to the device through
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class XmlSettingsInteractorTest {

    /**
     * Bodies of the slp_write requests, in the order received.
     */
    private val written = mutableListOf<String>()
    /**
     * Matches the hashes of the stored files, so by default nothing is downloaded; the second test
     * switches to the s2/w2/f2/d2 names that getfile serves.
     */
    private var hashes = """{"strings":"s","widgets":"w","forms":"f","dependencies":"d"}"""
    /**
     * How many forms downloads return "not xml" before the real file. The post-decrement means a
     * value of 1 breaks only the first download.
     */
    private var brokenForms = 0
    private val server = MockWebServer().apply {
        // Answers by path instead of from a queue, because the number and order of requests vary
        // between tests.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", if ("/getfile/" in request.path!!) "application/octet-stream" else "application/json")
                .setBody(when (request.path) {
                    "/json/v2/device/7/mobfiles/hashes/1.0" -> """{"hashes":$hashes}"""
                    "/json/v1/device/7/mobfiles/getfile/f2" -> if (brokenForms-- > 0) "not xml" else resource("forms")
                    "/json/v1/device/7/mobfiles/getfile/s2" -> resource("strings")
                    "/json/v1/device/7/mobfiles/getfile/w2" -> resource("widgets")
                    "/json/v1/device/7/mobfiles/getfile/d2" -> resource("dependencies")
                    "/json/v1/device/7/slp_read" -> """{"variables":{"a_min":"10","b_max":"12"}}"""
                    "/json/v1/device/7/slp_write" -> "{}".also { written += request.body.readUtf8() }
                    else -> error("unexpected ${request.path}")
                })
        }
        // Started here so server.url can be read for the slnet endpoint below.
        start()
    }
    /**
     * Points the client at /json/ with token "t" and user "1"; calls run on the trampoline
     * scheduler.
     */
    private val slnet = DefaultSlnetComponent(
        endpoint = server.url("/json/").toString(),
        cookieJar = InMemoryCookieJar(),
        userIdStorage = InMemoryUserIdStorage(),
        credentialsProvider = InMemoryCredentialsProvider().apply { current = Credentials(token = "t", userId = "1") },
        transport = OkHttpClient(),
        transportScheduler = Schedulers.trampoline()
    )
    private val dir = Files.createTempDirectory("xml").toFile()
    /**
     * Copies each type's resource to <type>.xml in the temporary directory and records it for
     * device 7, with the hash the default hashes list.
     */
    private val files = listOf(
        XmlSettingsFile.Type.STRINGS to "s", XmlSettingsFile.Type.WIDGETS to "w",
        XmlSettingsFile.Type.FORMS to "f", XmlSettingsFile.Type.DEPENDENCIES to "d"
    ).map { (type, hash) ->
        val name = "${type.name.lowercase()}.xml"
        val file = File(dir, name).apply { writeBytes(XmlSettingsInteractorTest::class.java.getResourceAsStream("/xmlsettings/$name")!!.readBytes()) }
        XmlSettingsFile(7, type, hash, file.path)
    }
    /**
     * The fake DAO's contents, starting with the four files above.
     */
    private val stored = files.toMutableList()
    /**
     * Inserts replace entries by type only, findFiles ignores the device id, and findFile throws.
     */
    private val fileDao = object : XmlSettingsFileDAO {
        override fun insertOrReplace(vararg files: XmlSettingsFile) = insertOrReplace(files.toList())
        override fun insertOrReplace(files: List<XmlSettingsFile>) = Completable.fromAction {
            stored.removeAll { old -> files.any { it.type == old.type } }
            stored += files
        }
        override fun insertOrReplace(file: XmlSettingsFile) = insertOrReplace(listOf(file))
        override fun findFiles(deviceId: Long) = Single.just(stored.toList())
        override fun findFile(deviceId: Long, type: XmlSettingsFile.Type): Single<XmlSettingsFile> = error("findFile")
        override fun deleteFiles(deviceId: Long) = Completable.fromAction { stored.clear() }
    }
    /**
     * Only getDevice is answered: device 7 with firmware "1.0", which matches the /hashes/1.0
     * path. Every other method throws.
     */
    private val deviceInteractor = proxy<DeviceInteractor> { name ->
        if (name == "getDevice") Single.just(Device.buildEmptyDevice().copy(id = 7, firmware = "1.0")) else error(name)
    }
    /**
     * Seeds the cache under these keys so the interactor finds properties, roles and variables
     * without asking the server.
     */
    private val cache = CacheStorageImpl(dir, "cache", 1 shl 20, KotlinTimeProvider()).apply {
        putTyped("xmlSettingsProperties_7", DeviceProperties())
        putTyped("xmlSettingsRoles_", Roles(emptyList()))
        putTyped("xmlSettingsVariables_7", Variables(hashMapOf("a_min" to "10", "b_max" to "12")))
    }
    /**
     * The one thread shared by the engine and the interactor; onScheduler relies on it.
     */
    private val scheduler = Schedulers.single()
    /**
     * The SlidClient proxy throws on every call, and the BLE source always fails with "no BLE",
     * while slnet.client can reach slp_read and slp_write. Forms are filtered for the
     * "authenticated" user.
     */
    private val interactor = XmlSettingsInteractorImpl(
        slnet.client, proxy<SlidClient> { error(it) }, cache, fileDao, { dir }, XmlSettingsStreamProviderImpl(RuntimeEnvironment.getApplication()),
        XmlStringsParserImpl(), XmlWidgetsParserImpl(), XmlFormsParserImpl(XmlFilter.Builder().addUser("authenticated").build()),
        JsonParserImpl(), ModelExtractorImpl(),
        XmlSettingsSlpEngineImpl(
            XmlSettingsSlpProviderImpl(XmlSettingsSlpProvider { Single.error(IllegalStateException("no BLE")) }, slnet.client, deviceInteractor, scheduler),
            scheduler
        ),
        XmlSettingsModule().provideAssertionValidator(), scheduler
    )

    @After
    fun tearDown() = server.shutdown()

    private fun resource(name: String) = XmlSettingsInteractorTest::class.java.getResource("/xmlsettings/$name.xml")!!.readText()

    /**
     * Every method call on the proxy passes its name to answer, and the result is returned as that
     * method's value.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any) =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Queues an empty task on the single-thread scheduler and waits for it; tasks run in order, so
     * earlier queued work has finished when this returns.
     */
    private fun onScheduler() = Completable.complete().subscribeOn(scheduler).blockingAwait()

    @Test
    fun editBreakingDependencyMovesOtherFieldAndBothAreWrittenBack() {
        // The hashes match, so the stored files are parsed with no download.
        interactor.fetchStructure(7).blockingAwait()
        val context = interactor.observeSettings(7).blockingFirst().context
        val group = context.forms.forms.single().groups.single()
        assertEquals(listOf("a_min", "b_max"), group.fields!!.map { it.fieldID })
        assertEquals("Start temperature", group.fields!!.first().name)
        assertEquals(1, context.forms.dependencies!!.assertions!!.size)

        // Loads a_min 10 and b_max 12 into the context.
        interactor.fetchVariables(7, group.fields!!, context).blockingAwait()
        onScheduler()
        assertEquals(12, context.getValue("b_max"))

        // b_max must stay at least a_min + 5.
        interactor.putUserValue(7, "temperature", "a_min", 20)
        onScheduler()
        // Worked: with a_min at 20, b_max must be at least 25; 12 is below that, so b_max is moved
        // to 25.
        assertEquals(25, context.getValue("b_max"))

        interactor.saveVariables(7, context.getNewValues()).blockingAwait()
        // Both sides are parsed as JSON so key order and spacing don't matter; there is exactly
        // one write, holding both values.
        assertEquals(JsonParser.parseString("""{"variables":{"a_min":20,"b_max":25}}"""), JsonParser.parseString(written.single()))
    }

    @Test
    fun newFilesOnTheServerAreDownloadedAgainWhenTheFirstDownloadFailsToParse() {
        // With nothing stored and new hashes, all four files must be downloaded, and the first
        // forms download is broken.
        stored.clear()
        hashes = """{"strings":"s2","widgets":"w2","forms":"f2","dependencies":"d2"}"""
        brokenForms = 1

        // Returns false if 20 seconds pass, so a stalled retry fails the test instead of hanging.
        assertTrue(interactor.fetchStructure(7).blockingAwait(20, TimeUnit.SECONDS))
        // take(1) with a 1-second timeout fails if no settings follow the retried download.
        val context = interactor.observeSettings(7).take(1).timeout(1, TimeUnit.SECONDS).blockingFirst().context
        assertEquals(listOf("a_min", "b_max"), context.forms.forms.single().groups.single().fields!!.map { it.fieldID })
    }

    @Test
    fun aValueForAFieldOutsideTheFormsIsKept() {
        interactor.fetchStructure(7).blockingAwait()
        val context = interactor.observeSettings(7).blockingFirst().context

        // c_none belongs to no form field.
        context.putNewValue("c_none", 3)

        assertEquals(3, context.getValue("c_none"))
    }
}
