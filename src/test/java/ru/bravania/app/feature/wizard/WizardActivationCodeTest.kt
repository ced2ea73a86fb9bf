package ru.bravania.app.feature.wizard

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    fun `after a wrong code is closed, the right code adds the device, and a second one can be added`() {
        WizardScreen.signIn(app, "code@example.com")
        val devices = app.startDeviceList()
        devices.findViewById<android.view.View>(ru.bravania.app.feature.devices.R.id.addNewDevice)!!.performClick()
        val wizard = WizardScreen.open(app, org.robolectric.Shadows.shadowOf(devices).nextStartedActivity)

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

        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }
        wizard.controller.end()

        val second = WizardScreen.resumeAt(app, NodeActivationCodeInput(), "AddDeviceByCodeInputFragment")
        second.type(R.id.codeEdit, "310104")
        second.forward()
        with(second) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), awaitDialog().message()) }

        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        app.awaitMain { list.count() == 2 }
        assertTrue(list.count() == 2)
    }
}
