package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.devices.agreement.UserAgreementDialogFragment
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

private const val DEVICE_ACTIVITY = "ru.bravania.app.feature.device.DeviceFeatureActivity"
private const val DEVICES_ACTIVITY = "ru.bravania.app.feature.devices.DevicesFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicesFeatureTest {

    private val app = AppUnderTest()

    private fun start(name: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(type, Intent().setClassName(app.app, name)).setup().get()
    }

    /** A device added by its activation code through the wizard's own steps, as the wizard screen adds it. */
    private fun addDevice(code: String) {
        val wizard = app.app.appComponent.wizardInteractor
        var node: NodeActivationCodeInput? = null
        val watch = wizard.observeNode().subscribe { if (it is NodeActivationCodeInput) node = it }
        wizard.jumpTo(NodeActivationCodeInput(code = code))
        wizard.getForward()
        app.awaitMain(20) { node?.state.let { it is InputStateCompleted || it is InputStateFailed } }
        watch.dispose()
        assertTrue(node!!.state is InputStateCompleted)
        wizard.reset()
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun `the user's two devices are listed, and picking one after accepting the agreement opens it`() {
        app.registerAndSignIn("two@example.com", "secret-42")
        addDevice("310101")
        addDevice("310102")
        val activity = start(DEVICES_ACTIVITY)
        app.awaitMain { activity.list().adapter?.itemCount == 2 }
        activity.list().run { measure(0, 0); layout(0, 0, 1000, 2000) }

        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.awaitMain { true }
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_devices)!!
        val dialog = host.childFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<UserAgreementDialogFragment>().single()
        assertFalse(dialog.binding.acceptBtn.isEnabled)
        val page = (dialog.binding.webLayout as ViewGroup).getChildAt(0) as WebView
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        dialog.binding.acceptBtn.performClick()

        var started: String? = null
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals(DEVICE_ACTIVITY, started)
    }

    @Test
    fun `an account with no devices shows an empty list`() {
        app.registerAndSignIn("none@example.com", "secret-42")
        val activity = start(DEVICES_ACTIVITY)
        app.awaitMain { activity.list().adapter != null }
        app.awaitMain { true }
        assertEquals(0, activity.list().adapter!!.itemCount)
    }
}
