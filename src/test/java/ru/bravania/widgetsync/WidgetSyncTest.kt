/*
 * Robolectric tests of the widget sync layer with the demo SDK. They cover a direct run of the
 * sync worker, the widget manager binding a new widget and starting or cancelling render work,
 * storing a fetched device, the item shown when signed out, and how the mapper and the
 * command-state updater fill a widget item. testWorkManager records enqueued work without running
 * it. Tests therefore check queued work by unique name through uniqueWork, which polls for up to
 * five seconds.
 */
package ru.bravania.widgetsync

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdStateLifecycle
import ru.bravania.sdk.cmd.domain.engine.CmdStateOngoing
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeToggle
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.widget.domain.model.CmdResultEmpty
import ru.bravania.sdk.widget.domain.model.CmdResultFinished
import ru.bravania.sdk.widget.domain.model.CmdResultInProgress
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand
import ru.bravania.sdk.widget.domain.model.ItemHoodLocks
import ru.bravania.sdk.widget.domain.model.ItemTimer
import ru.bravania.sdk.widget.domain.model.UnauthenticatedWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp
import ru.bravania.widgetsync.data.WidgetManagerImpl
import ru.bravania.widgetsync.data.WidgetSyncWorker
import ru.bravania.widgetsync.domain.CmdStateItemUpdater
import ru.bravania.widgetsync.domain.WidgetManager
import ru.bravania.widgetsync.domain.mapper.DeviceWidgetItemMapper
import ru.bravania.widgetsync.domain.putDeviceId

/**
 * Provider class name passed to placeWidget here and in the render tests.
 */
const val BIG_WIDGET = "ru.bravania.app.feature.widget.BigWidgetWithControls"

@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetTestApp::class)
class WidgetSyncTest {

    private val app = RuntimeEnvironment.getApplication() as WidgetTestApp

    @After
    fun tearDown() = releaseDemoSdk()

    @Test
    fun `a sync run caches the selected car's widget item and queues its render`() {
        val sdk = demoSdk(app)
        val work = testWorkManager(app)
        // Binds widget 7 to the app-selected device, the id the worker is then given.
        sdk.widgetInteractor.setAppWidgetId(7, WidgetDeviceIdSameAsInApp).blockingAwait()
        // Marks the process as cached, as when the system runs widget work.
        app.inBackground()

        // Builds WorkerParameters and calls startWork directly, with the device id in the input
        // data, and waits up to 30 seconds for the result.
        val result = app.runWorker<WidgetSyncWorker>(Data.Builder().putDeviceId(WidgetDeviceIdSameAsInApp.deviceId).build())

        assertEquals(ListenableWorker.Result.success(), result)
        val item = sdk.widgetInteractor.getCachedWidgetItem(WidgetDeviceIdSameAsInApp).blockingGet() as DeviceWidgetItem
        assertEquals(DEMO_CAR_ID to "My car", item.id to item.alias)
        assertEquals(listOf("arm", "ign"), item.cmdList.map { it.cmdKey })
        assertEquals("/android/widget/arm.png", item.cmdList.first().iconUrl)
        // The render step is only queued, not run, because the test WorkManager's executor does
        // nothing.
        assertTrue(work.uniqueWork("WidgetRenderWorker").isNotEmpty())
    }

    @Test
    fun `a placed widget is bound to the app's car and starts the render chain, which stops with the last widget`() {
        val sdk = demoSdk(app)
        val work = testWorkManager(app)
        app.inBackground()
        val widget = app.placeWidget(7, BIG_WIDGET)
        val manager = WidgetManagerImpl(app, sdk.appSettingsInteractor, Schedulers.single())

        // For a widget with no device yet, the system-sync action binds it to the app's car, as
        // the next assertion shows, and enqueues both the one-time and the periodic render work.
        manager.update(intArrayOf(7), WidgetManager.ACTION_SYNC_FROM_OS).blockingAwait()

        assertEquals(WidgetDeviceIdSameAsInApp.deviceId, sdk.widgetInteractor.getDeviceId(7).blockingGet())
        assertTrue(work.uniqueWork("WidgetRenderWorker").isNotEmpty())
        assertTrue(work.uniqueWork("WidgetRenderWorker_periodic").isNotEmpty())

        app.removeWidgets(widget)
        // Once no widget is installed, the same update must cancel the periodic chain; the
        // cancellation lands asynchronously, hence eventually.
        manager.update(intArrayOf(7), WidgetManager.ACTION_SYNC_FROM_OS).blockingAwait()
        assertTrue(eventually { work.uniqueWork("WidgetRenderWorker_periodic").all { it.state == WorkInfo.State.CANCELLED } })
    }

