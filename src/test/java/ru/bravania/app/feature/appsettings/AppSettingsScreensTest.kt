/*
 * Drives the app settings screens end to end under Robolectric. Each test registers and signs in a
 * user through a fresh AppUnderTest, then opens one settings page with openAppSettings. One test
 * empties the cache through the clean button and its confirmation dialog, then checks the toast
 * and the size the interactor reports. The other clicks each link on the about page and checks
 * that it starts a view intent with an http address.
 */
package ru.bravania.app.feature.appsettings

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppSettingsScreensTest {

    private val app = AppUnderTest()

    @Test
    fun `clearing the cache after its confirmation empties the app's cache`() {
        app.registerAndSignIn("cache@example.com", "secret-42")
        val interactor = app.app.appComponent.appSettingsInteractor
        // The test waits for a non-zero cache size before the clear. Without that wait, a cache
        // that was already empty would pass the final zero check even if the clear did nothing.
        app.awaitSlnetSession()
        // The app fills the cache on its own thread from its start on (its settings read for the log).
        app.awaitMain { interactor.getCacheSize().blockingGet() > 0 }
        val settings = app.openAppSettings(R.id.localDatabaseLayout, R.id.cacheDataFragment)

        settings.findViewById<View>(R.id.cleanCache)!!.performClick()
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_appsettings)!!
        // confirm() looks the dialog up again on each call, through the nav host's child fragment
        // manager and the dialog's tag. It returns null until the dialog's view exists, so it
        // serves both as the wait condition and as the button to press.
        fun confirm() = host.childFragmentManager.findFragmentByTag("ClearCacheDialogFragment")?.view?.findViewById<View>(R.id.yes)
        app.awaitMain { confirm() != null }
        confirm()!!.performClick()
        // The toast marks the end of the clear, so the size is read only after it appears.
        app.awaitMain { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.cache_clear_complete) }
        assertEquals(0L, interactor.getCacheSize().blockingGet())
    }

    @Test
    fun `the about screen's links open the site and the privacy policy in a browser`() {
        app.registerAndSignIn("about@example.com", "secret-42")
        val settings = app.openAppSettings(R.id.aboutLayout, R.id.aboutFragment)

        // Each pass clicks one link and takes the next recorded started intent. That intent
        // belongs to this click only if no earlier intent is still pending.
        for (link in listOf(R.id.siteLayout, R.id.privacyPolicyLayout, R.id.webVersionLayout)) {
            settings.findViewById<View>(link)!!.performClick()
            var intent: Intent? = null
            // The also block keeps the intent found during the poll, since the lambda passed to
            // awaitMain returns only a boolean.
            app.awaitMain { app.nextStartedIntent()?.also { intent = it } != null }
            assertEquals(Intent.ACTION_VIEW, intent!!.action)
            assertTrue(intent!!.dataString!!.startsWith("http"))
        }
    }

}
