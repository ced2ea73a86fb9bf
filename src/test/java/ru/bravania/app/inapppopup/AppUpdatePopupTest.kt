package ru.bravania.app.inapppopup

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.inapppopup.appupdate.CanShowAppUpdate
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import standin.remoteconfig.RemoteConfigStandIn

/**
 * The Play Store as the app's update provider (AppUpdateManagerProviderGoogle) reaches it through
 * AppUpdateManagerFactory: Play's own fake manager, with a flexible update available.
 */
@Implements(AppUpdateManagerFactory::class)
class PlayStoreWithUpdate {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            FakeAppUpdateManager(context).apply { setUpdateAvailable(Int.MAX_VALUE, AppUpdateType.FLEXIBLE) }
    }
}

/**
 * The config server, named by the remote config setting before the app starts and fetches: no
 * critical update for any installed version, an update offered to every version.
 */
private val configServer: RemoteConfigStandIn by lazy {
    RemoteConfigStandIn().start().apply {
        set("sl2_app_update", """{"version_code_from":-2,"version_code_to":-1}""")
        set("sl2_app_update_available", """{"show_on_versions_below":${Int.MAX_VALUE}}""")
        System.setProperty("standin.remoteconfig", url)
    }
}

/** The app-update popup, shown by BravaNia on the device screen's settings tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayStoreWithUpdate::class])
class AppUpdatePopupTest {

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
        return Robolectric.buildActivity(DeviceFeatureActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    /** What the update popup's rule answers now (it reads the remote config when the screen first asks the popups). */
    private fun updateRuleAllows(): Boolean {
        var allowed = false
        app.app.appComponent.inAppPopupComponent().build().inAppPopupManager.popups
            .filterIsInstance<CanShowAppUpdate>().single()
            .descriptor.availabilityManager.check(emptyArray()) { allowed = it }
        return allowed
    }

    /** Opens the device settings tab, as the bottom navigation does, and lets the popups decide. */
    private fun DeviceFeatureActivity.openSettings() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.settingsFragment
        app.awaitMain { true }
    }

    private fun DeviceFeatureActivity.updateDialog(): Fragment? = supportFragmentManager.findFragmentByTag("UpdateAvailableDialog")

    @Test
    fun `an available update is offered on the device settings and not again once dismissed`() {
        signInWithDevice("update@example.com", "310103")
        val controller = deviceScreen()
        val screen = controller.get()
        app.awaitMain(20) { updateRuleAllows() }
        screen.openSettings()
        app.awaitMain { screen.updateDialog()?.view != null }

        screen.updateDialog()!!.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        app.awaitMain { screen.updateDialog() == null }
        controller.pause().stop()
        val again = deviceScreen().get()
        again.openSettings()
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, again.updateDialog())
    }
}
