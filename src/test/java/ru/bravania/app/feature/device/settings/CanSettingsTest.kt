/*
 * Checks the CAN diagnostics section of the settings. Opening it must show that no errors were
 * found, and the toolbar's refresh must end in an alert saying the engine is not running. Dialogs
 * are read from Robolectric's record of shown dialogs. The wait checks the latest one for a
 * non-empty message before the assertion reads it.
 */
package ru.bravania.app.feature.device.settings

import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.textsShown
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CanSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `the CAN diagnostics read the unit's errors, and a new reading is refused while the engine is not running`() {
        val deviceId = app.signInWithDevice("can@example.com", "310101")
        val screen = app.openDeviceSettings(deviceId)
        // The diagnostics row can be tapped only once the settings list has laid it out.
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.diagnosticLayout)?.isShown == true }
        screen.findViewById<android.view.View>(R.id.diagnosticLayout)!!.performClick()
        app.awaitMain(20) { screen.textsShown().contains("No errors found") }

        screen.tapMenu(R.id.action_refresh)
        // The progress dialog of the refresh is an AlertDialog too, with no message: wait for the error dialog
        app.awaitMain(20) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.isNotEmpty() == true
        }
        // No other step runs between the wait and this read, so the latest dialog is the one the
        // wait matched.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The engine is not running",
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
