/*
 * Checks that turning the log switch on in the feedback settings both stores logsEnabled in the
 * app settings and makes SLog use a FileLog. The test signs in, builds the feedback activity by
 * class name, and opens the log-settings destination from the inbox. It expects the switch off and
 * the stored setting false at first. After the click it waits for the stored setting, then the
 * switch, then the log type, in that order.
 */
package ru.bravania.app.feature.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.FileLog

/**
 * Loaded at run time with Class.forName; a wrong name fails before any screen is built.
 */
private const val FEEDBACK_ACTIVITY = "ru.bravania.app.feature.feedback.FeedbackFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackLogSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `the log settings turn the app's log on, and it is written to a file`() {
        app.registerAndSignIn("logs@example.com", "secret-42")
        @Suppress("UNCHECKED_CAST")
        val feedback = Robolectric.buildActivity(Class.forName(FEEDBACK_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, FEEDBACK_ACTIVITY)).setup().get() as FragmentActivity
        val nav = (feedback.supportFragmentManager.findFragmentById(R.id.nav_host_feedback) as NavHostFragment).navController
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackInboxFragment }

        feedback.findViewById<View>(R.id.logSettings)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackLogSettingsFragment }
        val switch = feedback.findViewById<SwitchCompat>(R.id.logsModeSwitch)!!
        // A new account starts with logs off; the switch and the stored setting must both agree
        // before the click.
        app.awaitMain { !switch.isChecked }
        assertFalse(app.app.appComponent.appSettingsInteractor.getSettings().blockingGet().logsEnabled)

        switch.performClick()
        // getSettings is read blocking on each check until the click's change has reached the
        // stored settings.
        app.awaitMain { app.app.appComponent.appSettingsInteractor.getSettings().blockingGet().logsEnabled }
        app.awaitMain { switch.isChecked }
        // BravaNia follows the setting on its own thread: the file log is set up shortly after.
        app.awaitMain {
            // accessLog hands the current log to the lambda; the flag records whether it is a
            // FileLog, and the check repeats until it is.
            var fileLog = false
            SLog.accessLog { fileLog = it is FileLog }
            fileLog
        }
    }
}
