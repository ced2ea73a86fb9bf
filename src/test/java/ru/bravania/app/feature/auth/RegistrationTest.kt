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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.sdk.auth.domain.model.Authenticated

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationTest {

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

    @Test
    fun `a new user registers by e-mail, follows the mailed code and is sent to the device list`() {
        val email = "newcomer@example.com"
        val screen = app.launchSignInScreen()
        val activity = screen.get()

        activity.tap(R.id.register)
        activity.tap(R.id.noCardButton)
        activity.tap(R.id.registerEmail)
        activity.type(R.id.emailInput, email)
        activity.type(R.id.passwordInput, "secret-42")
        activity.type(R.id.repeatPasswordInput, "secret-42")
        activity.button(R.string.register).performClick()

        val sent = activity.getString(R.string.instruction_sent_descr)
        var dialog: AlertDialog? = null
        app.awaitMain {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == sent
            }
            dialog != null
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val code = app.standIns.outbox.lastCode(email)!!

        // The user opens the mailed link: the app comes back to the front with it.
        val link = Uri.parse(app.standIns.slidUrl).buildUpon().path("/user/confirm/$code").build()
        screen.pause().stop()
        screen.newIntent(Intent(Intent.ACTION_VIEW, link)).start().resume()

        var started: String? = null
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Authenticated)
    }
}
