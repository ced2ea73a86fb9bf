/*
 * Tests password restore by a mailed code. The first test asks for a restore on the sign-in
 * screen, closes the confirmation dialog, opens the mailed restore link and sets a new password.
 * After a logout, it signs in again with that password. The second test delivers a restore link to
 * a sign-in screen that is only paused, and checks that the restore form appears on resume.
 * closeDialog finds a showing dialog by its exact message and presses its positive button.
 */
package ru.bravania.app.feature.auth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.signIn
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.shown
import ru.bravania.app.appComponent
import ru.bravania.sdk.DefaultSlidConfig
import ru.bravania.sdk.auth.domain.model.Authenticated

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RestoreTest {

    private val app = AppUnderTest()

    /** Closes the dialog that shows [message]. */
    private fun closeDialog(message: String) {
        var dialog: AlertDialog? = null
        app.awaitMain {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
            }
            dialog != null
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { true }
    }

    @Test
    fun `a user restores the password through the mailed code and signs in with the new one`() {
        val email = "forgetful@example.com"
        app.registerSignedOut(email, "old-secret")
        val screen = app.launchSignInScreen()
        val activity = screen.get()

        activity.tap(app, R.id.forgetPassword)
        activity.type(app, R.id.restoreInput, email)
        activity.button(R.string.restore).performClick()
        // The expected text is restore_instructions formatted with the e-mail, so it must match
        // the dialog's message character for character.
        closeDialog(activity.getString(R.string.restore_instructions, email))
        val code = app.standIns.outbox.lastCode(email)!!

        // The user opens the mailed link from the mail app: it opens the app's restore screen.
        screen.pause().stop()
        // openLink returns a controller, and get() is the restore activity that the next steps
        // type into.
        val restore = app.openLink("${DefaultSlidConfig().endpoint}user/restore/$code").get()
        restore.type(app, R.id.passwordInput, "new-secret")
        restore.type(app, R.id.repeatPasswordInput, "new-secret")
        restore.button(R.string.confirm).performClick()

        var started: String? = null
        app.awaitMain(20) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)

        // Signed out again, the user signs in on the sign-in screen with the new password.
        val auth = app.app.appComponent.authInteractor
        // logout is awaited before the sign-in screen starts again, so that screen starts signed
        // out.
        auth.logout().blockingAwait()
        app.awaitMain { true }
        // Clearing the recorded started activities keeps the earlier device list start from
        // satisfying the next wait.
        shadowOf(app.app).clearNextStartedActivities()
        val again = app.startSignInScreen()
        again.signIn(email, "new-secret")
        // started is reset so the assertion below reads only the activity started by this second
        // sign-in.
        started = null
        app.awaitMain(20) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        assertTrue(auth.state.blockingFirst() is Authenticated)
    }

    @Test
    fun `a restore link that reaches the paused sign-in screen opens the restore screen when it resumes`() {
        val email = "paused@example.com"
        app.registerSignedOut(email, "old-secret")
        // forget is called on the interactor directly, which mails a restore code without going
        // through the screens.
        app.app.appComponent.authInteractor.forget(email, null, null).blockingAwait()
        val link = "${DefaultSlidConfig().endpoint}user/restore/${app.standIns.outbox.lastCode(email)!!}"
        val screen = app.launchSignInScreen()
        // Paused, not stopped (another app's window beside it, as in split screen), when the link arrives.
        screen.pause()
        // The new intent arrives while the screen is paused, and resume follows without a stop.
        // The screen must therefore handle the link when it comes back from the paused state.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
        // The repeat-password field showing is the test's sign that the restore form opened.
        app.awaitMain { screen.get().shown(R.id.repeatPasswordInput) }
    }
}
