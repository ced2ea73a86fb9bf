package ru.bravania.app.feature.device

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.sdk.device.domain.model.Guard

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceCommandTest {

    private val app = AppUnderTest().also {
        // As on a phone, the app runs in the process named after it: WorkManager runs work (here
        // the command's notification and sound) only in that process.
        ShadowApplication.setProcessName(it.app.applicationInfo.processName)
    }

    @Test
    fun `arming from the control panel goes to the server, is followed to done with its notification, and the screen shows the guard on`() {
        val deviceId = app.signInWithDevice("arm@example.com", "310101")
        val activity = app.startDeviceScreen()
        app.awaitShown { activity.controlPanel().firstFloating.contentDescription == "Arm" }
        val panel = activity.controlPanel()
        assertFalse(panel.guardViewModel!!.guard.value!!.armed)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        val shown = mutableSetOf<String>()

        // The command buttons are guarded against stray touches: the finger is held until the button's timeout.
        app.press(panel.firstFloating, holdMillis = panel.firstFloating.timeout + 300)

        app.awaitShown(20) {
            notifications.allNotifications.forEach { n ->
                shown += "${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}"
            }
            panel.guardViewModel!!.guard.value!!.armed
        }
        assertEquals(Guard.ARMED, app.serverState(deviceId).guard)
        // While the unit carried it out, app/cmd's worker told of it (and played its sounds).
        assertTrue(shown.toString(), "A93: Arm" in shown)
        val work = WorkQuery.Builder.fromTags(listOf("ru.bravania.app.cmd.CmdNotificationWorker")).build()
        app.awaitShown(20) { WorkManager.getInstance(app.app).getWorkInfos(work).get().all { it.state == WorkInfo.State.SUCCEEDED } }
    }
}
