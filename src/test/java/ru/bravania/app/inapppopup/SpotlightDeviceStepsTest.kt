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
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.app.inapppopup.spotlight.view.SpotlightOverlay
import ru.bravania.app.navigation.FeatureLauncher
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
        app.firstSignIn("steps@example.com", PASSWORD)
        app.addAndSelectDevice("310103")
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

        val device = app.startDeviceScreen()
        app.awaitMain(20) { device.card()?.button(R.string.next_step) != null }
        assertEquals(SpotlightStepType.SETTINGS, step)
        assertTrue(app.app.getString(R.string.spotlight_step_1_of_5_title) in device.textsShown())
    }
}
