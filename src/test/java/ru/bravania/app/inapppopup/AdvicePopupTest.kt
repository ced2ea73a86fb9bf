package ru.bravania.app.inapppopup

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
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
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.inapppopup.advice.AdviceFragment
import ru.bravania.app.inapppopup.advice.AdviceStorageImpl
import ru.bravania.app.inapppopup.advice.model.AdviceType
import ru.bravania.app.inapppopup.advice.model.AdviceShowTimeImpl
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro

private const val WEEK = 7L * 24 * 60 * 60 * 1000

/** The advice popup ("set up access"), shown by BravaNia on the device screen, a CanShowInAppPopup activity. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdvicePopupTest {

    private val app = AppUnderTest()

    /** Signs in with one unit on the account, chosen as the device list chooses it. */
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

    /** The advice was first considered [age] ms ago (the app stamps the first check). */
    private fun adviceFirstConsidered(age: Long) {
        val storage = AdviceStorageImpl(app.app)
        storage.setAdvice(storage.getAdvice(AdviceType.SETUP_ACCESS).copy(adviceShowTime = AdviceShowTimeImpl(System.currentTimeMillis() - age)))
    }

    /** The device screen, started with the intent and extras that FeatureLauncher.launchDevice gives. */
    private fun deviceScreen(): ActivityController<DeviceFeatureActivity> {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeatureLauncher.launchDevice(launcher, allowSettings = true, allowMultisim = true, allowRegisteredProperty = true)
        return Robolectric.buildActivity(DeviceFeatureActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    private fun DeviceFeatureActivity.advice(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments
            .firstOrNull { it is AdviceFragment }

    /** Opens the device settings tab, as the bottom navigation does, and lets the popups decide. */
    private fun DeviceFeatureActivity.openSettings() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.settingsFragment
        app.awaitMain { true }
    }

    @Test
    fun `a week after the app first considered it, the advice shows on the device settings and not again once dismissed`() {
        signInWithDevice("advice@example.com", "310103")
        adviceFirstConsidered(WEEK + 60_000)
        val controller = deviceScreen()
        val screen = controller.get()
        screen.openSettings()
        app.awaitMain { screen.advice()?.view != null }

        screen.advice()!!.requireView().findViewById<View>(R.id.negativeButton)!!.performClick()
        app.awaitMain { screen.advice() == null }
        controller.pause().stop()
        val again = deviceScreen().get()
        again.openSettings()
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, again.advice())
    }

    @Test
    fun `within the first week the advice does not show`() {
        signInWithDevice("early@example.com", "310104")
        adviceFirstConsidered(WEEK - 60_000)
        val screen = deviceScreen().get()
        screen.openSettings()
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, screen.advice())
    }
}
