/*
 * Takes the wizard through the M15 beacon path. It checks that the password must be four
 * characters, that the monitoring and IMEI-request SMS go to the typed phone, and that after the
 * name and IMEI the completed dialog finishes the wizard. A device list started afterwards must
 * show one row. The forward button takes three roles along the way: it moves between steps, it
 * sends an SMS, and it answers whether that SMS was sent.
 */
package ru.bravania.app.feature.wizard

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count

/** Adding an M15/M17 beacon: its phone, password, monitoring and IMEI SMS, then its name and IMEI. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardBeaconTest {

    private val app = AppUnderTest()

    @Test
    fun `an M15 or M17 beacon added through its SMS steps stands in the device list`() {
        WizardScreen.signIn(app, "beacon@example.com")
        // Installed before the wizard starts, so the two SMS the wizard sends can be read back
        // later.
        WizardScreen.installSmsApp(app)
        val wizard = WizardScreen.launch(app, app.startDeviceList())
        wizard.tap(R.id.addNewDeviceView)
        wizard.forward()
        wizard.awaitStep("TypeFragment")
        wizard.tap(R.id.beaconView)
        wizard.forward()
        wizard.awaitStep("BeaconTypeFragment")
        wizard.tap(R.id.m15BeaconView)
        wizard.forward()
        wizard.awaitStep("BeaconTermsFragment")
        wizard.forward()
        wizard.awaitStep("BeaconInfoFragment")
        wizard.forward()
        wizard.awaitStep("BeaconPhoneFragment")
        wizard.type(R.id.phoneEdit, "+70000000301")
        wizard.forward()
        wizard.awaitStep("BeaconPassFragment")
        // The password has four characters.
        wizard.type(R.id.passEdit, "123")
        // Three characters leave forward disabled, and typing a fourth enables it.
        assertFalse(wizard.forward.isEnabled)
        wizard.type(R.id.passEdit, "1234")
        wizard.forward()
        wizard.awaitStep("BeaconMonitoringFragment")

        // Forward opens the monitoring SMS; then the buttons ask whether it was sent.
        wizard.forward()
        // The monitoring SMS is addressed to the phone typed earlier and uses the password typed
        // just before.
        assertEquals("+70000000301" to "1234MON+", WizardScreen.nextSms(app))
        // Once forward's label reads the yes string, the next forward answers that the SMS was
        // sent, and the wizard moves to the next step.
        app.awaitMain { wizard.activity.findViewById<TextView>(R.id.wizFwdBtn)!!.text == app.app.getString(R.string.wizard_yes) }
        wizard.forward()
        wizard.awaitStep("BeaconRequestImeiFragment")
        wizard.forward()
        wizard.awaitStep("BeaconInputFragment")
        // The IMEI-request SMS is read only once the input step shows.
        assertEquals("+70000000301" to "1234INFO", WizardScreen.nextSms(app))

        wizard.type(R.id.nameEdit, "Beacon")
        wizard.type(R.id.imeiEdit, "860000000000301")
        // No wrong IMEI is tried on this path; the first IMEI brings up the completed dialog.
        wizard.forward()
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog finishes the wizard.
        app.awaitMain { wizard.activity.isFinishing }

        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        // A new device list must show the beacon as its only row.
        app.awaitMain { list.count() == 1 }
    }
}
