/*
 * Starts SdkManager on a Robolectric LifecycleApplication with every endpoint aimed at one
 * MockWebServer and a fake remote config. It checks that the component's members exist, waits for
 * the start-up database clear, then makes round trips through several interactors. The server
 * answers by path, so the expected values below follow from its canned bodies.
 */
package ru.bravania.sdk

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
import org.robolectric.annotation.Config
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod
import ru.bravania.sdk.bluetooth.BluetoothDeviceManagerProviderDummy
import ru.bravania.sdk.common.bluetooth.BluetoothManagerDummy
import ru.bravania.sdk.common.bluetooth.XmlSettingsSlpProviderDummy
import ru.bravania.sdk.device.data.bluetooth.VinManagerProviderDummy
import ru.bravania.sdk.history.domain.model.Today
import ru.bravania.sdk.maps.domain.model.CityImpl
import ru.bravania.sdk.maps.domain.model.Coordinates
import ru.bravania.sdk.maps.domain.model.TrafficData
import ru.bravania.sdk.maps.domain.model.TrafficScoreNormal
import ru.bravania.sdk.obd.domain.model.ErrorsCountDefined
import ru.bravania.sdk.obd.domain.model.ObdInfoDefined
import ru.bravania.sdk.telemetry.domain.model.TelemetryType
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefault
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdFixed
import ru.bravania.sdk.wizard.domain.model.NodeIntro

class SdkTestApp : LifecycleApplication()

/**
 * SdkManager set up the way the app sets it up, against a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class SdkManagerTest {

    /**
     * The query string is cut before matching, so coordinates and the like don't affect the reply.
     * Any other path gets {"code":200}, so the remaining calls succeed.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json").setBody(
                when (request.path?.substringBefore('?')) {
                    "/v1/device/5/obd_params" -> """{"code":200,"obd_params":{"mileage":{"val":1200},"errors":{"val":2,"ts":1700000000}},"requirements":{"min_version":"2.1"}}"""
                    "/traffic/score" -> """{"city":"Kazan","score":0.55}"""
                    else -> """{"code":200}"""
                }
            )
        }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `initialized as the app does it, every area answers through its repository`() {
        // The same base URL serves the SLID, network and maps endpoints.
        val url = server.url("/").toString()
        // Kept in a local so the test can wait for its clear.
        val database = ClearAwareSdkDatabase(RuntimeEnvironment.getApplication())
        SdkManager.initialize(
            RuntimeEnvironment.getApplication() as SdkTestApp,
            TimeProvider { 1_700_000_000_000 },
            DEFAULT_CMD_WORKER_PROVIDER,
            BluetoothDeviceManagerProviderDummy,
            BluetoothManagerDummy,
            XmlSettingsSlpProviderDummy,
            VinManagerProviderDummy,
            SdkContext(
                sdkConfig = SdkConfig(
                    slidConfig = DefaultSlidConfig(endpoint = url),
                    slnetConfig = DefaultSlnetConfig(endpoint = url),
                    mapConfig = MapConfig(starlineMapsApiUrl = url)
                ),
                remoteConfig = RemoteConfigFake()
            ),
            sdkDatabase = database
        )
        // The component exists only after initialize has returned.
        val sdk = SdkManager.sdkComponent
        listOf(
            sdk.slid, sdk.authInteractor, sdk.userInteractor, sdk.deviceInteractor, sdk.sharingInteractor,
            sdk.connectionInteractor, sdk.trunkInteractor, sdk.securityInteractor, sdk.appSettingsInteractor,
            sdk.networkManager, sdk.agreementInteractor, sdk.newsInteractor, sdk.profileInteractor, sdk.cmdInteractor,
            sdk.feedbackInteractor, sdk.xmlSettingsInteractor, sdk.settingsInteractor, sdk.scoringInteractor,
            sdk.serviceMessageInteractor, sdk.spotlightInteractor, sdk.featureConfigInteractor, sdk.diagnosticsInteractor,
            sdk.densityProvider, sdk.vinManagerProvider, sdk.timeProvider
        ).forEach(::assertNotNull)

        // The signed-out start clears the database on the auth state's publishing thread, after its listeners: write once it has.
        assertTrue(database.awaitClear())
        // awaitClear gives false after 10 s and fails the test; without this wait the writes below
        // could be wiped by the clear.
        val telemetry = TelemetryTypes(listOf(TelemetryTypeWrapper(TelemetryType.FUEL, true)), emptyList())
        sdk.telemetryInteractor.setTelemetry(5, telemetry).blockingAwait()
        assertEquals(telemetry, sdk.telemetryInteractor.getTelemetry(5).blockingGet())

        // The obd_params body for device 5 supplies min version "2.1" and 2 errors; the errors' ts
        // is 1700000000.
        val obd = sdk.obdInteractor.getObd(5).blockingGet()
        assertEquals("2.1", obd.minVersion)
        assertEquals(ErrorsCountDefined(2, 1_700_000_000_000), (obd.info as ObdInfoDefined).errorsCount)

        // The traffic body gives city Kazan and score 0.55, which is expected back as
        // TrafficScoreNormal(5).
        assertEquals(TrafficData(CityImpl("Kazan"), TrafficScoreNormal(5)), sdk.mapsInteractor.getTrafficScore(Coordinates(55.8, 49.1)).blockingGet())
        assertEquals(VehicleResourcesDefault, sdk.vehiclesInteractor.getResources(5).blockingFirst())
        assertEquals(Today, sdk.historyInteractor.getLastPeriod(5).blockingGet())
        sdk.trackInteractor.clear().blockingAwait()

        // Widget 3 is tied to device 5 and read back.
        sdk.widgetInteractor.setAppWidgetId(3, WidgetDeviceIdFixed(5)).blockingAwait()
        assertEquals(5L, sdk.widgetInteractor.getDeviceId(3).blockingGet())
        // v3 false and v6 true are expected to select XML_SETTINGS.
        sdk.alarmWidgetInteractor.putAlarmLoadMethod(v3Attribute = false, v6Attribute = true).blockingAwait()
        assertEquals(AlarmLoadMethod.XML_SETTINGS, sdk.alarmWidgetInteractor.getAlarmLoadMethod().blockingGet())
        assertEquals(NodeIntro(), sdk.wizardInteractor.observeNode().blockingFirst())
    }
}
