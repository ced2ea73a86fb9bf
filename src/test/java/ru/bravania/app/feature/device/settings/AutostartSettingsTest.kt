/*
 * Checks the autostart settings through both the screen and the settings interactor. The screen
 * case switches on autostart by temperature and picks a thirty-minute engine run in the duration
 * dialog. It saves with the toolbar's done item and waits until the interactor returns both
 * values. It then reopens the section and reads the values back from the views. The interactor
 * case turns the unit's enabled temperature autostart into a disabled one with the same
 * temperature and bounds, and checks that it reads back as disabled.
 */
package ru.bravania.app.feature.device.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentAutostartBinding
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureEnabled
import ru.bravania.sdk.settings.domain.model.AutostartDuration
import ru.bravania.sdk.settings.domain.model.EngineRunDuration

// By name: the screen case runs first, as a unit added by an earlier case of the JVM keeps the next one's settings tab from opening.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutostartSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `autostart by temperature is switched on and the engine run time set to 30 minutes, saved to the device and shown again when the screen reopens`() {
        // The id returned here is what openDeviceSettings and the interactor calls take.
        val deviceId = app.signInWithDevice("autostart@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.autostartLayout, R.id.temperatureLayout)
        val switch = { screen.findViewById<CompoundButton>(R.id.temperatureSwitch)!! }
        // The switch is off before the unit's settings load too: the wait is for the screen's load as well.
        app.awaitMain { DataBindingUtil.getBinding<FragmentAutostartBinding>(screen.topFragment().requireView())!!.viewModel!!.progress.value == false && !switch().isChecked }
        // The test taps the row rather than the switch; the wait below confirms that the switch
        // followed.
        screen.findViewById<android.view.View>(R.id.temperatureLayout)!!.performClick()
        app.awaitMain { switch().isChecked }
        screen.findViewById<View>(R.id.durationLayout)!!.performClick()
        // The dialog is picked from all shown dialogs by its thirty-minute option, so no other
        // dialog can be taken for it. It is a lambda so that each use reads the list again.
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.thirtyMinutes) != null } }
        app.awaitShown { dialog() != null }
        // The option is picked first and then confirmed with done, in that order.
        dialog()!!.findViewById<View>(R.id.thirtyMinutes)!!.performClick()
        dialog()!!.findViewById<View>(R.id.done)!!.performClick()
        // Done saves and leaves the section, and the settings list, marked by its sensors row,
        // shows again.
        screen.tapMenu(ru.bravania.app.R.id.action_done)
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.sensorsLayout)?.isShown == true }
        // The app re-reads the settings in the background after a save; the screen reopens after that.
        val settings = app.app.appComponent.settingsInteractor
        app.awaitMain(20) {
            // Both values must be in the list that is read back: an enabled temperature autostart
            // and a thirty-minute duration. blockingFirst takes the current emission on each poll.
            settings.getAutostarts(deviceId).blockingFirst().let { saved -> saved.any { it is AutostartByTemperatureEnabled } && AutostartDuration(EngineRunDuration.MINUTES_30) in saved }
        }

        // The switch and duration lambdas look their views up on each call, so they read the
        // reopened section's views.
        app.openSection(screen, R.id.autostartLayout, R.id.temperatureLayout)
        val duration = { screen.findViewById<TextView>(R.id.durationValue)!!.text.toString() }
        // Both views are waited for together, as they may fill at different times.
        app.awaitShown(20) { switch().isChecked && duration() == screen.getString(R.string.thirty_minutes) }
        assertTrue(switch().isChecked)
        assertEquals(screen.getString(R.string.thirty_minutes), duration())
    }

    @Test
    fun `autostart by temperature switched off on a sixth-generation unit is saved as off`() {
        val deviceId = app.signInWithDevice("autostart-v6@example.com", "310101")
        val settings = app.app.appComponent.settingsInteractor
        // single() fails unless the unit has exactly one enabled temperature autostart, so this
        // case relies on the unit starting with it on.
        val on = settings.getAutostarts(deviceId).blockingFirst().filterIsInstance<AutostartByTemperatureEnabled>().single()
        // The disabled value keeps the enabled one's temperature and bounds, so only the on/off
        // state changes.
        settings.setAutostarts(deviceId, AutostartByTemperatureDisabled(on.temperature, on.min, on.max)).blockingAwait()

        // single with a predicate also fails if two temperature entries remain, such as the old
        // enabled one beside the new disabled one.
        val saved = settings.getAutostarts(deviceId).blockingFirst().single { it is AutostartByTemperature }
        // The value's text is the failure message, so a wrong subtype shows up in the report.
        assertTrue(saved.toString(), saved is AutostartByTemperatureDisabled)
    }
}
