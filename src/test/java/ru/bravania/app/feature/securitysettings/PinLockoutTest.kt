/*
 * Robolectric test of the PIN lockout. A PIN lock is saved straight through the security
 * interactor, and the app is sent to the background and back so the access dialog appears. PINs
 * are then typed on the dialog's keypad. Each answer is read from the latest toast, after waiting
 * for the toast count to grow, so an older toast is never taken for the new answer.
 */
package ru.bravania.app.feature.securitysettings

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.SecurityInputLockable
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

/**
 * In a class of its own: the lock rests on the SdkManager that the JVM's first BravaNia initializes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PinLockoutTest {

    private val app = AppUnderTest()

    @Test
    fun `a wrong PIN is refused, and after the third the PIN is not taken until the lockout ends`() {
        app.registerAndSignIn("lockout@example.com", "secret-42")
        val security = app.app.appComponent.securityInteractor
        // Saves the lock without the settings screens, blocking until it is stored.
        security.save(SecurityInputLockable(LockInputPin("2468"), false)).blockingAwait()
        val controller = app.startSecuritySettings()
        app.leaveAndReturn(controller)
        val activity = controller.get() as FragmentActivity
        // The access dialog shown on return is found by its tag in the activity's own fragment
        // manager.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AccessDialogFragment") as DialogFragment

        fun enter(pin: String) {
            for (digit in pin) {
                // Each digit maps to a view named keyBtn plus that digit. getIdentifier gives 0
                // for an unknown name, and the !! then fails.
                val id = activity.resources.getIdentifier("keyBtn$digit", "id", app.app.packageName)
                dialog.requireView().findViewById<View>(id)!!.performClick()
            }
            app.awaitMain { true }
        }

        /** Enters a PIN and waits for the toast that answers it. */
        fun answer(pin: String): String {
            val before = ShadowToast.shownToastCount()
            enter(pin)
            app.awaitMain { ShadowToast.shownToastCount() > before }
            return ShadowToast.getTextOfLatestToast().toString()
        }

        // The refusal text comes from the app module's string resource, so the comparison follows
        // the test locale.
        val incorrect = activity.getString(ru.bravania.app.R.string.auth_incorrect)
        assertEquals(incorrect, answer("1111"))
        assertEquals(incorrect, answer("1112"))
        // The third wrong PIN in a row is answered with the lockout message instead of the
        // incorrect text.
        assertTrue(answer("1113").startsWith("Too many attempts"))

        // During the lockout even the right PIN is refused, and the app stays locked.
        assertTrue(answer("2468").startsWith("Too many attempts"))
        // The app must still be locked, with the access dialog still attached.
        assertTrue(security.state.blockingFirst() is SecurityStateLocked)
        assertTrue(dialog.isAdded)
    }
}
