package ru.bravania.app.feature.wizard

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.end
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count
import android.content.DialogInterface
import ru.bravania.sdk.wizard.domain.model.InputStateNone
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

/** Adding a device by the activation code typed in, from the device list's add button. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardActivationCodeTest {

    private val app = AppUnderTest()

    @Test
    fun `after a wrong code is closed, the right code adds the device, and a second one can be added, each in the list as the wizard closes`() {
        WizardScreen.signIn(app, "code@example.com")
        val devices = app.launchDeviceList()
        val list = devices.get().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        val wizard = openWizard(devices)

        wizard.tap(R.id.addNewDeviceView)
        wizard.forward()
        wizard.awaitStep("TypeFragment")
        wizard.tap(R.id.sigmodView)
        wizard.forward()
        wizard.awaitStep("SigmodAddTypeFragment")
        wizard.tap(R.id.useActivationCodeView)
        wizard.forward()
        wizard.awaitStep("AddDeviceByCodeInputFragment")
        wizard.type(R.id.codeEdit, "424242")
        wizard.forward()
        val refused = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_activation_code_error_404), refused.message()) }
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Close turns the step back to "none" on the wizard's thread; the user types once the screen shows it.
        val steps = app.app.appComponent.wizardInteractor.observeNode()
        app.awaitMain { (steps.blockingFirst() as? NodeActivationCodeInput)?.state is InputStateNone }
        app.awaitMain { true }
        wizard.type(R.id.codeEdit, "310103")
        wizard.forward()

        // Back in front, the same list shows the unit with no pull to refresh.
        closeCompleted(wizard, devices)
        wizard.await { list.count() == 1 }

        WizardScreen.jumpTo(app, NodeActivationCodeInput())
        val second = openWizard(devices, "AddDeviceByCodeInputFragment")
        second.type(R.id.codeEdit, "310104")
        second.forward()
        closeCompleted(second, devices)
        second.await { list.count() == 2 }
    }

    /** Takes the wizard's "completed" dialog, ends the finished wizard and brings the list back in front. */
    private fun closeCompleted(wizard: WizardScreen, devices: ActivityController<*>) {
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }
        wizard.controller.end()
        devices.restart().resume()
    }

    /** Taps the list's add button; the list goes behind the wizard that it starts. */
    private fun openWizard(devices: ActivityController<*>, step: String = "IntroFragment"): WizardScreen {
        devices.get().findViewById<android.view.View>(ru.bravania.app.feature.devices.R.id.addNewDevice)!!.performClick()
        devices.pause().stop()
        return WizardScreen.open(app, org.robolectric.Shadows.shadowOf(devices.get()).nextStartedActivity, step)
    }
}
