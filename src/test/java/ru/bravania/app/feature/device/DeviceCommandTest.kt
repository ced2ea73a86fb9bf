package ru.bravania.app.feature.device

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.SoundPool
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowSoundPool
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.sdk.device.domain.model.Guard

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceCommandTest.LoadedSoundPool::class])
class DeviceCommandTest {

    /** Robolectric's SoundPool shadow, which also keeps each pool that the app loads its sounds into. */
    @Implements(SoundPool::class)
    class LoadedSoundPool : ShadowSoundPool() {

        @Implementation
        override fun load(context: Context, resId: Int, priority: Int): Int {
            pools += this
            return super.load(context, resId, priority)
        }

        companion object {
            val pools: MutableSet<ShadowSoundPool> = Collections.synchronizedSet(LinkedHashSet())
        }
    }

    private fun played(sound: Int) = synchronized(LoadedSoundPool.pools) { LoadedSoundPool.pools.any { it.wasResourcePlayed(sound) } }

    private val app = AppUnderTest().also {
        // As on a phone, the app runs in the process named after it: WorkManager runs work (here
        // the command's notification and sound) only in that process.
        ShadowApplication.setProcessName(it.app.applicationInfo.processName)
    }

    @Test
    fun `arming from the control panel goes to the server, is followed to done with its notification and sounds, and the screen shows the guard on`() {
        val deviceId = app.signInWithDevice("arm@example.com", "310101")
        val activity = app.startDeviceScreen()
        app.awaitShown { activity.controlPanel().firstFloating.contentDescription == "Arm" }
        val panel = activity.controlPanel()
        assertFalse(panel.guardViewModel!!.guard.value!!.armed)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        val shown = mutableSetOf<String>()
        assertFalse(played(R.raw.cmd_start))

        // The command buttons are guarded against stray touches: the finger is held until the button's timeout.
        app.press(panel.firstFloating, holdMillis = panel.firstFloating.timeout + 1000)

        app.awaitShown(20) {
            notifications.allNotifications.forEach { n ->
                shown += "${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}"
            }
            // The worker's notification and the screen's guard follow the command each on its own thread,
            // in either order, so the test waits for both.
            panel.guardViewModel!!.guard.value!!.armed && "A93: Arm" in shown
        }
        assertEquals(Guard.ARMED, app.serverState(deviceId).guard)
        // While the unit carried it out, app/cmd's worker told of it and played the start sound, then the arm sound.
        app.awaitShown(20) { played(R.raw.arm) }
        assertTrue(played(R.raw.cmd_start))
        assertFalse(played(R.raw.disarm) || played(R.raw.cmd_failed))
        val work = WorkQuery.Builder.fromTags(listOf("ru.bravania.app.cmd.CmdNotificationWorker")).build()
        app.awaitShown(20) { WorkManager.getInstance(app.app).getWorkInfos(work).get().all { it.state == WorkInfo.State.SUCCEEDED } }
    }
}
