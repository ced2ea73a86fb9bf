/*
 * Checks two rules of the settings screens. In the sensors section, raising the shock sensor to 9
 * must bring the weak shock sensor up from 4 to 9. Leaving with that change brings up a dialog,
 * and its negative button lets the screen close. In the General info edit, a VIN the server
 * refuses must show the save error toast and leave the VIN field open.
 */
package ru.bravania.app.feature.device.settings

import android.widget.EditText
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceSettingsRulesTest {

    private val app = AppUnderTest()

    @Test
    fun `the shock sensor can't be set above the weak shock sensor, and a VIN the server refuses leaves the edit open`() {
        val deviceId = app.signInWithDevice("settings-rules@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)

        app.openSection(screen, R.id.sensorsLayout, R.id.shockSensSeekBar)
        val weak = { screen.findViewById<SeekBar>(R.id.weakShockSeekBar)!!.progress }
        // Waiting for the weak sensor's starting value of 4 also waits for the section to load.
        app.awaitMain(20) { weak() == 4 }
        // 9 is above the weak sensor's 4, so the weak sensor has to follow it up.
        screen.findViewById<SeekBar>(R.id.shockSensSeekBar)!!.progress = 9
        app.awaitMain { weak() == 9 }
        assertEquals(9, weak())
        screen.onBackPressed()
        // Leaving with a change brings up a dialog first; the settings list showing again confirms
        // that the negative button let the screen close.
        app.awaitMain { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.deviceLayout)?.isShown == true }

        app.openSection(screen, R.id.deviceLayout, R.id.deviceName)
        screen.tapMenu(R.id.action_edit)
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.vinEdit)?.isShown == true }
        // Waiting for the name field to fill marks the edit's load, so the VIN typed next is not
        // replaced by loaded data.
        app.awaitMain(20) { screen.sectionView<EditText>(R.id.nameEdit).text.isNotEmpty() }
        screen.sectionView<EditText>(R.id.vinEdit).setText("NOT A VIN")
        screen.tapMenu(R.id.action_done)
        // Any toast ends the wait, and the assertion then checks that it is the save error.
        app.awaitMain(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.error_save_msg), ShadowToast.getTextOfLatestToast())
        // The edit stays open on the refused VIN rather than returning to General info.
        assertTrue(screen.findViewById<android.view.View>(R.id.vinEdit)!!.isShown)
    }
}
