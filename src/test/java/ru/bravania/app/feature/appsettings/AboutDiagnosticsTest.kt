/*
 * Checks the diagnostics switch hidden in the About screen: taps on the app name flip the stored
 * diagnostics setting every fifth tap and show a toast saying the new state, while four taps
 * change neither the setting nor the toast count.
 */
package ru.bravania.app.feature.appsettings

import android.view.View
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AboutDiagnosticsTest {

    private val app = AppUnderTest()

    @Test
    fun `five taps on the app name turn diagnostics on, five more turn them off, four do nothing`() {
        app.registerAndSignIn("about-diagnostics@example.com", "secret-42")
        val stored = app.app.appComponent.diagnosticsInteractor
        val settings = app.openAppSettings(R.id.aboutLayout, R.id.aboutFragment)
        // The screen reads the stored setting on its own thread; the fifth tap turns it over only once it has.
        app.awaitMain { ViewModelProvider(settings)[DiagnosticsViewModel::class.java].diagnosticsSettings.value != null }
        val name = settings.findViewById<View>(R.id.companyName)!!
        // Toast count before tapping, so the check after four taps can tell whether any new toast
        // appeared.
        val toasts = ShadowToast.shownToastCount()

        repeat(4) { name.performClick() }
        app.awaitMain { true }
        assertEquals(toasts, ShadowToast.shownToastCount())
        // The setting starts off for this account, so it must still be false after four taps.
        assertFalse(stored.getSettings().blockingGet().enabled)

        name.performClick()
        app.awaitMain { stored.getSettings().blockingGet().enabled }
        assertEquals(settings.getString(R.string.diagnostics_enabled), ShadowToast.getTextOfLatestToast())

        // Counting starts again after the fifth tap: taps six to ten make another five and turn
        // diagnostics back off.
        repeat(5) { name.performClick() }
        app.awaitMain { !stored.getSettings().blockingGet().enabled }
        assertEquals(settings.getString(R.string.diagnostics_disabled), ShadowToast.getTextOfLatestToast())
    }
}
