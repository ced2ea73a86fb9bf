/*
 * Holds two tests of the rules around leaving and filtering. In the first, with an unsaved switch
 * change, one back press returns from the Arming group to the forms list. A second back press
 * shows the modified warning, whose negative button closes the screen and leaves AUTO_REARM at 0.
 * In the second, launchXmlSettings is called with one form name, and the screen built from its
 * intent lists only the GSM form.
 */
package ru.bravania.app.feature.xmlsettings

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.textsShown

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsRulesTest {

    private val app = AppUnderTest()

    @Test
    fun `leaving with an unsaved edit asks first, and closing writes nothing`() {
        val deviceId = app.signInWithDevice("xml-unsaved@example.com", "310101")
        val screen = app.openAdvancedSettings(deviceId)
        app.openGroup(screen, "Arming", "Automatic re-arming")
        app.awaitMain(20) { screen.summaryOf("Arming delay, s") == "10" }
        screen.rowWith("Automatic re-arming")!!.performClick()
        app.awaitMain { screen.rowWith("Automatic re-arming")!!.findViewById<SwitchCompat>(R.id.switchItem)!!.isChecked }

        // The first back press only pops the group screen: the forms list returns and the activity
        // keeps running.
        screen.onBackPressedDispatcher.onBackPressed()
        app.awaitMain(20) { screen.rowWith("Guard") != null }
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        // The warning appears only on the back press from the forms list, while the edit is still
        // unsaved.
        app.awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(screen.getString(R.string.settings_modified_warning),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.awaitMain { screen.isFinishing }
        assertEquals("0", app.unitValue(deviceId, "AUTO_REARM"))
    }

    @Test
    fun `a caller that names forms gets only those forms`() {
        val deviceId = app.signInWithDevice("xml-filtered@example.com", "310143")
        // A plain Activity serves as the launching context, so the intent it records is exactly
        // the one launchXmlSettings builds.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeatureLauncher.launchXmlSettings(launcher, deviceId, listOf("settings_X96_gsm"))
        val screen = Robolectric.buildActivity(XmlSettingsFeatureActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()

        // The screen counts as loaded once the Calls and SMS row of the named form appears.
        app.awaitMain(30) { screen.rowWith("Calls and SMS") != null }
        assertTrue(screen.textsShown().contains("GSM"))
        // Guard and Arming are rows that the unfiltered forms list shows in the other tests, so
        // their absence shows the filter was applied.
        assertFalse(screen.textsShown().contains("Guard"))
        assertFalse(screen.textsShown().contains("Arming"))
    }
}
