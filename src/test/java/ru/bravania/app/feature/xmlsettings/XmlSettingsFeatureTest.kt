/*
 * Tests that a switch on an XML form is written to the unit and read back. The first test checks
 * which forms are listed, turns Automatic re-arming on in the Arming group and saves from the
 * toolbar. It expects the screen to finish with the saving toast and AUTO_REARM to be 1, then
 * reopens the screen and finds the switch still on. The second test changes the switch, recreates
 * the activity as a rotation does, and saves from the new instance.
 */
package ru.bravania.app.feature.xmlsettings

import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.textsShown

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsFeatureTest {

    private val app = AppUnderTest()

    /**
     * The !! assertions fail the test at once if the row is not listed or has no switchItem.
     */
    private fun XmlSettingsFeatureActivity.switchOf(title: String) = rowWith(title)!!.findViewById<SwitchCompat>(R.id.switchItem)!!

    @Test
    fun `a switch on a form read from the device's settings XML is written to the device and shown again`() {
        val deviceId = app.signInWithDevice("xml-settings@example.com", "310101")

        var screen = app.openAdvancedSettings(deviceId)
        assertTrue(screen.textsShown().containsAll(listOf("Advanced settings", "Guard", "Arming", "Siren", "Siren and chirps", "Engine", "Autostart")))
        app.openGroup(screen, "Arming", "Automatic re-arming")
        assertEquals("Arming", screen.findViewById<android.widget.TextView>(R.id.toolbarTitle)!!.text.toString())
        // The switch is read only after the group's values have reached the list; until then the
        // row shows no summary.
        app.awaitMain(20) { screen.summaryOf("Arming delay, s") == "10" }
        assertFalse(screen.switchOf("Automatic re-arming").isChecked)

        // The tap goes to the row, and the wait below covers the time the switch takes to show the
        // change.
        screen.rowWith("Automatic re-arming")!!.performClick()
        app.awaitMain { screen.switchOf("Automatic re-arming").isChecked }
        val save = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_apply)
        // The save action shows only once a setting has changed, so its visibility confirms that
        // the edit was registered.
        assertTrue(save.isVisible)
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_apply, 0)
        // The screen finishing marks the end of the save; the toast and the server value are
        // checked only after that.
        app.awaitMain(20) { screen.isFinishing }
        assertEquals(screen.getString(R.string.settings_device_saving), ShadowToast.getTextOfLatestToast())
        assertEquals("1", app.unitValue(deviceId, "AUTO_REARM"))
        // destroyFinished ends the finished activity through its controller and removes it from
        // the controllers map before a new screen is opened.
        screen.destroyFinished()

        // A fresh screen reads the group from the unit again, so a checked switch here can only
        // come from the server.
        screen = app.openAdvancedSettings(deviceId)
        app.openGroup(screen, "Arming", "Automatic re-arming")
        app.awaitMain(20) { screen.summaryOf("Arming delay, s") == "10" }
        assertTrue(screen.switchOf("Automatic re-arming").isChecked)
    }

    @Test
    fun `a switch changed before the screen is rotated is still written to the device`() {
        // The stand-in's unit 310146 holds the re-arming switch too (mobfiles/a93-forms-2).
        val deviceId = app.signInWithDevice("xml-rotated@example.com", "310146")
        val screen = app.openAdvancedSettings(deviceId)
        app.openGroup(screen, "Arming", "Automatic re-arming")
        screen.rowWith("Automatic re-arming")!!.performClick()
        app.awaitMain { screen.switchOf("Automatic re-arming").isChecked }

        // rotate recreates the activity through its stored controller. After this, only the
        // returned instance is live, so every later step uses rotated.
        val rotated = screen.rotate()
        // tapSave waits until the save action is visible, which shows that the edit survived the
        // recreation.
        app.tapSave(rotated)
        app.awaitMain(20) { rotated.isFinishing }
        assertEquals("1", app.unitValue(deviceId, "AUTO_REARM"))
    }
}
