/*
 * Checks how BravaNia routes activities by sign-in state. While signed out, a newly created
 * activity leads to a start of the sign-in activity with FLAG_ACTIVITY_CLEAR_TASK. Once a user has
 * registered and signed in, a new activity starts nothing. Logging out then sends the app, with
 * that activity still open, back to sign-in.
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
 * Compared with the class name of each started intent's component.
 */
private const val AUTH_ACTIVITY = "ru.bravania.app.feature.auth.AuthFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BravaNiaTest {

    private val app = AppUnderTest()

    @Test
    fun `signed out, the task's first activity and then a signed-out one are sent to sign-in`() {
        app.awaitMain { true }
        Robolectric.buildActivity(Activity::class.java).setup()
        // BravaNia learns the stored sign-in from the I/O thread; an activity created before that is redirected once it does.
        app.awaitMain { shadowOf(app.app).peekNextStartedActivity() != null }
        val intent = shadowOf(app.app).nextStartedActivity
        assertEquals(AUTH_ACTIVITY, intent.component!!.className)
        // The redirect clears the task, so the signed-out activity does not stay under the sign-in
        // screen.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        app.registerAndSignIn("front@example.com", "pass-1234")
        val front = Robolectric.buildActivity(Activity::class.java).setup()
        // With a sign-in stored, creating an activity must start nothing at all.
        assertEquals(null, app.nextStartedActivity())

        app.app.appComponent.authInteractor.logout().blockingAwait()
        // Logout alone, with no new activity created, must lead to sign-in; front is torn down
        // afterwards so its lifecycle ends within the test.
        app.awaitMain { app.nextStartedActivity() == AUTH_ACTIVITY }
        front.pause().stop().destroy()
    }
}
