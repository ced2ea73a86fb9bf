/*
 * Opens the BLE tag connection settings through the UI. It signs in with unit 310144, grants the
 * Bluetooth connect and scan permissions, and opens the device settings and their BLE section. It
 * then taps the connection row and waits for BleConnectionFragment to be on top with its turbo
 * switch shown.
 */
package ru.bravania.app.feature.xmlsettings

import android.Manifest
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.settings.ble.BleConnectionFragment
import ru.bravania.app.feature.device.settings.openDeviceSettings
import ru.bravania.app.feature.device.settings.openSection
import ru.bravania.app.feature.device.settings.topFragment

/**
 * The BLE tag's connection settings, reached as the user reaches them: the device's settings, its BLE
 * tag settings, then their connection row.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsBleConnectionTest {

    private val app = AppUnderTest()

    @Test
    fun `the tag connection settings open from the BLE tag settings of the device's settings`() {
        val deviceId = app.signInWithDevice("xml-ble@example.com", "310144")
        // The permissions are granted on the application's shadow before any settings screen
        // opens, so those screens find them already held.
        shadowOf(app.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val device = app.openDeviceSettings(deviceId)
        app.openSection(device, R.id.bleLayout, R.id.bleConnection)

        device.findViewById<View>(R.id.bleConnection)!!.performClick()
        // The switch is looked for only after the fragment is on top, because its views exist only
        // once the fragment is added.
        app.awaitMain(20) { device.topFragment() is BleConnectionFragment }
        app.awaitMain(20) { device.findViewById<View>(R.id.turboBleSwitch)?.isShown == true }
        // This repeats the check after the second wait, so the test fails if another fragment
        // replaced the connection screen in the meantime.
        assertTrue(device.topFragment() is BleConnectionFragment)
    }
}
