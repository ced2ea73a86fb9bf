/*
 * Robolectric test that a PIN lock set with biometrics turned on makes the access dialog offer
 * fingerprint unlock. It makes the shadow BiometricManager report biometrics as available and
 * signs a user in. It then walks the security settings screens with the helpers from
 * SecuritySettingsScreens. Finally, leaveAndReturn sends the app to the background until it locks
 * and brings it back.
 */
package ru.bravania.app.feature.securitysettings

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.appsettings.R
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

/**
 * In a class of its own: the lock rests on the SdkManager that the JVM's first BravaNia initializes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BiometricLockTest {

    private val app = AppUnderTest()

    /**
     * A getter, so each use reads the interactor from the app component at that moment.
     */
    private val security get() = app.app.appComponent.securityInteractor

    @Test
    fun `biometric unlock is offered with a PIN where the device reports biometrics`() {
        // Set before sign-in and before the settings screen starts, so every later check of the
        // shadow reports biometrics as available.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(app.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        app.registerAndSignIn("finger@example.com", "secret-42")
        val controller = app.startSecuritySettings()
        val settings = controller.get() as FragmentActivity
        app.click(settings, R.id.screenLock)
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        app.click(settings, R.id.pinLayout)
        // The PIN is typed twice, to choose it and to repeat it. After that the flow is expected
        // back on the lock type screen.
        repeat(2) {
            settings.findViewById<EditText>(R.id.pin)!!.setText("1470")
            app.awaitMain { true }
        }
        app.awaitMain { settings.nav().currentDestination?.id == R.id.lockTypeFragment }
        // With a PIN in place, the biometrics switch must be enabled before it is tapped.
        assertTrue(settings.findViewById<View>(R.id.biometricsSwitch)!!.isEnabled)
        app.click(settings, R.id.biometricsLayout)
        settings.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { true }

        app.leaveAndReturn(controller)
        // The cast fails if the app is not locked. The saved lock must be a PIN with fingerprint
        // use turned on.
        val lock = (security.state.blockingFirst() as SecurityStateLocked).lock
        assertTrue(lock is LockPin && lock.useFingerprint)
        val dialog = accessDialog(settings)!!
        val fingerprint = dialog.requireView().findViewById<View>(ru.bravania.app.R.id.fingerprintBtn)!!
        // The access dialog must show its fingerprint button.
        assertEquals(View.VISIBLE, fingerprint.visibility)
    }
}
