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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.sdk.DefaultSlidConfig
import ru.bravania.sdk.auth.domain.model.Authenticated

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationTest {

    private val app = AppUnderTest()

    @Test
    fun `a new user registers by e-mail, follows the mailed code and is sent to the device list`() {
        val email = "newcomer@example.com"
        // The controller is kept, not only its activity, so the test can later pause, stop and
        // hand it a new intent.
        val screen = app.launchSignInScreen()
        val activity = screen.get()

        activity.tap(app, R.id.register)
        activity.tap(app, R.id.noCardButton)
        activity.tap(app, R.id.registerEmail)
        activity.type(app, R.id.emailInput, email)
        activity.type(app, R.id.passwordInput, "secret-42")
        activity.type(app, R.id.repeatPasswordInput, "secret-42")
        activity.button(R.string.register).performClick()

        val sent = activity.getString(R.string.instruction_sent_descr)
        var dialog: AlertDialog? = null
        // Several AlertDialogs may have been shown, so the test takes the last one that is still
        // showing with the instructions message.
        app.awaitMain {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == sent
            }
            dialog != null
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The outbox is read after the dialog appears, so the last code for this address is the
        // one mailed by this registration. The !! fails the test if nothing was mailed.
        val code = app.standIns.outbox.lastCode(email)!!

        // The user opens the mailed link: the app comes back to the front with it.
        val link = Uri.parse(app.standIns.slidUrl).buildUpon().path("/user/confirm/$code").build()
        // Pausing and stopping first, then newIntent followed by start and resume, follows the
        // lifecycle of an app that comes back to the front with the link.
        screen.pause().stop()
        screen.newIntent(Intent(Intent.ACTION_VIEW, link)).start().resume()

        var started: String? = null
        app.awaitMain(20) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Authenticated)
    }

    @Test
    fun `the mailed confirmation link opens the app from the mail app and completes the registration`() {
        val email = "mailed@example.com"
        // blockingAwait makes sure the mail exists before lastCode reads the outbox.
        app.app.appComponent.authInteractor.registerByEmail(email, "secret-42", null, null).blockingAwait()
        val code = app.standIns.outbox.lastCode(email)!!

        app.openLink("${DefaultSlidConfig().endpoint}user/confirm/$code")

        var started: String? = null
        app.awaitMain(20) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Authenticated)
    }
}
