/*
 * Adds an alarm unit through the SMS PIN branch of the wizard: choose the device type, then SMS
 * use, then the PIN request step. An SMS app is registered first so the wizard's sms: intent has a
 * handler. nextSms then pulls that intent off the started activities to check the number and text
 * sent. After a name and PIN are given, the completion dialog is confirmed, the activity finishes,
 * and a new device list must show one unit.
 */
package ru.bravania.app.feature.wizard

import android.content.DialogInterface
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

/** Adding an alarm unit by the PIN that it sends by SMS. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardSmsPinTest {

    private val app = AppUnderTest()

    @Test
    fun `a unit added by its SMS PIN stands in the device list`() {
        WizardScreen.signIn(app, "pin@example.com")
        // Registered before the wizard starts, so the sms: view intent the request step opens can
        // resolve.
        WizardScreen.installSmsApp(app)
        val wizard = WizardScreen.launch(app, app.startDeviceList())
        wizard.tap(R.id.addNewDeviceView)
        wizard.forward()
        wizard.awaitStep("TypeFragment")
        wizard.tap(R.id.sigmodView)
        wizard.forward()
        wizard.awaitStep("SigmodAddTypeFragment")
        wizard.tap(R.id.useSmsView)
        wizard.forward()
        wizard.awaitStep("SigmodRequestPinFragment")

        // The unit's number must be a full international one before the PIN is asked for.
        wizard.type(R.id.phoneEdit, "0000000301")
        // Ten digits with no plus sign keep forward disabled.
        assertFalse(wizard.forward.isEnabled)
        wizard.type(R.id.phoneEdit, "+7 000 000-03-01")
        wizard.forward()
        wizard.awaitStep("SigmodInputFragment")
        // The number is sent without spaces and hyphens: +7 000 000-03-01 becomes +70000000301.
        assertEquals("+70000000301" to "00581#", WizardScreen.nextSms(app))

        wizard.type(R.id.nameEdit, "My car")
        wizard.type(R.id.pinEdit, "1234")
        // Forward waits until the name and PIN have enabled it, then submits them.
        wizard.forward()
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }

        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        app.awaitMain { list.count() == 1 }
        assertTrue(list.count() == 1)
    }
}
