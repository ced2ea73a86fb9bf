package ru.bravania.app.feature.otp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.appsettings.R

private const val OTP_ACTIVITY = "ru.bravania.app.feature.otp.OTPFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OTPFeatureTest {

    private val app = AppUnderTest()

    @Test
    fun `the OTP screen gets a one-time password from SLID that signs the account in`() {
        app.registerAndSignIn("otp@example.com", "secret-42")
        @Suppress("UNCHECKED_CAST")
        val otp = Robolectric.buildActivity(Class.forName(OTP_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, OTP_ACTIVITY)).setup().get()

        // R is imported from the app-settings module, so these view ids and the error string
        // resolve through its resources.
        otp.findViewById<View>(R.id.generateOtp)!!.performClick()
        val shown = otp.findViewById<TextView>(R.id.otp)!!
        app.awaitMain { shown.text.isNotEmpty() }
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.otpLayout)!!.visibility)

        // The password is the one SLID issued: it signs the same account in once.
        val auth = app.app.appComponent.authInteractor
        // Signing out first means the next sign-in can succeed only through the shown password.
        auth.logout().blockingAwait()
        auth.loginWithOtp(shown.text.toString()).blockingAwait()
        // The first state emitted after the OTP login must not be Unauthenticated.
        assertTrue(auth.state.blockingFirst() !is ru.bravania.sdk.auth.domain.model.Unauthenticated)
    }

    @Test
    fun `a bravania requestotp link from a watch or a site opens the OTP screen, which generates a password at once`() {
        app.registerAndSignIn("otp-link@example.com", "secret-42")

        // openLink gives an activity controller; get() is the screen the link started, which asks
        // for a password with no click.
        val otp = app.openLink("bravania://requestotp").get()

        app.awaitMain { otp.findViewById<TextView>(R.id.otp)!!.text.isNotEmpty() }
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.otpLayout)!!.visibility)
    }

    @Test
    fun `the OTP screen that a link opened asks for no second password when it is made again`() {
        app.registerAndSignIn("otp-turn@example.com", "secret-42")
        // The controller is kept so the same screen can be recreated below.
        val screen = app.openLink("bravania://requestotp")
        app.awaitMain { screen.get().findViewById<TextView>(R.id.otp)!!.text.isNotEmpty() }

        // The phone is turned while the password is still valid: the screen is made again.
        screen.recreate()
        // An always-true condition: the call is made only for what awaitMain does before its first
        // check.
        app.awaitMain { true }
        // Only a showing AlertDialog counts; with none, the message compared is null, which also
        // passes the not-equals check.
        val alert = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        assertNotEquals(screen.get().getString(R.string.otp_already_sent_error), alert?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
