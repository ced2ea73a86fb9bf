package ru.bravania.app.inapppopup

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.util.concurrent.TimeUnit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import ru.bravania.app.textsShown
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.inapppopup.spotlight.view.SpotlightOverlay
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro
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

    /** Registers, then signs in on the sign-in screen, as a user does the first time. */
    private fun firstSignIn(email: String) {
        app.registerAndSignIn(email, PASSWORD)
        app.app.appComponent.authInteractor.logout().blockingAwait()
        app.awaitMain { true }
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.auth.AuthFeatureActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        screen.findViewById<TextView>(R.id.username)!!.text = email
        screen.findViewById<TextView>(R.id.password)!!.text = PASSWORD
        screen.findViewById<TextView>(R.id.login)!!.performClick()
        app.awaitMain(20) { app.nextStartedActivity() != null }
    }

    /** Adds a unit to the account with the wizard's activation code, agrees to its terms and chooses it. */
    private fun addDevice(activationCode: String) {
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
    private fun deviceScreen(): DeviceFeatureActivity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeatureLauncher.launchDevice(launcher, allowSettings = true, allowMultisim = true, allowRegisteredProperty = true)
        return Robolectric.buildActivity(DeviceFeatureActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /** The security settings, started with the intent that FeatureLauncher.launchSecuritySettings gives. */
    private fun securitySettings(): ActivityController<FragmentActivity> {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeatureLauncher.launchSecuritySettings(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun FragmentActivity.spotlight(): Fragment? = supportFragmentManager.findFragmentByTag("SpotlightFragment")

    /** The card of the step shown (the newest; the previous one fades out). */
    private fun FragmentActivity.card(): SpotlightOverlay? {
        fun find(view: View): SpotlightOverlay? = when (view) {
            is SpotlightOverlay -> view
            is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return spotlight()?.view?.let { find(it) }
    }

    /** The card's visible button with the text [text], or null. */
    private fun SpotlightOverlay.button(text: Int): Button? {
        fun find(view: View): Button? = when {
            view is Button -> view.takeIf { it.visibility == View.VISIBLE && it.text.toString() == app.app.getString(text) }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(this)
    }

    private val step get() = app.app.appComponent.spotlightInteractor.getStep().blockingGet()

    @Test
    fun `stepped through the security steps, the tour goes on on the device screen`() {
        firstSignIn("steps@example.com")
        addDevice("310103")
        val controller = securitySettings()
        val security = controller.get()
        app.awaitMain(20) { security.card()?.button(R.string.next_step) != null }
        security.card()!!.button(R.string.next_step)!!.performClick()
        app.awaitMain { step == SpotlightStepType.UNAUTHORIZED_CONTROL }
        app.awaitMain { security.card()?.button(R.string.continue_step) != null }
        security.card()!!.button(R.string.continue_step)!!.performClick()
        app.awaitMain { step == SpotlightStepType.SETTINGS }
        app.awaitMain { security.spotlight() == null }
        controller.pause().stop()

        val device = deviceScreen()
        app.awaitMain(20) { device.card()?.button(R.string.next_step) != null }
        assertEquals(SpotlightStepType.SETTINGS, step)
        assertTrue(app.app.getString(R.string.spotlight_step_1_of_5_title) in device.textsShown())
    }
}
