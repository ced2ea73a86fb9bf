package ru.bravania.app.feature.alarmsettings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.row
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.settings.openDeviceSettings
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.settings.openSection
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.navigation.getDeviceId
import ru.bravania.app.textsShown
import ru.bravania.sdk.settings.domain.model.Alarm

/** The alarm settings screen, started with the intent that FeatureLauncher.launchAlarmSettings gives. */
internal fun AppUnderTest.openAlarmSettings(deviceId: Long): Activity {
    val from = Robolectric.buildActivity(Activity::class.java).create().get()
    FeatureLauncher.launchAlarmSettings(from, deviceId)
    val intent: Intent = shadowOf(from).nextStartedActivity
    val activity = Robolectric.buildActivity(AlarmSettingsFeatureActivity::class.java, intent).setup().get()
    // The screen loads the alarms on its own thread behind its progress dialog; alarms added before they land are replaced by them.
    awaitMain(20) { activity.list()?.adapter != null && ShadowDialog.getLatestDialog()?.isShowing != true }
    return activity
}

/** The shown list with the id recyclerView (the device screen holds more than one). */
internal fun Activity.list(): RecyclerView? {
    fun find(view: android.view.View): RecyclerView? {
        if (view.id == R.id.recyclerView && view is RecyclerView && view.isShown) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    return find(window.decorView)
}

/** Picks a time in the open time picker and confirms it. */
internal fun AppUnderTest.pickTime(hour: Int, minute: Int) {
    val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
    picker.updateTime(hour, minute)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    awaitMain { true }
}

/**
 * After a save the app re-reads the device's settings in the background (SetAlarmsRefetch); a
 * screen opened before that lands shows the settings read before the save. Waits until the re-read
 * alarms are those the server holds.
 */
internal fun AppUnderTest.awaitSettingsReread(deviceId: Long, saved: (List<Alarm>) -> Boolean) {
    val settings = app.appComponent.settingsInteractor
    awaitMain(20) { saved(settings.getAlarms(deviceId).blockingFirst()) }
}

/** Leaves the screen with back and agrees to save the changed alarms. */
internal fun AppUnderTest.leaveAndSave(activity: Activity) {
    activity.onBackPressed()
    awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlarmSettingsFeatureTest {

    private val app = AppUnderTest()

    @Test
    fun `an alarm clock is added, changed and removed, each saved to the device and shown again`() {
        val deviceId = app.signInWithDevice("alarms@example.com", "310102")

        // Reached as the user reaches it: the device's autostart settings start it.
        val device = app.openDeviceSettings(deviceId)
        app.openSection(device, ru.bravania.app.feature.device.R.id.autostartLayout, ru.bravania.app.feature.device.R.id.alarmLayout)
        device.findViewById<android.view.View>(ru.bravania.app.feature.device.R.id.alarmLayout)!!.performClick()
        val started = shadowOf(device).nextStartedActivity
        assertEquals(AlarmSettingsFeatureActivity::class.java.name, started.component!!.className)
        assertEquals(deviceId, started.getDeviceId())
        var screen: Activity = Robolectric.buildActivity(AlarmSettingsFeatureActivity::class.java, started).setup().get()
        app.awaitMain(20) { screen.textsShown().contains("No alarm clocks yet") && ShadowDialog.getLatestDialog()?.isShowing != true }
        screen.findViewById<android.view.View>(R.id.fab)!!.performClick()
        app.pickTime(7, 30)
        app.awaitMain { screen.textsShown().contains("07:30") }
        app.leaveAndSave(screen)
        app.awaitMain(20) { screen.isFinishing }
        app.awaitSettingsReread(deviceId) { it.size == 1 }

        screen = app.openAlarmSettings(deviceId)
        app.awaitMain(20) { screen.textsShown().contains("07:30") }
        screen.list()!!.row(0).findViewById<android.view.View>(R.id.timeView)!!.performClick()
        app.pickTime(8, 15)
        screen.list()!!.row(0).findViewById<android.view.View>(R.id.expandBtn)!!.performClick()
        app.awaitMain { true }
        screen.list()!!.row(0).findViewById<android.view.View>(R.id.mondayView)!!.performClick()
        app.awaitMain { true }
        screen.list()!!.row(0).findViewById<android.view.View>(R.id.expandBtn)!!.performClick()
        app.leaveAndSave(screen)
        app.awaitMain(20) { screen.isFinishing }
        app.awaitSettingsReread(deviceId) { it.size == 1 && it[0].daysOfWeek.isNotEmpty() }

        screen = app.openAlarmSettings(deviceId)
        app.awaitMain(20) { screen.textsShown().contains("08:15") }
        assertTrue(screen.textsShown().contains("Mon"))
        screen.list()!!.row(0).findViewById<android.view.View>(R.id.expandBtn)!!.performClick()
        app.awaitMain { true }
        screen.list()!!.row(0).findViewById<android.view.View>(R.id.deleteBtn)!!.performClick()
        app.awaitMain { true }
        app.leaveAndSave(screen)
        app.awaitMain(20) { screen.isFinishing }
        app.awaitSettingsReread(deviceId) { it.isEmpty() }

        screen = app.openAlarmSettings(deviceId)
        app.awaitMain(20) { screen.textsShown().contains("No alarm clocks yet") }
        assertEquals(0, screen.list()!!.adapter!!.itemCount)
    }
}
