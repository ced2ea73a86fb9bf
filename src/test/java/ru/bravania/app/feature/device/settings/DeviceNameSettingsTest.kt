/*
 * Renames the unit twice through the General info edit and checks that each new name shows as soon
 * as the edit closes. It then leaves the section for the settings list, reopens it, and checks
 * that only the last name is shown. Each round opens the edit with the toolbar's edit item,
 * replaces the name field and saves with done.
 */
package ru.bravania.app.feature.device.settings

import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceNameSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `each rename shows on General info as the edit screen closes and again when the screen reopens`() {
        val deviceId = app.signInWithDevice("rename@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.deviceLayout, R.id.deviceName)
        for (name in listOf("Family car", "Ladoga Seven")) {
            screen.tapMenu(R.id.action_edit)
            app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.nameEdit)?.isShown == true }
            // The new name is typed only after the field holds the current one, so the load cannot
            // replace the typed text.
            app.awaitMain(20) { screen.sectionView<EditText>(R.id.nameEdit).text.isNotEmpty() }
            screen.sectionView<EditText>(R.id.nameEdit).setText(name)
            screen.tapMenu(R.id.action_done)
            // Done closes the edit, and General info with its name row shows again before the text
            // is checked.
            app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.deviceName)?.isShown == true }
            app.awaitShown(20) { screen.sectionView<TextView>(R.id.deviceName).text.toString() == name }
        }
        // Back leaves the section for the settings list, so the reopened section has to show the
        // name anew.
        screen.onBackPressed()
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.sensorsLayout)?.isShown == true }

        app.openSection(screen, R.id.deviceLayout, R.id.deviceName)
        // The second name must be the one that remains.
        app.awaitMain(20) { screen.sectionView<TextView>(R.id.deviceName).text.toString() == "Ladoga Seven" }
        assertEquals("Ladoga Seven", screen.sectionView<TextView>(R.id.deviceName).text.toString())
    }
}
