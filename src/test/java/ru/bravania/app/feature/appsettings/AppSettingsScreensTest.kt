package ru.bravania.app.feature.appsettings

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import java.util.concurrent.TimeUnit

private const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppSettingsScreensTest {

    private val app = AppUnderTest()

    /** App settings as FeatureLauncher.launchAppSettings starts it, on the screen that [entry] opens. */
    private fun open(entry: Int, screen: Int): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val settings = Robolectric.buildActivity(Class.forName(APP_SETTINGS_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, APP_SETTINGS_ACTIVITY)
                .putExtra(FeatureDestination.NAME, FeatureDestination.AppSettings.ROOT as Parcelable)).setup().get() as FragmentActivity
        val nav = (settings.supportFragmentManager.findFragmentById(R.id.nav_host_appsettings) as NavHostFragment).navController
        app.awaitMain { true }
        settings.findViewById<View>(entry)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == screen }
        app.awaitMain { true }
        return settings
    }

    @Test
    fun `clearing the cache after its confirmation empties the app's cache`() {
        app.registerAndSignIn("cache@example.com", "secret-42")
        val interactor = app.app.appComponent.appSettingsInteractor
        app.awaitSlnetSession()
        assertTrue(interactor.getCacheSize().blockingGet() > 0)
        val settings = open(R.id.localDatabaseLayout, R.id.cacheDataFragment)

        settings.findViewById<View>(R.id.cleanCache)!!.performClick()
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_appsettings)!!
        fun confirm() = host.childFragmentManager.findFragmentByTag("ClearCacheDialogFragment")?.view?.findViewById<View>(R.id.yes)
        app.awaitMain { confirm() != null }
        confirm()!!.performClick()
        app.awaitMain { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.cache_clear_complete) }
        assertEquals(0L, interactor.getCacheSize().blockingGet())
    }

    @Test
    fun `the about screen's links open the site and the privacy policy in a browser`() {
        app.registerAndSignIn("about@example.com", "secret-42")
        val settings = open(R.id.aboutLayout, R.id.aboutFragment)

        for (link in listOf(R.id.siteLayout, R.id.privacyPolicyLayout, R.id.webVersionLayout)) {
            settings.findViewById<View>(link)!!.performClick()
            var intent: Intent? = null
            app.awaitMain { app.nextStartedIntent()?.also { intent = it } != null }
            assertEquals(Intent.ACTION_VIEW, intent!!.action)
            assertTrue(intent!!.dataString!!.startsWith("http"))
        }
    }

}
