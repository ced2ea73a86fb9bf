/*
 * Exercises the account part of the profile screen: signing out and in to another account, and
 * removing an account. Each test builds ProfileFeatureActivity at the profile root destination and
 * drives its buttons. Alerts are awaited through awaitAlert, which tells a question with buttons
 * from a progress dialog. Sign-out and removal both end with the auth activity being started,
 * which awaitSignInScreen reads from the started-activity queue. The auth interactor is then
 * queried directly to check the account state.
 */
package ru.bravania.app.feature.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.shown
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.profile.databinding.FragmentRemoveAccountBinding
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.textsShown
import ru.bravania.sdk.auth.domain.model.Authenticated

/**
 * Shared by every account these tests register.
 */
private const val PASSWORD = "Secret42"
/**
 * Compared with the class name of the activity started after sign-out or removal.
 */
private const val AUTH_ACTIVITY = "ru.bravania.app.feature.auth.AuthFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileAccountTest {

    private val app = AppUnderTest()

    /**
     * The root destination goes in as a Parcelable extra under FeatureDestination.NAME, and
     * setup() takes the activity to resumed before it is returned.
     */
    private fun profileScreen(): Activity {
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.profile.ProfileFeatureActivity")
            .putExtra(FeatureDestination.NAME, FeatureDestination.Profile.ROOT as Parcelable)
        return Robolectric.buildActivity(ProfileFeatureActivity::class.java, intent).setup().get()
    }

    /**
     * An unchecked cast, so it is called only after a wait has seen an AlertDialog showing.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** An alert with buttons (the progress dialog, also an AlertDialog, has none). */
    private fun awaitAlert() = app.awaitMain(30) {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.let { it.getButton(DialogInterface.BUTTON_POSITIVE)?.isShown == true || it.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown == true } == true
    }

    private fun awaitSignInScreen() {
        var started: String? = null
        // The first non-null result is kept in started, so it can be checked once below.
        app.awaitMain(30) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals(AUTH_ACTIVITY, started)
    }

    @Test
    fun `signing out of one account and in to another switches the profile shown`() {
        app.registerSignedOut("second@example.com", PASSWORD)
        app.registerAndSignIn("first@example.com", PASSWORD)
        val activity = profileScreen()
        app.awaitMain(30) { activity.textsShown().contains("first@example.com") }

        // Logout asks first; the positive button of that alert confirms it.
        activity.findViewById<View>(R.id.logout)!!.performClick()
        awaitAlert()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitSignInScreen()
        // After sign-out the state must no longer be Authenticated.
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() !is Authenticated)

        // The second account signs in through the interactor, not the UI; a new profile screen
        // must then show its e-mail.
        app.app.appComponent.authInteractor.login("second@example.com", PASSWORD).blockingAwait()
        val switched = profileScreen()
        app.awaitMain(30) { switched.textsShown().contains("second@example.com") }
    }

    @Test
    fun `the account is removed after its conditions are met and the user is signed out`() {
        app.registerAndSignIn("leaving@example.com", PASSWORD)
        // The remove screen checks the devices through the SLNET session, which follows the sign-in.
        app.awaitSlnetSession()
        val activity = profileScreen()
        // The remove-account row is clicked only once it is shown.
        app.awaitMain(30) { activity.shown(R.id.removeAccountLayout) }
        activity.findViewById<View>(R.id.removeAccountLayout)!!.performClick()
        app.awaitMain(30) { activity.shown(R.id.remove) }
        // The screen checks its conditions on its own threads; the button judges them as they stand.
        val conditions = DataBindingUtil.findBinding<FragmentRemoveAccountBinding>(activity.findViewById<View>(R.id.remove)!!)!!.viewModel!!
        // Both the e-mail and the device condition are read from the remove screen's bound view
        // model and must be true before the click.
        app.awaitMain(30) { conditions.isEmailCondition.value == true && conditions.isDeviceCondition.value == true }

        activity.findViewById<View>(R.id.remove)!!.performClick()
        awaitAlert()
        // The confirmation alert is recognized by its title.
        assertEquals(activity.getString(R.string.remove_account_title), shadowTitle())
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The next alert is matched by a message naming the removed e-mail, so the confirmation
        // alert just answered cannot satisfy the wait.
        app.awaitMain(30) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.contains("leaving@example.com") == true } == true }
        // Its negative button closes it; the sign-in screen must follow.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        awaitSignInScreen()
        // On a Completable, blockingGet returns the error it ended with, or null on success; a
        // non-null value means the removed account can no longer sign in.
        val refused = app.app.appComponent.authInteractor.login("leaving@example.com", PASSWORD).blockingGet()
        assertTrue(refused != null)
    }

    /**
     * The title view of an appcompat alert; null when the alert has no such view.
     */
    private fun shadowTitle() = latestAlert().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
}
