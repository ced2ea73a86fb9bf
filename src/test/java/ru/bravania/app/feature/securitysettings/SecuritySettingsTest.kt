package ru.bravania.app.feature.securitysettings

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.securitysettings.access.pattern.SetPatternLockFragment
import ru.bravania.app.ui.PatternLockViewApp
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

private const val SECURITY_ACTIVITY = "ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureActivity"
private const val ACCESS_DIALOG = "AccessDialogFragment"

/**
 * In a class of its own: the lock rests on the SdkManager that the JVM's first BravaNia initializes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecuritySettingsTest {

    private val app = AppUnderTest()

    private val security get() = app.app.appComponent.securityInteractor

    private fun startSettings(): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(SECURITY_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, SECURITY_ACTIVITY)).setup()
        app.awaitMain { true }
        return controller
    }

    private fun FragmentActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_securitysettings) as NavHostFragment).navController

    private fun FragmentActivity.current(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_securitysettings)!!.childFragmentManager.primaryNavigationFragment!!

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        app.awaitMain { true }
    }

    /** The app goes to the background for LOCK_TIMEOUT seconds and comes back to [controller]'s activity. */
    private fun leaveAndReturn(controller: ActivityController<Activity>) {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        app.awaitMain { security.state.blockingFirst() is SecurityStateLocked }
        controller.restart().resume()
        app.awaitMain { true }
    }

    private fun accessDialog(activity: Activity): DialogFragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(ACCESS_DIALOG) as DialogFragment?

    private fun enterPin(dialog: DialogFragment, pin: String) {
        for (digit in pin) {
            val id = dialog.resources.getIdentifier("keyBtn$digit", "id", app.app.packageName)
            dialog.requireView().findViewById<View>(id)!!.performClick()
        }
        app.awaitMain { true }
    }

    @Test
    fun `a PIN, then a pattern, set in security settings are asked for after LOCK_TIMEOUT in the background, and the lock turns off`() {
        app.registerAndSignIn("lock@example.com", "secret-42")
        val controller = startSettings()
        val settings = controller.get() as FragmentActivity

        // PIN: screen lock on, PIN chosen, entered twice.
        click(settings, R.id.screenLock)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        click(settings, R.id.pinLayout)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.setPinFragment }
        repeat(2) {
            settings.findViewById<EditText>(R.id.pin)!!.setText("2580")
            app.awaitMain { true }
        }
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        settings.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { settings.nav().currentDestination?.id == R.id.appAccessFragment }

        leaveAndReturn(controller)
        assertTrue((security.state.blockingFirst() as SecurityStateLocked).lock is LockPin)
        val pinDialog = accessDialog(settings)!!
        enterPin(pinDialog, "2580")
        app.awaitMain { security.state.blockingFirst() is SecurityStateUnlocked }
        app.awaitMain { accessDialog(settings) == null }

        // Pattern: chosen on the lock type screen, drawn twice.
        click(settings, R.id.lockTypeLayout)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        click(settings, R.id.patternLockLayout)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.setPatternLockFragment }
        val cells = listOf(0 to 0, 0 to 1, 0 to 2, 1 to 2).map { PatternLockViewApp.CellApp.of(it.first, it.second) }
        val patternScreen = settings.current() as SetPatternLockFragment
        repeat(2) { patternScreen.onPatternDetected(cells) }
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        settings.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { settings.nav().currentDestination?.id == R.id.appAccessFragment }

        leaveAndReturn(controller)
        assertTrue((security.state.blockingFirst() as SecurityStateLocked).lock is LockPattern)
        val patternDialog = accessDialog(settings)!!
        (patternDialog as PatternLockViewApp.OnPatternListener).onPatternDetected(cells)
        app.awaitMain { security.state.blockingFirst() is SecurityStateUnlocked }

        // Off: the screen lock switch clears the lock; nothing is asked after the background.
        app.awaitMain { accessDialog(settings) == null }
        click(settings, R.id.screenLock)
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        app.awaitMain { (security.state.blockingFirst() as? SecurityStateUnlocked)?.lock is LockDisabled }
        controller.restart().resume()
        app.awaitMain { true }
        assertNull(accessDialog(settings))
    }
}
