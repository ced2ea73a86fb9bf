/*
 * Walks the spotlight tour through the security settings on a new account with one selected
 * device. Two button taps move the stored step to UNAUTHORIZED_CONTROL and then SETTINGS, after
 * which the tour fragment leaves that screen. The device screen started next picks up the stored
 * SETTINGS step and shows its first card. The card, button, spotlight and spotlightStep helpers
 * come from SpotlightScreens.
 */
package ru.bravania.app.inapppopup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.textsShown
import ru.bravania.app.feature.device.startDeviceScreen
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

private const val PASSWORD = "secret-42"

/**
 * The spotlight tour goes on from the security settings' steps to the device screen's, where BravaNia
 * shows it on the control tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SpotlightDeviceStepsTest {

    private val app = AppUnderTest()

    @Test
    fun `stepped through the security steps, the tour goes on on the device screen`() {
        app.firstSignIn("steps@example.com", PASSWORD)
        app.addAndSelectDevice("310103")
        val controller = securitySettings()
        val security = controller.get()
        app.awaitMain(20) { security.card()?.button(R.string.next_step) != null }
        security.card()!!.button(R.string.next_step)!!.performClick()
        // Each tap is followed by a wait on the stored step and then on the next button, because
        // the card of the new step is added later.
        app.awaitMain { app.spotlightStep == SpotlightStepType.UNAUTHORIZED_CONTROL }
        app.awaitMain { security.card()?.button(R.string.continue_step) != null }
        security.card()!!.button(R.string.continue_step)!!.performClick()
        app.awaitMain { app.spotlightStep == SpotlightStepType.SETTINGS }
        app.awaitMain { security.spotlight() == null }
        // The security screen is paused and stopped before the device screen starts.
        controller.pause().stop()

        val device = app.startDeviceScreen()
        app.awaitMain(20) { device.card()?.button(R.string.next_step) != null }
        // Showing the device screen's card does not move the stored step on by itself.
        assertEquals(SpotlightStepType.SETTINGS, app.spotlightStep)
        assertTrue(app.app.getString(R.string.spotlight_step_1_of_5_title) in device.textsShown())
    }
}
