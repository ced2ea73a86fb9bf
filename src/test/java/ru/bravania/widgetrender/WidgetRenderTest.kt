/*
 * Robolectric tests of the widget render layer against the demo SDK. They cover a SIM 1 tap
 * handled by the update broadcast receiver, the renderer's rules for which status items show, the
 * reason text drawn for an unsupported device, and the broadcast each command button sends. Each
 * test starts from demoSdk, and tearDown resets the SDK singleton afterwards. Renderers get
 * Schedulers.trampoline, so render work runs on the calling thread and can be checked right after
 * blockingAwait. Work started by the receiver runs on another thread, so that test polls with
 * eventually.
 */
package ru.bravania.widgetrender

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravania.sdk.widget.domain.model.CmdResultEmpty
import ru.bravania.sdk.widget.domain.model.DeviceNotSupportedWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand
import ru.bravania.sdk.widget.domain.model.ItemStatus
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.StatusValueEmpty
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp
import ru.bravania.widgetrender.data.DeviceWidgetView
import ru.bravania.widgetrender.data.RemoteViewsUpdateBroadcastReceiver
import ru.bravania.widgetrender.data.WidgetRendererImpl
import ru.bravania.widgetsync.DEMO_CAR_ID
import ru.bravania.widgetsync.BIG_WIDGET
import ru.bravania.widgetsync.R
import ru.bravania.widgetsync.WidgetTestApp
import ru.bravania.widgetsync.demoSdk
import ru.bravania.widgetsync.eventually
import ru.bravania.widgetsync.placeWidget
import ru.bravania.widgetsync.releaseDemoSdk
import ru.bravania.widgetsync.testWorkManager
import ru.bravania.widgetsync.domain.WidgetCacheManagerImpl
import ru.bravania.widgetsync.domain.mapper.DeviceWidgetItemMapper

@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetTestApp::class)
class WidgetRenderTest {

    private val app = RuntimeEnvironment.getApplication() as WidgetTestApp

    /**
     * Clears the SdkManager init flag and the Rx main-thread hook set by testWorkManager, so the
     * next test can initialize the SDK again.
     */
    @After
    fun tearDown() = releaseDemoSdk()

    @Test
    fun `tapping SIM 1 shows SIM 2 in its place, remembered for that widget`() {
        val sdk = demoSdk(app)
        // Makes the main-thread scheduler a background thread, so the receiver's work finishes
        // asynchronously and the checks below must poll.
        testWorkManager(app)
        // Registers widget 7 with the big widget provider in the shadow AppWidgetManager; this is
        // the id the intent below carries.
        app.placeWidget(7, BIG_WIDGET)
        val views = RemoteViews(app.packageName, R.layout.control_view_layout)

        // The assertions later inflate this same views object, so they expect the receiver to
        // change the instance it is handed in the extra.
        RemoteViewsUpdateBroadcastReceiver().onReceive(app, Intent(RemoteViewsUpdateBroadcastReceiver.ON_SIM_1_ICON_CLICK)
            .putExtra(RemoteViewsUpdateBroadcastReceiver.EXTRA_REMOTE_VIEWS, views)
            .putExtra(RemoteViewsUpdateBroadcastReceiver.EXTRA_APPWIDGET_ID, 7))

        val saved = listOf(StatusItemType.SIM_1_BALANCE, StatusItemType.SIM_2_BALANCE)
        // Both parts must hold in the same poll: the stored map for widget 7 has SIM 1 off and SIM
        // 2 on, and the inflated views hide the SIM 1 layout.
        assertTrue(eventually { sdk.widgetInteractor.getStatusItemsVisibility(7, saved) { true }.blockingGet() == hashMapOf(saved[0] to false, saved[1] to true) &&
            views.apply(app, FrameLayout(app)).requireViewById<View>(R.id.sim1_balance_layout).visibility == View.GONE })
        val shown = views.apply(app, FrameLayout(app))
        assertEquals(View.VISIBLE to View.GONE, shown.requireViewById<View>(R.id.sim2_balance_layout).visibility to shown.requireViewById<View>(R.id.sim1_balance_layout).visibility)
    }

