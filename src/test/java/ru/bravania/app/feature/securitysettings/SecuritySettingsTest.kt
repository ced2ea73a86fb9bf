/*
 * Robolectric test of the whole screen-lock cycle in security settings. First a PIN is set, and it
 * is asked for when the app returns from the background. Then a pattern replaces the PIN and is
 * asked for the same way. Finally the lock is turned off, and nothing is asked on return. Each tap
 * is checked through the nav controller's current destination. Each lock is proven by the security
 * interactor's state together with the access dialog that appears on return.
 */
package ru.bravania.app.feature.securitysettings

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

/**
 * In a class of its own: the lock rests on the SdkManager that the JVM's first BravaNia initializes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecuritySettingsTest {

    private val app = AppUnderTest()

    /**
     * A getter, so each use reads the interactor from the app component at that moment.
     */
    private val security get() = app.app.appComponent.securityInteractor

    @Test
    fun `a PIN, then a pattern, set in security settings are asked for after LOCK_TIMEOUT in the background, and the lock turns off`() {
        app.registerAndSignIn("lock@example.com", "secret-42")
        val controller = app.startSecuritySettings()
        val settings = controller.get() as FragmentActivity

        // PIN: screen lock on, PIN chosen, entered twice.
        app.click(settings, R.id.screenLock)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        app.click(settings, R.id.pinLayout)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.setPinFragment }
        // The PIN is typed twice, and after the second entry the flow is expected back on the lock
        // type screen.
        repeat(2) {
            settings.findViewById<EditText>(R.id.pin)!!.setText("2580")
            app.awaitMain { true }
        }
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        // Back returns to the app access screen, where the later taps on the lock type and screen
        // lock rows happen.
        settings.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { settings.nav().currentDestination?.id == R.id.appAccessFragment }

        app.leaveAndReturn(controller)
        assertTrue((security.state.blockingFirst() as SecurityStateLocked).lock is LockPin)
        val pinDialog = accessDialog(settings)!!
        app.enterPin(pinDialog, "2580")
        app.awaitMain { security.state.blockingFirst() is SecurityStateUnlocked }
        // Waits until the dialog is removed before the next taps on the settings screen.
        app.awaitMain { accessDialog(settings) == null }

        // Pattern: chosen on the lock type screen, drawn twice.
        app.click(settings, R.id.lockTypeLayout)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        app.click(settings, R.id.patternLockLayout)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.setPatternLockFragment }
        // The same four cells are used to set the pattern and, later, to unlock with it.
        val cells = listOf(0 to 0, 0 to 1, 0 to 2, 1 to 2).map { PatternLockViewApp.CellApp.of(it.first, it.second) }
        val patternScreen = settings.current() as SetPatternLockFragment
        // The pattern goes straight to the fragment's onPatternDetected instead of being drawn by
        // touch: once to choose it and once to confirm it.
        repeat(2) { patternScreen.onPatternDetected(cells) }
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        settings.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { settings.nav().currentDestination?.id == R.id.appAccessFragment }

        app.leaveAndReturn(controller)
        assertTrue((security.state.blockingFirst() as SecurityStateLocked).lock is LockPattern)
        val patternDialog = accessDialog(settings)!!
        (patternDialog as PatternLockViewApp.OnPatternListener).onPatternDetected(cells)
        app.awaitMain { security.state.blockingFirst() is SecurityStateUnlocked }

        // Off: the screen lock switch clears the lock; nothing is asked after the background.
        app.awaitMain { accessDialog(settings) == null }
        // Tapping the screen lock switch turns the lock off.
        app.click(settings, R.id.screenLock)
        controller.pause().stop()
        // Five seconds in the background, longer than leaveAndReturn waits, and the state must
        // still come back unlocked with LockDisabled.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        app.awaitMain { (security.state.blockingFirst() as? SecurityStateUnlocked)?.lock is LockDisabled }
        controller.restart().resume()
        app.awaitMain { true }
        // No access dialog may appear after the return.
        assertNull(accessDialog(settings))
    }
}