    @Test
    fun `a widget's car other than the app's is stored as fetched`() {
        val sdk = demoSdk(app)

        // 2003 is a second id, not DEMO_CAR_ID; after the remote fetch, the local read must return
        // the same lastEvent.
        val fetched = sdk.deviceInteractor.getRemoteDevice(2003).blockingGet()

        assertEquals(fetched.lastEvent, sdk.deviceInteractor.getDevice(2003).blockingGet().lastEvent)
    }

    @Test
    fun `signed out, the widget asks to sign in`() {
        val sdk = demoSdk(app, signIn = false)
        testWorkManager(app)
        // Builds the sync engine straight from the SDK component, without a worker.
        val engine = DaggerWidgetSyncComponent.builder().sdkComponent(sdk).scheduler(Schedulers.single()).build().syncEngine

        val item = engine.sync(WidgetDeviceIdSameAsInApp).blockingGet()

        assertEquals(UnauthenticatedWidgetItem::class, item::class)
        // The signed-out item carries alpha 0.6.
        assertEquals(0.6f, item.alpha)
    }

    @Test
    fun `battery, hood lock, timer and command states of the widget item`() {
        val sdk = demoSdk(app)
        val car = sdk.deviceInteractor.getDevice(DEMO_CAR_ID).blockingGet()
        // Builds an item from the demo car with only the battery, hood locks and autostart timer
        // replaced; the casts require the demo car's telemetry and state to be the Impl types.
        fun item(battery: BatteryValue = BatteryValueVolt(12.6f), hoodLocks: Map<String, Boolean> = emptyMap(), timer: Timer = TimerImpl(0)) =
            DeviceWidgetItemMapper.mapToDeviceWidgetItem(
                car.copy(
                    telemetry = (car.telemetry as TelemetryImpl).copy(battery = BatteryImpl(battery)),
                    state = (car.state as DeviceStateImpl).copy(hoodLocks = hoodLocks, autostartTimer = timer)
                ), "", "", 1f, false, false, false, 0
            )

        // The critical thresholds by example: 33 percent is critical and 34 is not, 11.5 volts is
        // critical and 11.6 is not.
        assertEquals(listOf(true, false, true, false), listOf(BatteryValuePercent(33), BatteryValuePercent(34), BatteryValueVolt(11.5f), BatteryValueVolt(11.6f)).map { item(battery = it).battery.critical })
        assertEquals(ItemHoodLocks(true, false, true), item(hoodLocks = mapOf("0" to false, "1" to true)).hoodLock)
        // With only key "1" present, the hood-lock item is not visible.
        assertEquals(false, item(hoodLocks = mapOf("1" to true)).hoodLock.visibility)
        // A timer of 600 is kept, a negative one becomes 0, and a pending timer also gives 0, each
        // with the first flag true.
        assertEquals(listOf(ItemTimer(true, 600), ItemTimer(true, 0), ItemTimer(true, 0)), listOf(TimerImpl(600), TimerImpl(-5), TimerPending).map { item(timer = it).autostartTimer })

        val ign = sdk.cmdInteractor.getCommands(DEMO_CAR_ID).blockingFirst().commands.first { it.key == "ign" }
        val task = CmdTask(DEMO_CAR_ID, "", "", ign, CmdStateTypeToggle(false))
        // Two commands, arm then ign, both starting as CmdResultEmpty.
        val withCommands = item().copy(cmdList = listOf("arm", "ign").map { ItemCommand(it, it, CmdResultEmpty, false, "") })
        // Wraps the updater in Single.create so its result can be read with blockingGet, then
        // keeps only each command's state.
        fun update(lifecycle: CmdStateLifecycle) =
            Single.create<DeviceWidgetItem> { CmdStateItemUpdater(it, withCommands)(lifecycle) }.blockingGet().cmdList.map { it.state }
        // The task is for ign, so index 1 changes: an ongoing task gives in progress, and a failed
        // one gives CmdResultFinished(false).
        assertEquals(CmdResultInProgress, update(CmdStateOngoing(task))[1])
        assertEquals(CmdResultFinished(false), update(CmdStateFailed(task, IllegalStateException()))[1])
        // The arm entry at index 0 keeps its earlier state.
        assertEquals(withCommands.cmdList[0].state, update(CmdStateOngoing(task))[0])
    }
}
