package ru.bravania.app.feature.xmlsettings

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricPrompt
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice

/**
 * A group of the device's settings XML that is meant for signed-in users ("authenticated"): the
 * forms ask the phone's biometric check first and open the group only once it passes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsAuthGroupTest {

    private val app = AppUnderTest()

    @Test
    fun `a group for signed-in users opens only after the biometric check passes`() {
        // The stand-in's unit 310146 holds a group for "user,authenticated" (mobfiles/a93-forms-2).
        val deviceId = app.signInWithDevice("xml-auth@example.com", "310146")
        val screen = app.openAdvancedSettings(deviceId)
        app.awaitMain(60) { screen.rowWith("Owner access") != null }

        screen.rowWith("Owner access")!!.performClick()
        app.awaitMain(20) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertNotNull(screen.rowWith("Owner access"))
        assertNull(screen.rowWith("Owner PIN"))

        // A finger that the phone does not know leaves the group closed.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        app.awaitMain { true }
        assertNull(screen.rowWith("Owner PIN"))

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        app.awaitMain(30) { screen.rowWith("Owner PIN") != null }
    }
}
