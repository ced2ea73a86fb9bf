package ru.bravania.app.alarmwidget

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureActivity
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel
import ru.bravania.alarmwidget.main.ACTION_EDIT_ALARM
import ru.bravania.alarmwidget.main.ACTION_NEW_ALARM
import ru.bravania.alarmwidget.main.AlarmAppWidget
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Time

/** Signs in with a car whose one alarm is off, places the alarm widget and taps that alarm's row. */
internal fun AppUnderTest.openAlarmFromWidget(email: String): Pair<Device, AlarmWidgetFeatureActivity> {
    registerAndSignIn(email, "secret-42")
    // 310102 keeps its engine-start alarms in the car's settings.
    val car = addAndSelectDevice("310102")
    app.appComponent.settingsInteractor.setAlarms(car.id, listOf(Alarm(Time(5, 30), emptyList(), false)))
        .blockingAwait(20, TimeUnit.SECONDS)
    toHomeScreen()
    placeWidget(AlarmAppWidget::class.java)
    // The widget's sync has read the car's alarms for the widget's list.
    awaitMain(40) {
        (runCatching { app.appComponent.alarmWidgetInteractor.getAlarmList().blockingGet() }.getOrNull() as? AlarmListImpl)
            ?.let { it.deviceId == car.id && it.list.size == 1 } == true
    }
    // The launcher merges the row's fill-in intent into the list's click template.
    app.sendBroadcast(Intent(app, AlarmAppWidget::class.java).setAction(ACTION_EDIT_ALARM)
        .putExtra("deviceId", car.id).putExtra("deviceName", car.name))
    awaitMain { shadowOf(app).peekNextStartedActivity() != null }
    val screen = Robolectric.buildActivity(AlarmWidgetFeatureActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    awaitMain(20) { screen.findViewById<RecyclerView>(R.id.alarms)?.findViewHolderForAdapterPosition(0) != null }
    return car to screen
}

internal fun AlarmWidgetFeatureActivity.alarmRow(): View =
    findViewById<RecyclerView>(R.id.alarms)!!.findViewHolderForAdapterPosition(0)!!.itemView

/**
 * The alarm widget's row opens the alarm screen of its car; the alarm switched on there is written
 * to the car's settings when the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlarmWidgetConfigurationTest {

    private val app = AppUnderTest()

    @Test
    fun `an alarm switched on in the screen the widget opened is saved to the car on done`() {
        val (car, screen) = app.openAlarmFromWidget("alarms@example.com")

        screen.alarmRow().findViewById<View>(R.id.alarmEnabled)!!.performClick()
        val done = screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_done)
        app.awaitMain { done.isVisible }
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_done, 0)

        app.awaitMain(20) { screen.isFinishing }
        // The app's settings cache takes the written list once the refetch after the write lands.
        val switchedOn = listOf(Alarm(Time(5, 30), emptyList(), true))
        app.awaitMain(20) {
            app.app.appComponent.settingsInteractor.getAlarms(car.id).timeout(20, TimeUnit.SECONDS).blockingLast() == switchedOn
        }

        // The widget's add row opens the screen adding an alarm; back from it, a list that comes
        // anew (as on each change of a car's XML settings) starts no second add.
        app.app.sendBroadcast(Intent(app.app, AlarmAppWidget::class.java).setAction(ACTION_NEW_ALARM)
            .putExtra("deviceId", car.id).putExtra("deviceName", car.name))
        app.awaitMain { shadowOf(app.app).peekNextStartedActivity() != null }
        val adding = Robolectric.buildActivity(AlarmWidgetFeatureActivity::class.java, shadowOf(app.app).nextStartedActivity).setup().get()
        val nav = adding.findNavController(R.id.nav_host_alarm_widget)
        app.awaitMain(20) { nav.currentDestination?.id == R.id.editAlarmFragment }
        adding.onBackPressedDispatcher.onBackPressed()
        ViewModelProvider(adding)[AlarmWidgetFeatureViewModel::class.java].onAlarmListChanged.value = false
        app.awaitMain { true }
        assertEquals(R.id.alarmToggleFragment, nav.currentDestination?.id)
    }

    @Test
    fun `the screen of a car that the app no longer holds closes its progress and tells of the error`() {
        app.registerAndSignIn("gone@example.com", "secret-42")
        // The widget's row still names a car that is gone from the app's devices.
        val intent = Intent(app.app, AlarmWidgetFeatureActivity::class.java)
            .putExtra("deviceId", 424242L).putExtra("deviceName", "Gone")
        val screen = Robolectric.buildActivity(AlarmWidgetFeatureActivity::class.java, intent).setup().get()

        app.awaitMain { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.alarm_widget_error_has_occurred) }
        assertNull(screen.supportFragmentManager.findFragmentByTag("ProgressDialogFragment"))
    }
}
