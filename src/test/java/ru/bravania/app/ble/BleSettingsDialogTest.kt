package ru.bravania.app.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.WizardScreen

private const val DIALOG = "BleSettingsV6DialogFragment"

/**
 * The Bluetooth settings dialog (BLE tags of the 6th generation) that the wizard's Bluetooth terms
 * step opens: it sends the user to the phone's Bluetooth settings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BleSettingsDialogTest {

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
    fun `the terms step's info opens the dialog, whose continue opens the phone's Bluetooth settings`() {
        val wizard = bleTermsStep("tags@example.com")
        shadowOf(app.app).clearNextStartedActivities()

        wizard.openDialog().findViewById<View>(R.id.continueBtn)!!.performClick()
        wizard.await { wizard.dialog() == null }

        val started = shadowOf(app.app).nextStartedActivity
        assertEquals(ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings"), started.component)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
