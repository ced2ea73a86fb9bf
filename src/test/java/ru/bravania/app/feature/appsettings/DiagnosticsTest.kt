/*
 * Checks that the diagnostics page's share button opens a system chooser whose wrapped intent
 * carries a text report. The test signs in, hands the app a push token through the messaging
 * service, and adds and selects a device. It then reads EXTRA_TEXT from the chooser's inner intent
 * and looks for the device name, device id and token as JSON fields.
 */
package ru.bravania.app.feature.appsettings

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DiagnosticsTest {

    private val app = AppUnderTest()

    @Test
    fun `send diagnostics shares the app, phone and selected device as text`() {
        app.registerAndSignIn("diagnostics@example.com", "secret-42")
        // Firebase hands the app its push token through the messaging service, as on a phone.
        Robolectric.setupService(ru.bravania.pushkit.firebase.data.FirebasePushServiceImpl::class.java).onNewToken("push-token-1")
        val device = app.addAndSelectDevice("310101")

        val settings = app.openAppSettings(R.id.diagnosticsLayout, R.id.diagnosticsFragment)
        settings.findViewById<View>(R.id.shareData)!!.performClick()
        var chooser: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // getParcelableExtra without a class argument is deprecated on newer platform levels,
        // hence the suppression.
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // The id is matched without quotes, so the report must carry it as a JSON number, while
        // the name and the token are quoted strings.
        assertTrue(text, text.contains("\"selectedDeviceName\":\"${device.name}\""))
        assertTrue(text, text.contains("\"selectedDeviceId\":${device.id}"))
        assertTrue(text, text.contains("\"pushToken\":\"push-token-1\""))
    }
}
