/*
 * Robolectric tests of the alarm widget against the demo SDK: a sync run for a car whose alarms
 * can't be read, placing a widget and rendering saved alarms into it, building list rows, and
 * handling row and update clicks. Tests take the demo SDK from demoSdk, and those that check
 * scheduling take a test WorkManager and assert on the unique work names that get queued. tearDown
 * releases the demo SDK after each test.
 */
package ru.bravania.alarmwidget.main

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.ListenableWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravania.alarmwidget.main.clickhandler.AlarmWidgetClickReceiver
import ru.bravania.alarmwidget.main.listgeneration.AlarmListFactory
import ru.bravania.alarmwidget.common.model.ItemAlarmListStandaloneMode
import ru.bravania.alarmwidget.main.listgeneration.mapToView
import ru.bravania.alarmwidget.main.render.AlarmWidgetRendererImpl
import ru.bravania.alarmwidget.main.sync.AlarmSyncWorker
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListStandaloneMode
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.widgetsync.DEMO_CAR_ID
import ru.bravania.widgetsync.WidgetTestApp
import ru.bravania.widgetsync.demoSdk
import ru.bravania.widgetsync.leanbackLauncher
import ru.bravania.widgetsync.releaseDemoSdk
import ru.bravania.widgetsync.runWorker
import ru.bravania.widgetsync.testWorkManager
import ru.bravania.widgetsync.uniqueWork

@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetTestApp::class)
class AlarmWidgetTest {

    private val app = RuntimeEnvironment.getApplication() as WidgetTestApp

    /**
     * Seven days at positions 0 to 6 with the given positions checked; days(0, 1) checks the first
     * two, which the list test expects to read "Mon Tue".
     */
    private fun days(vararg checked: Int) = (0..6).map { DayItemV3(it, it in checked) }

    /**
     * One car with two alarms: 06:00 with no days checked and a false flag, and 22:00 on positions
     * 0 and 1 with a true flag, which the list test expects to be the enabled one shown first.
     */
    private val carAlarms = AlarmListImpl(
        DEMO_CAR_ID, "My car",
        listOf(AlarmItem("06", "00", days(), false), AlarmItem("22", "00", days(0, 1), true)),
        0.5f, true, false
    )

    @After
    fun tearDown() = releaseDemoSdk()

    @Test
    fun `a sync run for a car whose alarms can't be read saves the standalone state and queues the final render`() {
        val sdk = demoSdk(app)
        val work = testWorkManager(app)

        assertEquals(ListenableWorker.Result.success(), app.runWorker<AlarmSyncWorker>())

        // The saved list is the standalone mode with 0.6f instead of a car list, and the render
        // has been queued under the unique name AlarmRenderWorker.
        assertEquals(AlarmListStandaloneMode(0.6f), sdk.alarmWidgetInteractor.getAlarmList().blockingGet())
        assertTrue(work.uniqueWork("AlarmRenderWorker").isNotEmpty())
    }

    @Test
    fun `placing the widget starts its update, and the render draws the car's saved alarms state into it`() {
        val sdk = demoSdk(app)
        val work = testWorkManager(app)
        app.leanbackLauncher()
        AlarmWidgetKit.init(app)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Registers the widget's provider with the shadow AppWidgetManager so that createWidget
        // can bind an instance of it.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, AlarmAppWidget::class.java) })

        // Creating the widget delivers its update, which the next two lines expect to have queued
        // both the render work and the infinitePending work.
        val id = widgets.createWidget(AlarmAppWidget::class.java, R.layout.alarm_widget_init_layout)
        assertTrue(work.uniqueWork("AlarmRenderWorker").isNotEmpty())
        assertTrue(work.uniqueWork("infinitePending").isNotEmpty())

        val renderer = AlarmWidgetRendererImpl(app)
        sdk.alarmWidgetInteractor.saveAlarmList(carAlarms).blockingAwait()
        // Renders the list read back after saveAlarmList, mapped to view items; with true passed,
        // the test expects the updating progress to be shown.
        renderer.render(sdk.alarmWidgetInteractor.getAlarmList().blockingGet().mapToView(), true).blockingAwait()
        val view = widgets.getViewFor(id)
        assertEquals("My car", view.requireViewById<TextView>(R.id.device_name).text.toString())
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.layout_updating_progress).visibility)

        // renderCached draws the standalone item into widget id alone, so the view then shows the
        // reason text and the update button.
        renderer.renderCached(ItemAlarmListStandaloneMode(0.6f), id).blockingAwait()
        assertEquals("The alarms could not be loaded", widgets.getViewFor(id).requireViewById<TextView>(R.id.reason).text.toString())
        assertEquals(View.VISIBLE, widgets.getViewFor(id).requireViewById<View>(R.id.update_button).visibility)
    }

    @Test
    fun `the list shows enabled alarms first, then by time, and a row to add one while there are fewer than three`() {
        demoSdk(app).alarmWidgetInteractor.saveAlarmList(carAlarms).blockingAwait()
        // onDataSetChanged loads the saved list into the factory before its count and rows are
        // read.
        val factory = AlarmListFactory(app, widgetSmall = false).apply { onDataSetChanged() }

        // Two alarms plus the add row make three, since two is fewer than three.
        assertEquals(3, factory.count)
        // apply inflates each row's RemoteViews into a FrameLayout parent so its views can be
        // looked up.
        val rows = (0 until 2).map { factory.getViewAt(it)!!.apply(app, FrameLayout(app)) }
        // 22:00 is enabled and comes first, although 06:00 is earlier.
        assertEquals(listOf("22:00", "06:00"), rows.map { it.requireViewById<TextView>(R.id.time).text.toString() })
        assertEquals("Mon Tue", rows[0].requireViewById<TextView>(R.id.days).text.toString())
        // 06:00 has no checked days, so its no-repeat marker is shown.
        assertEquals(View.VISIBLE, rows[1].requireViewById<View>(R.id.noRepeat).visibility)
        // The third row is the add row.
        assertEquals(R.id.addAlarm, factory.getViewAt(2)!!.apply(app, FrameLayout(app)).requireViewById<View>(R.id.addAlarm).id)
    }

    @Test
    fun `an alarm row opens the alarm screen of its car, the update button updates the widgets`() {
        demoSdk(app)
        val work = testWorkManager(app)
        AlarmWidgetKit.init(app)

        // The edit intent carries the car's id and name as extras; the receiver is expected to
        // start the alarm feature activity with both.
        AlarmWidgetClickReceiver().onReceive(app, Intent(ACTION_EDIT_ALARM).putExtra("deviceId", DEMO_CAR_ID).putExtra("deviceName", "My car"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureActivity", started.component!!.className)
        // The -1 default of getLongExtra would fail this check if the id were not passed on.
        assertEquals(DEMO_CAR_ID to "My car", started.getLongExtra("deviceId", -1) to started.getStringExtra("deviceName"))

        AlarmWidgetClickReceiver().onReceive(app, Intent(ACTION_UPDATE_WIDGET))
        assertTrue(work.uniqueWork("AlarmRenderWorker").isNotEmpty())
    }
}
