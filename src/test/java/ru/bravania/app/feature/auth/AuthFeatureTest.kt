/*
 * Tests sign-in. The first two tests drive the sign-in activity for a registered user. The first
 * expects the device list and an Authenticated state. The second expects a wrong-credentials
 * dialog, then an empty-username field error. The third builds LoginWithOtpViewModel on its own,
 * with an AuthInteractor proxy and a trampoline scheduler. It checks which validation state a
 * server failure maps to.
 */
package ru.bravania.app.feature.auth

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.signIn
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.auth.login.LoginWithOtpViewModel
import ru.bravania.app.feature.auth.validation.OtpValidationUnexpected
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.UnexpectedException
import ru.bravania.sdk.auth.domain.model.Authenticated

private const val PASSWORD = "secret-42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthFeatureTest {

    private val app = AppUnderTest()

    @Test
    fun `a registered user signs in and is sent to the device list`() {
        app.registerSignedOut("driver@example.com", PASSWORD)
        val activity = app.startSignInScreen()

        activity.signIn("driver@example.com", PASSWORD)

        var started: String? = null
        // Passes 20 to awaitMain for this round trip through sign-in. The also block keeps the
        // activity name found by the poll.
        app.awaitMain(20) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        // blockingFirst reads the first item of the state stream, so this checks the state as it
        // stands once the device list has started.
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Authenticated)
    }

    @Test
    fun `a wrong password or an empty field shows its error and signs nobody in`() {
        app.registerSignedOut("typo@example.com", PASSWORD)
        val activity = app.startSignInScreen()

        activity.signIn("typo@example.com", "not-the-password")
        // The sign-in's progress dialog is an AlertDialog too, with no message: wait for the error dialog
        app.awaitMain {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.error_wrong_credentials),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No started activity means the wrong password left the user on the sign-in screen.
        assertEquals(null, app.nextStartedActivity())

        // For an empty username, the check waits for the error text on the username input layout.
        activity.signIn("", PASSWORD)
        app.awaitMain {
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.usernameInput)!!.error?.toString() ==
                activity.getString(R.string.error_username_empty)
        }
    }

    @Test
    fun `a one-time password that the server fails for another reason shows the unexpected error, not a wrong password`() {
        // The proxy answers every interface method with the same failing Completable, whatever the
        // arguments. So any call the view model makes on the interactor ends in an
        // UnexpectedException.
        val failing = Proxy.newProxyInstance(AuthInteractor::class.java.classLoader, arrayOf(AuthInteractor::class.java)) { _, _, _ ->
            Completable.error(UnexpectedException("Internal server error"))
        } as AuthInteractor
        // Schedulers.trampoline runs the work on the calling thread. The validation value is
        // therefore set before onLoginClick returns, and no wait is needed.
        val viewModel = LoginWithOtpViewModel(failing, Schedulers.trampoline())

        viewModel.onOtpChanged("123456", 0, 0, 6)
        viewModel.onLoginClick()

        // The failure is an UnexpectedException rather than a credentials error, so it must map to
        // OtpValidationUnexpected.
        assertEquals(OtpValidationUnexpected, viewModel.otpValidation.value)
    }
}
