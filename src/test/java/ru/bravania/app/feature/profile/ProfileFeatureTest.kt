/*
 * Robolectric test that edits the user's first and last name on the profile feature's account
 * screen. It signs a registered user in through AppUnderTest and starts ProfileFeatureActivity
 * with a FeatureDestination.Profile extra. It then opens the edit form from the toolbar menu,
 * types both names and confirms them. Each step waits with app.awaitMain for the view it needs
 * before acting.
 */
package ru.bravania.app.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.shown
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.textsShown

private const val PASSWORD = "Secret42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileFeatureTest {

    /**
     * A fresh AppUnderTest for each test, since JUnit builds a new instance of the class for every
     * test method.
     */
    private val app = AppUnderTest()

    /** The profile screen, started with the intent and extra that FeatureLauncher.launchProfile gives. */
    private fun profileScreen(destination: FeatureDestination.Profile = FeatureDestination.Profile.ROOT): Activity {
        // The cast to Parcelable fixes which putExtra overload stores the destination under
        // FeatureDestination.NAME.
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.profile.ProfileFeatureActivity")
            .putExtra(FeatureDestination.NAME, destination as Parcelable)
        // setup() takes the activity through create, start, post-create, resume and visible before
        // get() returns it.
        return Robolectric.buildActivity(ProfileFeatureActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the user's name is edited and shown on the account screen`() {
        app.registerAndSignIn("name@example.com", PASSWORD)
        val activity = profileScreen()
        // The account screen counts as ready once the login view is shown and the signed-in email
        // is among the shown texts.
        app.awaitMain(30) { activity.shown(R.id.userLogin) && activity.textsShown().contains("name@example.com") }

        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_edit, 0)
        app.awaitMain(30) { activity.shown(R.id.nameEdit) }
        activity.findViewById<TextView>(R.id.nameEdit)!!.text = "Ivan"
        activity.findViewById<TextView>(R.id.surnameEdit)!!.text = "Petrov"
        // The done item's id comes from the app module's R, while action_edit and the fields come
        // from this feature's R.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(ru.bravania.app.R.id.action_done, 0)

        app.awaitMain(30) { activity.shown(R.id.userName) && activity.textsShown().contains("Ivan Petrov") }
        // Reads the stored profile back, so the saved values are checked as well as the ones on
        // screen.
        val profile = app.app.appComponent.profileInteractor.getProfile().blockingGet()
        assertEquals("Ivan", profile.firstName)
        assertEquals("Petrov", profile.lastName)
    }
}
