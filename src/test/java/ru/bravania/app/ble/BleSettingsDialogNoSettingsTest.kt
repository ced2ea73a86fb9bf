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

private const val DIALOG = "BleSettingsV6DialogFragment"

/**
 * The Bluetooth settings dialog of the wizard's Bluetooth terms step on a phone where no settings
 * screen can be started (in a class of its own: the wizard resumes at the step it last stood at).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BleSettingsDialogNoSettingsTest {

    private val app = AppUnderTest()

    /** The wizard at its Bluetooth terms step, for adding a Bluetooth-only device. */
    private fun bleTermsStep(email: String): WizardScreen {
        WizardScreen.signIn(app, email)
        shadowOf(app.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val wizard = WizardScreen.launch(app, WizardScreen.startDevices(app))
        wizard.tap(R.id.addNewDeviceView)
        wizard.forward()
        wizard.awaitStep("TypeFragment")
        wizard.tap(R.id.regBleView)
        wizard.forward()
        wizard.awaitStep("BleTermsFragment")
        return wizard
    }

    private fun WizardScreen.dialog(): DialogFragment? =
        step.childFragmentManager.findFragmentByTag(DIALOG) as DialogFragment?

    private fun WizardScreen.openDialog(): View {
        tap(R.id.infoLayout)
        await { dialog()?.dialog?.isShowing == true }
        return dialog()!!.requireView()
    }

    @Test
    fun `with no settings app the dialog says it cannot open them and closes, and cancel opens nothing`() {
        val wizard = bleTermsStep("nosettings@example.com")
        // Only activities the phone has start.
        shadowOf(app.app).checkActivities(true)
        shadowOf(app.app).clearNextStartedActivities()

        wizard.openDialog().findViewById<View>(R.id.continueBtn)!!.performClick()
        wizard.await { wizard.dialog() == null }
        assertEquals(app.app.getString(ru.bravania.app.R.string.cannot_open_bluetooth_settings), ShadowToast.getTextOfLatestToast())

        wizard.openDialog().findViewById<View>(R.id.cancel)!!.performClick()
        wizard.await { wizard.dialog() == null }
        assertNull(shadowOf(app.app).nextStartedActivity)
    }
}
