/*
 * Checks the timing of the PIN lock. After signing in and saving a PIN, the test stops and
 * restarts one plain activity while moving Robolectric's main-looper clock forward by hand. A
 * 2-second absence followed by a return leaves the app unlocked, even 5 seconds later. A 3-second
 * absence with no return ends in SecurityStateLocked.
 */
package ru.bravania.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.SecurityInputLockable
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked
import java.util.concurrent.TimeUnit

/**
 * In a class of its own, so in a JVM of its own: the lock rests on the SdkManager that the JVM's
 * first BravaNia initializes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BravaNiaLockTest {

    private val app = AppUnderTest()

    @Test
    fun `with a PIN set the app locks LOCK_TIMEOUT seconds after its last activity stops, unless it returns`() {
        app.registerAndSignIn("locked@example.com", "pass-1234")
        val security = app.app.appComponent.securityInteractor
        // The saved PIN is what the lock needs, and blockingAwait makes sure it is stored before
        // any activity exists.
        security.save(SecurityInputLockable(LockInputPin("1234"), false)).blockingAwait()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The condition is always true, so this waits for no state; it is only a pass through
        // awaitMain before the activity is stopped.
        app.awaitMain { true }

        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Returning within the 2 seconds must cancel the countdown that began at the stop, so a
        // further 5 idle seconds still leave the app unlocked.
        activity.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertTrue(security.state.blockingFirst() is SecurityStateUnlocked)

        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        // Without a return the lock must come, and the state is polled rather than asserted at
        // once, since it may change after the clock advance.
        app.awaitMain { security.state.blockingFirst() is SecurityStateLocked }
    }
}
