/*
 * Checks app settings from the device list onward. The toolbar's profile action must start the app
 * settings activity. Each in-app entry must move its NavController to the matching fragment, and
 * popping must bring it back to the root screen. Each entry that leaves for another feature must
 * start that feature's activity, compared by class name.
 */
package ru.bravania.app.feature.appsettings

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppSettingsFeatureTest {

    private val app = AppUnderTest()

    /**
     * The nav host fragment holds the NavController whose destination ids the loop below compares.
     */
    private fun FragmentActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_appsettings) as NavHostFragment).navController

    @Test
    fun `the device list opens app settings, and each entry of the list reaches its screen`() {
        app.registerAndSignIn("settings@example.com", "secret-42")
        val devices = app.startDeviceList()
        app.awaitMain { true }
        devices.findViewById<Toolbar>(ru.bravania.app.R.id.toolbar)!!.menu.performIdentifierAction(ru.bravania.app.R.id.action_profile, 0)
        var intent: Intent? = null
        // The started intent is kept from the poll that found it, so it is not read a second time.
        app.awaitMain { app.nextStartedIntent()?.also { intent = it } != null }
        assertEquals(APP_SETTINGS_ACTIVITY, intent!!.component!!.className)

        val settings = app.start(intent!!) as FragmentActivity
        app.awaitMain { true }
        val nav = settings.navController()
        // Each entry maps to the destination id it must reach; popping after each returns to
        // appSettingsFragment, so every entry is tapped from the root screen.
        val entries = mapOf(
            R.id.aboutLayout to R.id.aboutFragment,
            R.id.helpLayout to R.id.helpFragment,
            R.id.diagnosticsLayout to R.id.diagnosticsFragment,
            R.id.allStarlineApps to R.id.allAppsFragment,
            R.id.notificationsLayout to R.id.soundFragment,
            R.id.widgetLayout to R.id.widgetSettingsFragment,
            R.id.localDatabaseLayout to R.id.cacheDataFragment,
        )
        for ((entry, screen) in entries) {
            settings.findViewById<View>(entry)!!.performClick()
            app.awaitMain { nav.currentDestination?.id == screen }
            nav.popBackStack()
            app.awaitMain { nav.currentDestination?.id == R.id.appSettingsFragment }
        }

        // These entries start another feature's activity instead of a fragment, so nothing is
        // popped; the started class name is checked.
        val features = mapOf(
            R.id.oneTimePasswordLayout to "ru.bravania.app.feature.otp.OTPFeatureActivity",
            R.id.securityLayout to "ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureActivity",
            R.id.newsLayout to "ru.bravania.app.feature.news.NewsFeatureActivity",
            R.id.feedbackLayout to "ru.bravania.app.feature.feedback.FeedbackFeatureActivity",
            R.id.onBoardingLayout to "ru.bravania.app.feature.appsupport.AppSupportFeatureActivity",
        )
        for ((entry, activity) in features) {
            settings.findViewById<View>(entry)!!.performClick()
            var started: String? = null
            // The started activity is taken before the next entry is tapped, so each check sees
            // only what its own entry started.
            app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
            assertEquals(activity, started)
        }
    }
}
