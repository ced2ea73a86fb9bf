package ru.bravania.app.inapppopup

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import standin.remoteconfig.RemoteConfigStandIn

/**
 * The config server, named by the remote config setting before the app starts and fetches: every
 * version must be updated (critical), and an update is offered to every version.
 */
private val configServer: RemoteConfigStandIn by lazy {
    RemoteConfigStandIn().start().apply {
        set("sl2_app_update", """{"version_code_from":0,"version_code_to":${Int.MAX_VALUE}}""")
        set("sl2_app_update_available", """{"show_on_versions_below":${Int.MAX_VALUE}}""")
        System.setProperty("standin.remoteconfig", url)
    }
}

/** The app-update popup is not offered while a critical update applies to the installed version. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayStoreWithUpdate::class])
class AppUpdatePopupCriticalTest {

    private val server = configServer

    private val app = AppUnderTest()

    /** Signs in with one unit on the account, added by the wizard's activation code and chosen. */
    private fun signInWithDevice(email: String, activationCode: String) {
        app.registerAndSignIn(email, "secret-42")
        val component = app.app.appComponent
        component.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst()
        val wizard = component.wizardInteractor
        var node: Node? = null
        val watch = wizard.observeNode().subscribe { node = it }
        app.awaitMain { node is NodeIntro }
        wizard.jumpTo(NodeActivationCodeInput(code = activationCode))
        wizard.getForward()
        app.awaitMain(20) { (node as? NodeActivationCodeInput)?.state.let { it is InputStateCompleted || it is InputStateFailed } }
        assertTrue((node as NodeActivationCodeInput).state is InputStateCompleted)
        wizard.reset()
        watch.dispose()
        val device = component.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS)
            .filter { it.all.isNotEmpty() }.blockingFirst().all.single()
        component.agreementInteractor.updateAgreement(device.id, true).blockingAwait()
        component.userInteractor.select(device.id).blockingGet()
        app.awaitMain { true }
    }

    /** The device screen, started with the intent and extras that FeatureLauncher.launchDevice gives. */
    private fun deviceScreen(): ActivityController<DeviceFeatureActivity> {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeatureLauncher.launchDevice(launcher, allowSettings = true, allowMultisim = true, allowRegisteredProperty = true)
        val controller = Robolectric.buildActivity(DeviceFeatureActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        // The popups read the remote config when the screen first asks them.
        Thread.sleep(1000)
        app.awaitMain { true }
        return controller
    }

    /** Opens the device settings tab, as the bottom navigation does, and lets the popups decide. */
    private fun DeviceFeatureActivity.openSettings() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.settingsFragment
        app.awaitMain { true }
    }

    private fun DeviceFeatureActivity.updateDialog(): Fragment? = supportFragmentManager.findFragmentByTag("UpdateAvailableDialog")

    @Test
    fun `while a critical update applies the optional update is not offered`() {
        signInWithDevice("critical@example.com", "310103")
        val screen = deviceScreen().get()
        screen.openSettings()
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, screen.updateDialog())
    }
}
