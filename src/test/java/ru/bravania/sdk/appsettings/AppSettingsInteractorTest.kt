/*
 * Drives the app settings interactor against a loopback server and two disk caches in fresh temp
 * directories. It covers how the widget update reason follows the server's silent push mode and
 * how the user's unauthorized control setting is stored and read back. Reads of the settings can
 * ask the server for the mode, so a test queues a reply before each read that may reach the
 * network. The tests expect a failed read not to be cached and rely on a successful read being
 * reused. The clock is fixed and every scheduler is trampoline, so each call completes on the test
 * thread.
 */
package ru.bravania.sdk.appsettings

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
import ru.bravania.sdk.MapConfig
import ru.bravania.sdk.MapType
import ru.bravania.sdk.SdkConfig
import ru.bravania.sdk.android.FileHelperImpl
import ru.bravania.sdk.appsettings.data.AppSettingsRepositoryImpl
import ru.bravania.sdk.appsettings.data.UserSettingsRepositoryImpl
import ru.bravania.sdk.appsettings.data.storage.AppSettingsStorageImpl
import ru.bravania.sdk.appsettings.domain.model.AppSettings.Maps
import ru.bravania.sdk.appsettings.domain.model.AppSettings.Widget.UpdateReason
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient

@RunWith(RobolectricTestRunner::class)
class AppSettingsInteractorTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The clock always reports 0.
     */
    private val time = TimeProvider { 0L }
    /**
     * Each call makes a new temp directory, so the app and user caches never share files and
     * nothing carries over between tests. 1 shl 20 equals 1,048,576, the size limit passed to the
     * cache.
     */
    private fun cache(name: String) = CacheStorageImpl(Files.createTempDirectory(name).toFile(), "cache", 1 shl 20, time)
    private val interactor = DaggerAppSettingsSdkComponent.builder()
        .appSettingsRepository(
            AppSettingsRepositoryImpl(
                AppSettingsStorageImpl(app, MapConfig(MapType.YANDEX)), cache("app"), server.slnetClient(userId = 7),
                SdkConfig(), FileHelperImpl(app), time, Schedulers.trampoline()
            )
        )
        .userSettingsRepository(UserSettingsRepositoryImpl(cache("user"), Schedulers.trampoline()))
        .scheduler(Schedulers.trampoline())
        .build()
        .appSettingsInteractor

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `updating the widget by events turns silent pushes on and falls back when the server has them off`() {
        // The first read asks the server for the mode. With mode false, the widget reason comes
        // back as PERIODICALLY. The takeRequest call below drains that request so the next
        // takeRequest sees the post.
        server.replyJson("""{"code":200,"mode":false}""")
        val settings = interactor.getSettings().blockingGet()
        assertEquals(UpdateReason.PERIODICALLY, settings.widget.updateReason)
        assertEquals(Maps.Type.YANDEX, settings.maps.type)
        server.takeRequest()

        // Subscribing before setSettings lets the observer catch the change it emits. assertValue
        // later requires exactly one emission.
        val changes = interactor.observeChanges().test()
        server.replyJson("""{"code":200}""")
        val byEvents = settings.copy(widget = settings.widget.copy(updateReason = UpdateReason.BY_EVENTS))
        // Switching the widget to BY_EVENTS makes setSettings post mode true to user 7's
        // silent_push path. The reply queued just before answers that post.
        interactor.setSettings(byEvents).blockingAwait()

        val request = server.takeRequest()
        assertEquals("/v1/user/7/silent_push", request.path)
        assertEquals("""{"mode":true}""", request.body.readUtf8())
        changes.assertValue(byEvents)
        // No reply is queued here, so this read must return the settings just stored without
        // waiting on the server.
        assertEquals(byEvents, interactor.getSettings().blockingGet())

        server.replyJson("""{"code":200,"mode":false}""")
        // obtainWidgetSettings asks the server again. With mode false reported while BY_EVENTS is
        // stored, the reason falls back to MANUALLY, not the PERIODICALLY seen on the first read.
        assertEquals(UpdateReason.MANUALLY, interactor.obtainWidgetSettings().blockingGet().widget.updateReason)
    }

    @Test
    fun `a refused silent push change leaves the stored settings as they were`() {
        server.replyJson("""{"code":200,"mode":true}""")
        val settings = interactor.getSettings().blockingGet()
        // A 500 reply makes the silent push post fail, and setSettings is expected to end in an
        // error.
        server.replyJson("""{"code":500,"codestring":"failed"}""", 500)

        interactor.setSettings(settings.copy(stayAwake = false, widget = settings.widget.copy(updateReason = UpdateReason.COMBINED)))
            .test().assertError(Exception::class.java)

        // Neither the stayAwake change nor the COMBINED reason may be kept after the refused post.
        assertEquals(settings, interactor.getSettings().blockingGet())
    }

    @Test
    fun `a failed silent push read is not kept, so the next read asks the server again`() {
        server.replyJson("""{"code":500,"codestring":"failed"}""", 500)
        // A failed read still yields settings with the reason PERIODICALLY, so the server error
        // does not reach the caller.
        assertEquals(UpdateReason.PERIODICALLY, interactor.getSettings().blockingGet().widget.updateReason)

        server.replyJson("""{"code":200,"mode":true}""")
        interactor.getSettings().blockingGet()
        // Two recorded requests prove that the failed result was not cached and that the second
        // read reached the server.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun `the user's unauthorized control wins over the app's`() {
        // No reply is queued, so this read is served without the server. Before any write, all
        // three flags are false.
        assertEquals(UnauthorizedControlSettings(false, false, false), interactor.getUnauthorizedControl().blockingGet())
        val changes = interactor.observeUnauthorizedControlChanges().test()

        val control = UnauthorizedControlSettings(true, false, true)
        interactor.setUnauthorizedControl(control).blockingAwait()

        changes.assertValue(control)
        server.replyJson("""{"code":200,"mode":false}""")
        // The value read through getSettings equals the user's stored control, so it takes
        // precedence over the app settings.
        assertEquals(control, interactor.getSettings().blockingGet().unauthorizedControl)
    }
}
