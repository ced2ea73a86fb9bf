package ru.bravania.app.feature.device.settings

import android.widget.CompoundButton
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureEnabled

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutostartSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `autostart by temperature is switched on, saved to the device and shown again when the screen reopens`() {
        val deviceId = app.signInWithDevice("autostart@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.autostartLayout, R.id.temperatureLayout)
        val switch = { screen.findViewById<CompoundButton>(R.id.temperatureSwitch)!! }
        app.awaitMain { !switch().isChecked }
        screen.findViewById<android.view.View>(R.id.temperatureLayout)!!.performClick()
        app.awaitMain { switch().isChecked }
        screen.tapMenu(ru.bravania.app.R.id.action_done)
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.sensorsLayout)?.isShown == true }
        // The app re-reads the settings in the background after a save; the screen reopens after that.
        val settings = app.app.appComponent.settingsInteractor
        app.awaitMain(20) { settings.getAutostarts(deviceId).blockingFirst().any { it is AutostartByTemperatureEnabled } }

        app.openSection(screen, R.id.autostartLayout, R.id.temperatureLayout)
        app.awaitMain(20) { switch().isChecked }
        assertTrue(switch().isChecked)
    }
}
