package ru.bravania.app.feature.auth

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.sdk.auth.domain.model.Authenticated

private const val PASSWORD = "secret-42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthFeatureTest {

    private val app = AppUnderTest()

    private fun registerAccount(email: String) {
        app.registerAndSignIn(email, PASSWORD)
        app.app.appComponent.authInteractor.logout().blockingAwait()
        app.awaitMain { true }
        shadowOf(app.app).clearNextStartedActivities()
    }

    /** The sign-in screen, started as FeatureLauncher.launchAuthentication starts it. */
    private fun signInScreen(): Activity {
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.auth.AuthFeatureActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.signIn(username: String, password: String) {
        findViewById<TextView>(R.id.username)!!.text = username
        findViewById<TextView>(R.id.password)!!.text = password
        findViewById<TextView>(R.id.login)!!.performClick()
    }

    @Test
    fun `a registered user signs in and is sent to the device list`() {
        registerAccount("driver@example.com")
        val activity = signInScreen()

        activity.signIn("driver@example.com", PASSWORD)

        var started: String? = null
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals("ru.bravania.app.feature.devices.DevicesFeatureActivity", started)
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Authenticated)
    }

    @Test
    fun `a wrong password or an empty field shows its error and signs nobody in`() {
        registerAccount("typo@example.com")
        val activity = signInScreen()

        activity.signIn("typo@example.com", "not-the-password")
        app.awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.error_wrong_credentials),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, app.nextStartedActivity())

        activity.signIn("", PASSWORD)
        app.awaitMain {
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.usernameInput)!!.error?.toString() ==
                activity.getString(R.string.error_username_empty)
        }
    }
}
