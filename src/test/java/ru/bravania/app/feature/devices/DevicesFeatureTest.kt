package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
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
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro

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

    /**
     * A device added by its activation code through the wizard's own steps, as the wizard screen adds it.
     * The wizard restores its last node and runs its reset on its own thread, while jumpTo sets the node
     * on the caller's: like the wizard screen, which acts on the node it was shown, wait for the intro.
     */
    private fun addDevice(code: String) {
        val wizard = app.app.appComponent.wizardInteractor
        var node: Node? = null
        val watch = wizard.observeNode().subscribe { node = it }
        app.awaitMain { node is NodeIntro }
        wizard.jumpTo(NodeActivationCodeInput(code = code))
        wizard.getForward()
        app.awaitMain(20) { (node as? NodeActivationCodeInput)?.state.let { it is InputStateCompleted || it is InputStateFailed } }
        assertTrue((node as NodeActivationCodeInput).state is InputStateCompleted)
        wizard.reset()
        watch.dispose()
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun `the user's two devices are listed, and picking one after accepting the agreement opens it`() {
        app.registerAndSignIn("two@example.com", "secret-42")
        // The SLNET session (its user id) follows the sign-in: the list answers once it stands.
        app.app.appComponent.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst()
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
}
