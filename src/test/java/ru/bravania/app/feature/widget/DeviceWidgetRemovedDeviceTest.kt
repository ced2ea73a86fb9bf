package ru.bravania.app.feature.widget

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.widget.sendWidgetUpdate
import ru.bravania.app.texts
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets

/**
 * A device widget whose car was removed from the account no longer draws the car's last state: it
 * shows that no device is selected.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class DeviceWidgetRemovedDeviceTest {

    private val app = AppUnderTest()

    @Test
    fun `the widget of a removed car shows that no device is selected`() {
        app.registerAndSignIn("removed@example.com", "secret-42")
        val device = app.addAndSelectDevice("310101")
        app.toHomeScreen()
        val id = app.placeWidget(BigWidgetWithControls::class.java)
        app.awaitMain(40) { app.widgets.getViewFor(id)?.texts().orEmpty().contains("A93") }
        // The widget has settled: the render chain that placing it started (its render and sync steps) has ended.
        val chain = WorkQuery.Builder.fromUniqueWorkNames(listOf("WidgetRenderWorker", "WidgetSyncWorker", "WidgetSyncBleWorker"))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).build()
        app.awaitMain(40) { WorkManager.getInstance(app.app).getWorkInfos(chain).get().isEmpty() }

        // The user removes the car in the app (its settings screen makes this call).
        app.app.appComponent.userInteractor.deleteDevice(device.id).blockingAwait()
        app.sendWidgetUpdate(BigWidgetWithControls::class.java, id)

        app.awaitMain(40) { app.widgets.getViewFor(id)?.texts().orEmpty().contains("No device selected") }
        check("A93" !in app.widgets.getViewFor(id)!!.texts())
    }
}
