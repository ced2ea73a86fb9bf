package ru.bravania.app.feature.auth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.signIn
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.sdk.auth.domain.model.Authenticated

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RestoreTest {

    private val app = AppUnderTest()

    private fun Activity.button(text: Int): Button {
        val wanted = getString(text)
        fun find(view: View): Button? = when {
            view is Button && view.visibility == View.VISIBLE && view.text.toString() == wanted -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView) ?: error("no button \"$wanted\"")
    }

    private fun Activity.tap(id: Int) {
        app.awaitMain { findViewById<View>(id) != null }
        findViewById<View>(id)!!.performClick()
        app.awaitMain { true }
    }

    private fun Activity.type(inputId: Int, text: String) {
        app.awaitMain { findViewById<TextInputLayout>(inputId) != null }
        findViewById<TextInputLayout>(inputId)!!.editText!!.setText(text)
    }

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

        activity.tap(R.id.forgetPassword)
        activity.type(R.id.restoreInput, email)
        activity.button(R.string.restore).performClick()
        closeDialog(activity.getString(R.string.restore_instructions, email))
        val code = app.standIns.outbox.lastCode(email)!!

        // The user opens the mailed link: the app comes back to the front with it.
        val link = Uri.parse(app.standIns.slidUrl).buildUpon().path("/user/restore/$code").build()
        screen.pause().stop()
        screen.newIntent(Intent(Intent.ACTION_VIEW, link)).start().resume()
        activity.type(R.id.passwordInput, "new-secret")
        activity.type(R.id.repeatPasswordInput, "new-secret")
        activity.button(R.string.confirm).performClick()

        var started: String? = null
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)

        // Signed out again, the user signs in on the sign-in screen with the new password.
        val auth = app.app.appComponent.authInteractor
        auth.logout().blockingAwait()
        app.awaitMain { true }
        shadowOf(app.app).clearNextStartedActivities()
        val again = app.startSignInScreen()
        again.signIn(email, "new-secret")
        started = null
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        assertTrue(auth.state.blockingFirst() is Authenticated)
    }
}
