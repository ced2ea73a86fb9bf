/*
 * Drives the wizard to its Bluetooth terms step and opens the 6th-generation Bluetooth settings
 * dialog through the step's info, then taps continue. Once the dialog is gone, the activity the
 * app started must be the system Bluetooth settings screen, and it must be started as a new task.
 */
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

/**
 * The Bluetooth settings dialog (BLE tags of the 6th generation) that the wizard's Bluetooth terms
 * step opens: it sends the user to the phone's Bluetooth settings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BleSettingsDialogTest {

    private val app = AppUnderTest()

    @Test
    fun `the terms step's info opens the dialog, whose continue opens the phone's Bluetooth settings`() {
        val wizard = WizardScreen.bleTermsStep(app, "tags@example.com")
        // Cleared here so that nextStartedActivity below returns what the dialog's continue
        // starts, not anything started on the way to this step.
        shadowOf(app.app).clearNextStartedActivities()

        wizard.openBleSettingsDialog().findViewById<View>(R.id.continueBtn)!!.performClick()
        wizard.await { wizard.bleSettingsDialog() == null }

        val started = shadowOf(app.app).nextStartedActivity
        assertEquals(ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings"), started.component)
        // Masking with the flag checks only that FLAG_ACTIVITY_NEW_TASK is set, whatever other
        // flags the intent also carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