    @Test
    fun `a filled status item takes the place of its empty partner, an empty SIM 2 never shows`() {
        val sdk = demoSdk(app)
        val car = sdk.deviceInteractor.getDevice(DEMO_CAR_ID).blockingGet()
        val item = DeviceWidgetItemMapper.mapToDeviceWidgetItem(car, "", "", 1f, false, false, false, 0)
        val renderer = WidgetRendererImpl(context = app, cacheManager = WidgetCacheManagerImpl(sdk.widgetInteractor, sdk.timeProvider), scheduler = Schedulers.trampoline())
        val engineEmpty = item.copy(engineTemp = ItemStatus(StatusValueEmpty, false))
        // Every StatusItemType is a key, and only the types given map to true: saved(ENGINE_TEMP)
        // has ENGINE_TEMP true and all others false, while saved() is all false.
        fun saved(vararg on: StatusItemType) = HashMap(StatusItemType.values().associateWith { it in on })

        // SIM 2 stays hidden for this item even when it is saved as shown.
        assertEquals(false, renderer.isVisible(StatusItemType.SIM_2_BALANCE, item, saved(StatusItemType.SIM_2_BALANCE)))
        // Cabin temperature is not saved as shown, but the saved engine temperature is empty, so
        // cabin temperature takes its slot.
        assertEquals(true, renderer.isVisible(StatusItemType.CABIN_TEMP, engineEmpty, saved(StatusItemType.ENGINE_TEMP)))
        // With engine temperature filled, its partner stays hidden.
        assertEquals(false, renderer.isVisible(StatusItemType.CABIN_TEMP, item, saved(StatusItemType.ENGINE_TEMP)))
        assertEquals(true, renderer.isVisible(StatusItemType.ENGINE_TEMP, item, saved(StatusItemType.ENGINE_TEMP)))
        // Battery follows its saved flag here: it is shown with saved(BATTERY) and hidden with
        // saved().
        assertEquals(listOf(true, false), listOf(saved(StatusItemType.BATTERY), saved()).map { renderer.isVisible(StatusItemType.BATTERY, item, it) })
    }

    @Test
    fun `a widget of a device it can't show says why`() {
        val sdk = demoSdk(app)
        app.placeWidget(7, BIG_WIDGET)
        val renderer = WidgetRendererImpl(context = app, cacheManager = WidgetCacheManagerImpl(sdk.widgetInteractor, sdk.timeProvider), scheduler = Schedulers.trampoline())

        // With trampoline and blockingAwait, the views reach the shadow AppWidgetManager for
        // widget 7 before the lookup below.
        renderer.render(WidgetDeviceIdSameAsInApp, DeviceNotSupportedWidgetItem(DEMO_CAR_ID, "car", false, true, 0, 1f, false), false, intArrayOf(7)).blockingAwait()

        val shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7)
        assertEquals(app.getString(R.string.device_not_supported_widget_reason), shown.requireViewById<TextView>(R.id.reason).text.toString())
    }

    @Test
    fun `each command button of a widget sends its own command`() {
        val sdk = demoSdk(app)
        val car = sdk.deviceInteractor.getDevice(DEMO_CAR_ID).blockingGet()
        val commands = listOf("poke", "update_position").map { ItemCommand(it, it, CmdResultEmpty, false, "") }
        // Controls are enabled and unrestricted, and the two commands have distinct keys, so each
        // button's broadcast can be told apart.
        val item = DeviceWidgetItemMapper.mapToDeviceWidgetItem(car, "", "", 1f, true, false, false, 0)
            .copy(hasControls = true, controlsRestricted = false, cmdList = commands)
        val views = RemoteViews(app.packageName, R.layout.control_view_layout)
        // Fills the command buttons from cmdList in order, the first into cmd_first_control and
        // the second into cmd_second_control, as the expected list asserts.
        DeviceWidgetView(WidgetDeviceIdSameAsInApp, app, views, 7).drawCmdList(views, item)

        val shown = views.apply(app, FrameLayout(app))
        val sent = listOf(R.id.cmd_first_control, R.id.cmd_second_control).map {
            shown.requireViewById<View>(it).performClick()
            // Each click must add a broadcast; reading the latest one after every click ties each
            // key to its own button.
            shadowOf(app).broadcastIntents.last().getStringExtra("commandKey")
        }
        assertEquals(listOf("poke", "update_position"), sent)
    }
}
