/*
 * Tests a save to an offline unit. The screen opens and shows its offline indicator, then the
 * Automatic re-arming switch is turned on and saved. The test expects the save-failed toast, the
 * screen still open, the switch still checked and the server still holding 0 for AUTO_REARM.
 */
package ru.bravania.app.feature.xmlsettings

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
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

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsSaveFailureTest {

    private val app = AppUnderTest()

    @Test
    fun `a save that can't reach the offline unit is reported, the screen and the edit stay and the unit keeps its value`() {
        val deviceId = app.signInWithDevice("xml-offline@example.com", "310143")

        val screen = app.openAdvancedSettings(deviceId)
        // The edit starts only after the screen has marked the unit offline, so the save runs in
        // that state.
        app.awaitMain(20) { screen.findViewById<View>(R.id.device_offline)!!.visibility == View.VISIBLE }
        app.openGroup(screen, "Arming", "Automatic re-arming")
        app.awaitMain(20) { screen.summaryOf("Arming delay, s") == "10" }
        screen.rowWith("Automatic re-arming")!!.performClick()
        app.awaitMain { screen.rowWith("Automatic re-arming")!!.findViewById<SwitchCompat>(R.id.switchItem)!!.isChecked }

        // The toolbar action is triggered directly; tapSave would first wait for the save action
        // to be visible.
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_apply, 0)
        // The wait is for any toast to appear; the next line checks that it is the save-failed
        // one.
        app.awaitMain(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.settings_save_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // The edit must survive the failure, so the user can try to save again.
        assertTrue(screen.rowWith("Automatic re-arming")!!.findViewById<SwitchCompat>(R.id.switchItem)!!.isChecked)
        assertEquals("0", app.unitValue(deviceId, "AUTO_REARM"))
    }
}
