/*
 * Robolectric test of the reed switch section in device settings. It signs in with a unit, opens
 * that unit's settings and expands the reed section. It then checks that the section's list holds
 * one row, whose name reads "1. Garage door" and whose voltage chip reads "3 V". Before reading
 * views, each step waits on a condition through app, because the section fills only after the
 * screen opens.
 */
package ru.bravania.app.feature.device.settings

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.row
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReedSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `the unit's reed switch is listed with its name and battery voltage`() {
        val deviceId = app.signInWithDevice("reed@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.reedLayout)?.isShown == true }
        app.openSection(screen, R.id.reedLayout, R.id.reed)
        // The row is taken only once the adapter holds exactly one item, so row(0) is the single
        // reed switch.
        app.awaitMain(20) { screen.sectionView<RecyclerView>(R.id.reed).adapter?.itemCount == 1 }
        val row = screen.sectionView<RecyclerView>(R.id.reed).row(0)
        app.awaitMain { true }
        // The name text carries the row's position, 1, ahead of the switch's own name.
        assertEquals("1. Garage door", row.findViewById<android.widget.TextView>(R.id.name)!!.text.toString())
        assertEquals("3 V", row.findViewById<android.widget.TextView>(R.id.chipVoltage)!!.text.toString())
    }
}
