/*
 * Tests the load-failure path of the XML settings screen. It opens device settings for unit
 * 310147, taps the XML settings row and builds the activity from the recorded intent. It then
 * waits for an AlertDialog with the load_structure_error message, taps its positive button and
 * expects the screen to finish.
 */
package ru.bravania.app.feature.xmlsettings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.settings.openDeviceSettings
import ru.bravania.app.feature.device.signInWithDevice

/**
 * The device's settings files fail to load: the stand-in's unit 310147 names a forms file that its
 * server no longer holds, so the file's download is answered 404.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsLoadErrorTest {

    private val app = AppUnderTest()

    @Test
    fun `a settings file the server does not have shows the load error, whose button closes the screen`() {
        val deviceId = app.signInWithDevice("xml-missing@example.com", "310147")
        val device = app.openDeviceSettings(deviceId)
        device.findViewById<View>(ru.bravania.app.feature.device.R.id.xmlSettingsLayout)!!.performClick()
        // Letting the main looper run lets the click's startActivity call be recorded before it is
        // read.
        app.awaitMain { true }
        val started = shadowOf(device).nextStartedActivity
        // Robolectric records started intents without launching them, so the screen is built from
        // the intent by hand.
        val screen = Robolectric.buildActivity(XmlSettingsFeatureActivity::class.java, started).setup().get()

        val expected = screen.getString(R.string.load_structure_error)
        // Matching on both the message text and isShowing skips any other dialog shown earlier,
        // such as a progress dialog.
        fun errorDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == expected }
        // The longer wait allows for the failed download to be reported.
        app.awaitMain(60) { errorDialog() != null }
        val dialog = errorDialog()!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.awaitMain { true }
        assertTrue(screen.isFinishing)
    }
}
