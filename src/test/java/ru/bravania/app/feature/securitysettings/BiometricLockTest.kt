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
class BiometricLockTest {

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
    fun `biometric unlock is offered with a PIN where the device reports biometrics`() {
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(app.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        app.registerAndSignIn("finger@example.com", "secret-42")
        val controller = startSettings()
        val settings = controller.get() as FragmentActivity
        click(settings, R.id.screenLock)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        click(settings, R.id.pinLayout)
        repeat(2) {
            settings.findViewById<EditText>(R.id.pin)!!.setText("1470")
            app.awaitMain { true }
        }
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        assertTrue(settings.findViewById<View>(R.id.biometricsSwitch)!!.isEnabled)
        click(settings, R.id.biometricsLayout)
        settings.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { true }

        leaveAndReturn(controller)
        val lock = (security.state.blockingFirst() as SecurityStateLocked).lock
        assertTrue(lock is LockPin && lock.useFingerprint)
        val dialog = accessDialog(settings)!!
        val fingerprint = dialog.requireView().findViewById<View>(ru.bravania.app.R.id.fingerprintBtn)!!
        assertEquals(View.VISIBLE, fingerprint.visibility)
    }
}
