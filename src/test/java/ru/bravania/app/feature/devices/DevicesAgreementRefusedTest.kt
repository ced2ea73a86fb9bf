package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.devices.agreement.UserAgreementDialogFragment
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro

private const val DEVICES_ACTIVITY = "ru.bravania.app.feature.devices.DevicesFeatureActivity"

/** In a class of its own, so in a JVM of its own, with the sign-in that its SdkManager holds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicesAgreementRefusedTest {

    private val app = AppUnderTest()

    @Test
    fun `a device whose agreement is not accepted does not open`() {
        app.registerAndSignIn("refuse@example.com", "secret-42")
        val component = app.app.appComponent
        component.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst()
        val wizard = component.wizardInteractor
        var node: Node? = null
        val watch = wizard.observeNode().subscribe { node = it }
        app.awaitMain { node is NodeIntro }
        wizard.jumpTo(NodeActivationCodeInput(code = "310101"))
        wizard.getForward()
        app.awaitMain(20) { (node as? NodeActivationCodeInput)?.state.let { it is InputStateCompleted || it is InputStateFailed } }
        watch.dispose()

        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(DEVICES_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, DEVICES_ACTIVITY)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        app.awaitMain { list.adapter?.itemCount == 1 }
        list.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.awaitMain { true }
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_devices)!!
        val listFragment = host.childFragmentManager.fragments.first()
        val dialog = listFragment.childFragmentManager.fragments.filterIsInstance<UserAgreementDialogFragment>().single()

        dialog.binding.cancelBtn.performClick()
        app.awaitMain { listFragment.childFragmentManager.fragments.none { it is UserAgreementDialogFragment } }
        assertEquals(null, app.nextStartedActivity())
    }
}
