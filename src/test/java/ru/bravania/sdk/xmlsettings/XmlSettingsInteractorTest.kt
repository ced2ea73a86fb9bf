package ru.bravania.sdk.xmlsettings

import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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

    private val written = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json")
                .setBody(when (request.path) {
                    "/json/v2/device/7/mobfiles/hashes/1.0" ->
                        """{"hashes":{"strings":"s","widgets":"w","forms":"f","dependencies":"d"}}"""
                    "/json/v1/device/7/slp_read" -> """{"variables":{"a_min":"10","b_max":"12"}}"""
                    "/json/v1/device/7/slp_write" -> "{}".also { written += request.body.readUtf8() }
                    else -> error("unexpected ${request.path}")
                })
        }
        start()
    }
    private val slnet = DefaultSlnetComponent(
        endpoint = server.url("/json/").toString(),
        cookieJar = InMemoryCookieJar(),
        userIdStorage = InMemoryUserIdStorage(),
        credentialsProvider = InMemoryCredentialsProvider().apply { current = Credentials(token = "t", userId = "1") },
        transport = OkHttpClient(),
        transportScheduler = Schedulers.trampoline()
    )
    private val dir = Files.createTempDirectory("xml").toFile()
    private val files = listOf(
        XmlSettingsFile.Type.STRINGS to "s", XmlSettingsFile.Type.WIDGETS to "w",
        XmlSettingsFile.Type.FORMS to "f", XmlSettingsFile.Type.DEPENDENCIES to "d"
    ).map { (type, hash) ->
        val name = "${type.name.lowercase()}.xml"
        val file = File(dir, name).apply { writeBytes(XmlSettingsInteractorTest::class.java.getResourceAsStream("/xmlsettings/$name")!!.readBytes()) }
        XmlSettingsFile(7, type, hash, file.path)
    }
    private val fileDao = proxy<XmlSettingsFileDAO> { name -> if (name == "findFiles") Single.just(files) else error(name) }
    private val deviceInteractor = proxy<DeviceInteractor> { name ->
        if (name == "getDevice") Single.just(Device.buildEmptyDevice().copy(id = 7, firmware = "1.0")) else error(name)
    }
    private val cache = CacheStorageImpl(dir, "cache", 1 shl 20, KotlinTimeProvider()).apply {
        putTyped("xmlSettingsProperties_7", DeviceProperties())
        putTyped("xmlSettingsRoles_", Roles(emptyList()))
        putTyped("xmlSettingsVariables_7", Variables(hashMapOf("a_min" to "10", "b_max" to "12")))
    }
    private val scheduler = Schedulers.single()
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

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any) =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun onScheduler() = Completable.complete().subscribeOn(scheduler).blockingAwait()

    @Test
    fun editBreakingDependencyMovesOtherFieldAndBothAreWrittenBack() {
        interactor.fetchStructure(7).blockingAwait()
        val context = interactor.observeSettings(7).blockingFirst().context
        val group = context.forms.forms.single().groups.single()
        assertEquals(listOf("a_min", "b_max"), group.fields!!.map { it.fieldID })
        assertEquals("Start temperature", group.fields!!.first().name)
        assertEquals(1, context.forms.dependencies!!.assertions!!.size)

        interactor.fetchVariables(7, group.fields!!, context).blockingAwait()
        onScheduler()
        assertEquals(12, context.getValue("b_max"))

        // b_max must stay at least a_min + 5.
        interactor.putUserValue(7, "temperature", "a_min", 20)
        onScheduler()
        assertEquals(25, context.getValue("b_max"))

        interactor.saveVariables(7, context.getNewValues()).blockingAwait()
        assertEquals(JsonParser.parseString("""{"variables":{"a_min":20,"b_max":25}}"""), JsonParser.parseString(written.single()))
    }
}
