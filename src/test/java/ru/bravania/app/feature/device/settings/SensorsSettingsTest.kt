/*
 * Robolectric test that a tilt sensor's sensitivity round-trips through the device. The seek bar
 * first shows 4, is moved to 8, and the done action saves it. The test then waits until the
 * settings interactor reports SensorTilt(8) and only then reopens the section, which must show 8
 * again. Because of that wait between save and reopen, the second reading comes from the stored
 * value and not from the bar's earlier state.
 */
package ru.bravania.app.feature.device.settings

import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R
import ru.bravania.sdk.settings.domain.model.SensorTilt

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SensorsSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `a sensor's sensitivity is saved to the device and shown again when the screen reopens`() {
        val deviceId = app.signInWithDevice("sensors@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.sensorsLayout, R.id.tiltSensorSeekBar)
        // Waiting for the loaded value 4 first means the screen's own load has already landed, so
        // it cannot overwrite the 8 set next.
        app.awaitMain(20) { screen.findViewById<SeekBar>(R.id.tiltSensorSeekBar)!!.progress == 4 }
        // Setting progress from code moves the bar without a touch event.
        screen.findViewById<SeekBar>(R.id.tiltSensorSeekBar)!!.progress = 8
        screen.tapMenu(ru.bravania.app.R.id.action_done)
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.sensorsLayout)?.isShown == true }
        // The app re-reads the settings in the background after a save; the screen reopens after that.
        val settings = app.app.appComponent.settingsInteractor
        // blockingFirst takes the first value that the interactor's stream emits for this device,
        // and the wait keeps asking until that value contains SensorTilt(8).
        app.awaitMain(20) { settings.getSensors(deviceId).blockingFirst().contains(SensorTilt(8)) }

        app.openSection(screen, R.id.sensorsLayout, R.id.tiltSensorSeekBar)
        app.awaitMain(20) { screen.findViewById<SeekBar>(R.id.tiltSensorSeekBar)!!.progress == 8 }
        assertEquals(8, screen.findViewById<SeekBar>(R.id.tiltSensorSeekBar)!!.progress)
    }
}
