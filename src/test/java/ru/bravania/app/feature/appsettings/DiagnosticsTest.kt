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
import java.util.concurrent.TimeUnit

private const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DiagnosticsTest {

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
    fun `send diagnostics shares the app, phone and selected device as text`() {
        app.registerAndSignIn("diagnostics@example.com", "secret-42")
        // Firebase hands the app its push token through the messaging service, as on a phone.
        Robolectric.setupService(ru.bravania.pushkit.firebase.data.FirebasePushServiceImpl::class.java).onNewToken("push-token-1")
        val device = app.addAndSelectDevice("310101")

        val settings = open(R.id.diagnosticsLayout, R.id.diagnosticsFragment)
        settings.findViewById<View>(R.id.shareData)!!.performClick()
        var chooser: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("\"selectedDeviceName\":\"${device.name}\""))
        assertTrue(text, text.contains("\"selectedDeviceId\":${device.id}"))
        assertTrue(text, text.contains("\"pushToken\":\"push-token-1\""))
    }
}
