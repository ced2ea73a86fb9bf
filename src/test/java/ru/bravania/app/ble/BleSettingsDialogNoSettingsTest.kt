package ru.bravania.app.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.WizardScreen

/**
 * The Bluetooth settings dialog of the wizard's Bluetooth terms step on a phone where no settings
 * screen can be started (in a class of its own: the wizard resumes at the step it last stood at).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BleSettingsDialogNoSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `with no settings app the dialog says it cannot open them and closes, and cancel opens nothing`() {
        val wizard = WizardScreen.bleTermsStep(app, "nosettings@example.com")
        // Only activities the phone has start.
        shadowOf(app.app).checkActivities(true)
        shadowOf(app.app).clearNextStartedActivities()

        wizard.openBleSettingsDialog().findViewById<View>(R.id.continueBtn)!!.performClick()
        wizard.await { wizard.bleSettingsDialog() == null }
        assertEquals(app.app.getString(ru.bravania.app.R.string.cannot_open_bluetooth_settings), ShadowToast.getTextOfLatestToast())

        wizard.openBleSettingsDialog().findViewById<View>(R.id.cancel)!!.performClick()
        wizard.await { wizard.bleSettingsDialog() == null }
        assertNull(shadowOf(app.app).nextStartedActivity)
    }
}
