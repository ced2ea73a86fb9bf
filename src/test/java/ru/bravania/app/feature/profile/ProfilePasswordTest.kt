/*
 * Robolectric tests for the profile feature's password flows: changing the password, refusing a
 * wrong current password, following the weak-password warning's link, and leaving the
 * change-password screen with back. Each test registers and signs in a user through AppUnderTest
 * and starts ProfileFeatureActivity with a FeatureDestination.Profile extra. It waits with
 * awaitMain for the view it needs before tapping. Results are checked on screen and through the
 * auth interactor. Its state stream tells whether the user is still Authenticated, and signsIn
 * tries credentials directly. nextStartedActivity shows which activity a step launched.
 */
package ru.bravania.app.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.shown
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.dialog.WeakPasswordDialogFragment
import ru.bravania.app.dialog.showWeakPasswordDialog
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.sdk.auth.domain.model.Authenticated

private const val PASSWORD = "Secret42"
/**
 * Class name of the activity expected to start once a successful change signs the user out.
 */
private const val AUTH_ACTIVITY = "ru.bravania.app.feature.auth.AuthFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfilePasswordTest {

    private val app = AppUnderTest()

    /**
     * Builds and sets up the activity through Robolectric's lifecycle, both for intents made here
     * and for an intent the app itself launched.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(ProfileFeatureActivity::class.java, intent).setup().get()

    private fun profileIntent(destination: FeatureDestination.Profile) =
        Intent().setClassName(app.app, "ru.bravania.app.feature.profile.ProfileFeatureActivity")
            .putExtra(FeatureDestination.NAME, destination as Parcelable)

    /** The change-password screen, opened from the account screen. */
    private fun changePasswordScreen(email: String): Activity {
        app.registerAndSignIn(email, PASSWORD)
        val activity = start(profileIntent(FeatureDestination.Profile.ROOT))
        // The change-password row is tapped only once it is shown. The form's first field is then
        // awaited, so callers get a form that is ready to fill.
        app.awaitMain(30) { activity.shown(R.id.changePasswordLayout) }
        activity.findViewById<View>(R.id.changePasswordLayout)!!.performClick()
        app.awaitMain(30) { activity.shown(R.id.oldPasswordEdit) }
        return activity
    }

    /**
     * The new and repeated passwords are always the same, so only the current password can make
     * the change fail.
     */
    private fun Activity.changePassword(old: String, new: String) {
        findViewById<TextView>(R.id.oldPasswordEdit)!!.text = old
        findViewById<TextView>(R.id.newPasswordEdit)!!.text = new
        findViewById<TextView>(R.id.repeatPasswordEdit)!!.text = new
        findViewById<View>(R.id.changePassword)!!.performClick()
    }

    private fun signsIn(email: String, password: String): Boolean {
        val auth = app.app.appComponent.authInteractor
        // Success is read as login's blockingGet yielding null. Any value it yields counts as a
        // refusal, and an error propagates out of the test.
        return auth.login(email, password).blockingGet() == null
    }

    @Test
    fun `the password is changed, the user is signed out and the new one signs in`() {
        val activity = changePasswordScreen("change@example.com")

        activity.changePassword(PASSWORD, "Newpass77")

        var started: String? = null
        // The activity seen inside the condition is kept in started, because the condition is the
        // only place it is read.
        app.awaitMain(30) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals(AUTH_ACTIVITY, started)
        // The first state emitted must no longer be Authenticated. After that, only the new
        // password may sign in.
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() !is Authenticated)
        assertTrue(!signsIn("change@example.com", PASSWORD))
        assertTrue(signsIn("change@example.com", "Newpass77"))
    }

    @Test
    fun `a wrong current password is refused on its field and nobody is signed out`() {
        val activity = changePasswordScreen("wrongold@example.com")

        activity.changePassword("Notmine99", "Newpass77")

        val field = activity.findViewById<TextInputLayout>(R.id.oldPasswordLayout)!!
        // The error is compared with the resolved string resource, so the check does not depend on
        // the test locale.
        app.awaitMain(30) { field.error?.toString() == activity.getString(R.string.profile_invalid_current_password) }
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Authenticated)
        // No activity may have been started, which shows that no sign-out navigation took place.
        assertEquals(null, app.nextStartedActivity())
    }

    @Test
    fun `the weak-password warning's link asks for the password again`() {
        app.registerAndSignIn("weak@example.com", PASSWORD)
        val host = start(profileIntent(FeatureDestination.Profile.ROOT))
        app.awaitMain(30) { host.shown(R.id.changePasswordLayout) }

        // The warning is shown directly on the account screen. single() fails if the fragment
        // manager holds no WeakPasswordDialogFragment or more than one.
        host.showWeakPasswordDialog()
        val warning = (host as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WeakPasswordDialogFragment>().single()
        warning.requireView().findViewById<View>(ru.bravania.app.R.id.yesBtn)!!.performClick()

        // The link may be started from the application context or from the host activity, so both
        // shadows are checked, the application first.
        val link = shadowOf(app.app).nextStartedActivity ?: shadowOf(host).nextStartedActivity
        assertNotNull(link)
        // The launched intent must ask for CHANGE_PASSWORD. It is then started as a new activity
        // to prove that it opens the form.
        assertEquals(FeatureDestination.Profile.CHANGE_PASSWORD, link.getParcelableExtra<FeatureDestination.Profile>(FeatureDestination.NAME))
        val activity = start(link)
        app.awaitMain(30) { activity.shown(R.id.oldPasswordEdit) && activity.shown(R.id.changePassword) }
    }

    @Test
    fun `the change-password screen that a link opens is left with back and does not open again when the app comes back`() {
        app.registerAndSignIn("again@example.com", PASSWORD)
        // The controller is kept here, unlike in start, so the test can drive this activity
        // through pause, stop, start and resume.
        val screen = Robolectric.buildActivity(ProfileFeatureActivity::class.java, profileIntent(FeatureDestination.Profile.CHANGE_PASSWORD)).setup()
        val activity = screen.get()
        app.awaitMain(30) { activity.shown(R.id.oldPasswordEdit) }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from a form opened by a link must land on the account screen, with the row shown
        // and the form gone.
        app.awaitMain(30) { activity.shown(R.id.changePasswordLayout) && !activity.shown(R.id.oldPasswordEdit) }

        // The user leaves the app and comes back to the account screen.
        screen.pause().stop().start().resume()
        // A condition that is always true lets work queued by the resume run once before the
        // checks.
        app.awaitMain { true }

        // The CHANGE_PASSWORD extra still in the launch intent must not reopen the form after
        // resume.
        assertTrue(activity.shown(R.id.changePasswordLayout))
        assertTrue(!activity.shown(R.id.oldPasswordEdit))
    }
}
