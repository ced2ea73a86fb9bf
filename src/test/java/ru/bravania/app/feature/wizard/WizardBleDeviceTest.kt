/*
 * Checks the Bluetooth-only add path under Robolectric. The shadow Bluetooth adapter gets one
 * bonded device with a name, and the wizard is walked to its device list step, where the single
 * row must show that name and address. Tapping the row starts a serial read that cannot succeed
 * without a radio. The test then waits for the alert dialog and compares its message with the
 * app's string for a serial that cannot be read.
 */
package ru.bravania.app.feature.wizard

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count

/**
 * Adding a Bluetooth-only device: the paired devices are listed, and picking one reads its serial
 * over BLE. With no radio here the connection fails, and the step says so.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardBleDeviceTest {

    private val app = AppUnderTest()

    @Test
    fun `the paired devices are listed, and a device that cannot be read is reported`() {
        val wizard = WizardScreen.bleTermsStep(app, "ble@example.com")
        // The phone is paired with the device.
        val adapter = (app.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        // The name is set after bonding; the row is later checked for exactly this name and this
        // address.
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55")).setName("S96 tag")
        wizard.forward()
        wizard.awaitStep("BleDevicesFragment")

        val list = wizard.view<RecyclerView>(R.id.bleDevices)
        wizard.await { list.count() == 1 }
        // The list has no real window here, so it is measured and laid out by hand; until then no
        // view holder exists and findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("S96 tag", row.findViewById<TextView>(R.id.deviceName)!!.text.toString())
        assertEquals("00:11:22:33:44:55", row.findViewById<TextView>(R.id.deviceCode)!!.text.toString())

        row.performClick()
        // Waits up to 30 seconds, longer than the default 20, for the failure dialog that follows
        // the connection attempt.
        val failed = wizard.awaitDialog(seconds = 30)
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_cannot_get_serial_number_desc), failed.message()) }
    }
}
