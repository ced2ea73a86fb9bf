package ru.bravania.app.feature.device

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.dialog.CmdFailedDialogFragment
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.Value

/** A command that the unit refuses, or that can't reach it, ends failed: the screen says why and the state stays. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommandFailureTest {

    private val app = AppUnderTest()

    /**
     * Returns null until the dialog's view and its reason text view exist, so it serves both as
     * the wait condition and as the value compared.
     */
    private fun DeviceFeatureActivity.failureShown(): String? =
        supportFragmentManager.fragments.filterIsInstance<CmdFailedDialogFragment>().firstOrNull()?.view
            ?.findViewById<android.widget.TextView>(ru.bravania.app.R.id.cmdFailedReason)?.text?.toString()

    private fun DeviceFeatureActivity.pressCommand(name: String) {
        // Waiting for the second button's description means the panel has its commands. The first
        // of the three buttons whose description equals the name is pressed, and first throws if
        // none does.
        app.awaitShown { controlPanel().secondFloating.contentDescription != null }
        val button = listOf(controlPanel().firstFloating, controlPanel().secondFloating, controlPanel().thirdFloating)
            .first { it.contentDescription == name }
        // The hold runs 1000 ms beyond the button's own timeout.
        app.press(button, holdMillis = button.timeout + 1000)
    }

    @Test
    fun `an engine start that the unit refuses (hood open) is reported failed and the engine stays off`() {
        val deviceId = app.signInWithDevice("refused@example.com", "310120")
        val activity = app.startDeviceScreen()

        activity.pressCommand("Engine")

        app.awaitShown(20) { activity.failureShown() != null }
        assertEquals(activity.getString(ru.bravania.app.R.string.cmd_failed_device_error), activity.failureShown())
        // Both the server and the vehicle view model must still show the engine off after the
        // refusal.
        assertEquals(Value.INACTIVE, app.serverState(deviceId).engine)
        assertFalse(activity.controlPanel().vehicleViewModel!!.vehicle.value!!.state.engine)
    }

    @Test
    fun `a command to an offline device is refused without reaching it`() {
        val deviceId = app.signInWithDevice("offline@example.com", "310103")
        val activity = app.startDeviceScreen()
        // The state is checked before the press, so an unchanged ARMED after it shows the failed
        // command changed nothing.
        assertEquals(Guard.ARMED, app.serverState(deviceId).guard)

        activity.pressCommand("Arm")

        app.awaitShown(20) { activity.failureShown() != null }
        assertEquals(activity.getString(ru.bravania.app.R.string.cmd_failed_device_offline), activity.failureShown())
        assertEquals(Guard.ARMED, app.serverState(deviceId).guard)
        assertTrue(activity.controlPanel().guardViewModel!!.guard.value!!.armed)
    }
}
