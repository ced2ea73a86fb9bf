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
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count
import android.content.DialogInterface

/** Adding a device by the activation code typed in, from the device list's add button. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardActivationCodeTest {

    private val app = AppUnderTest()

    @Test
    fun `a device added by its typed activation code stands in the device list`() {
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
        wizard.type(R.id.codeEdit, "310103")
        wizard.forward()

        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }

        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        app.awaitMain { list.count() == 1 }
        assertTrue(list.count() == 1)
    }
}
