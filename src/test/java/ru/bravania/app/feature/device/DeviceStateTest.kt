/*
 * Opens the device screen for the unit of activation code 310120 and checks that its telemetry
 * texts and the control panel's guard and vehicle view models match what the server reports for
 * it.
 */
package ru.bravania.app.feature.device

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.textsShown

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceStateTest {

    private val app = AppUnderTest()

    @Test
    fun `the device screen shows the chosen device's state and telemetry as the server reports it`() {
        // The stand-in's unit A93-0000120: disarmed, engine off, hood open, 19 °C inside, 15 °C engine, 120 RUB.
        app.signInWithDevice("state@example.com", "310120")
        val activity = app.startDeviceScreen()

        // The balance text is awaited first; only after it shows are all texts read once and
        // checked together.
        app.awaitShown { activity.textsShown().contains("120 RUB") }
        val texts = activity.textsShown()
        assertTrue(texts.toString(), texts.containsAll(listOf("A93", "12.4 V", "19 °C", "15 °C")))
        val panel = activity.controlPanel()
        val guard = panel.guardViewModel!!.guard.value!!
        assertFalse(guard.armed)
        val car = panel.vehicleViewModel!!.vehicle.value!!.state
        // Both lists run hood, door, trunk, engine, so only the hood counts as open.
        assertEquals(listOf(true, false, false, false), listOf(car.hood, car.door, car.trunk, car.engine))
    }
}
