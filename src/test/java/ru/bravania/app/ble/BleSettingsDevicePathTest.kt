package ru.bravania.app.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.dialog.BleSettingsV6DialogFragment
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.settings.ble.BleSettingsV5DialogFragment
import ru.bravania.app.feature.device.settings.openDeviceSettings
import ru.bravania.app.feature.device.settings.openSection
import ru.bravania.app.feature.device.settings.topFragment

/**
 * The Bluetooth dialogs that the BLE tag settings of the device's settings open for adding a tag: a
 * unit with a 6th-generation tag ("ble2") gets the 6th-generation dialog, whose continue sends the
 * user to the phone's Bluetooth settings; one with a 5th-generation tag ("ble_gen5") gets that
 * generation's dialog.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BleSettingsDevicePathTest {

    private val app = AppUnderTest()

    /** Opens the device's BLE tag settings, taps their add button and returns the dialog it shows. */
    private fun addTagDialog(deviceId: Long): DialogFragment {
        val device = app.openDeviceSettings(deviceId)
        app.openSection(device, R.id.bleLayout, R.id.addNewDevice)
        val settings = device.topFragment()
        fun dialog() = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.tag == "BleSettingsV6DialogFragment" || it.tag == "BleSettingsV5DialogFragment" }
        device.findViewById<View>(R.id.addNewDevice)!!.performClick()
        app.awaitMain(20) { dialog()?.dialog?.isShowing == true }
        return dialog()!!
    }

    @Test
    fun `adding a tag from the device's BLE settings opens the dialog of its tag generation, whose continue opens Bluetooth settings`() {
        val deviceId = app.signInWithDevice("ble-tag-add@example.com", "310144")
        shadowOf(app.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf((app.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)

        val v6 = addTagDialog(deviceId)
        assertTrue(v6 is BleSettingsV6DialogFragment)
        shadowOf(app.app).clearNextStartedActivities()
        v6.requireView().findViewById<View>(ru.bravania.app.R.id.continueBtn)!!.performClick()
        app.awaitMain { !v6.isAdded }
        assertEquals(ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings"),
            shadowOf(app.app).nextStartedActivity.component)

        val v5 = addTagDialog(app.addAndSelectDevice("310148").id)
        assertTrue(v5 is BleSettingsV5DialogFragment)
        shadowOf(app.app).clearNextStartedActivities()
        v5.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        app.awaitMain { !v5.isAdded }
        assertNull(shadowOf(app.app).nextStartedActivity)
    }
}
