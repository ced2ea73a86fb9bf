/*
 * Takes the wizard through the M13 beacon path, then checks the IMEI-request SMS it sent, which is
 * read as a phone and body pair. A wrong IMEI must raise the incorrect-IMEI dialog before the
 * right one completes, and the test ends by opening a new device list and waiting for its one row.
 */
package ru.bravania.app.feature.wizard

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count

/** Adding an M13 beacon: its phone and IMEI SMS, then its name and IMEI; a wrong IMEI is refused. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardBeaconM13Test {

    private val app = AppUnderTest()

    @Test
    fun `an M13 beacon is added once its IMEI is right, and then stands in the device list`() {
        WizardScreen.signIn(app, "m13@example.com")
        // Installed before the wizard starts, so the SMS the wizard sends can be read back later
        // through nextSms.
        WizardScreen.installSmsApp(app)
        val wizard = WizardScreen.launch(app, app.startDeviceList())
        wizard.tap(R.id.addNewDeviceView)
        wizard.forward()
        wizard.awaitStep("TypeFragment")
        wizard.tap(R.id.beaconView)
        wizard.forward()
        wizard.awaitStep("BeaconTypeFragment")
        wizard.tap(R.id.m13BeaconView)
        wizard.forward()
        wizard.awaitStep("BeaconM13TermsFragment")
        wizard.forward()
        wizard.awaitStep("BeaconM13PhoneFragment")
        wizard.type(R.id.phoneEdit, "+70000000301")
        wizard.forward()
        wizard.awaitStep("BeaconM13RequestImeiFragment")
        wizard.forward()
        wizard.awaitStep("BeaconM13InputFragment")
        // The SMS goes to the phone typed two steps earlier. It is read only once the input step
        // shows.
        assertEquals("+70000000301" to "IMEI,1234#", WizardScreen.nextSms(app))

        wizard.type(R.id.nameEdit, "Beacon")
        wizard.type(R.id.imeiEdit, "860000000000999")
        wizard.forward()
        // The name and the first IMEI go in together, and forward with them brings up a dialog
        // instead of finishing.
        val wrong = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_error_incorrect_imei), wrong.message()) }
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog must be closed before the IMEI is typed again.
        app.awaitMain { !wrong.isShowing }

        // Only the IMEI is retyped; the name typed earlier stays as it is.
        wizard.type(R.id.imeiEdit, "860000000000301")
        wizard.forward()
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the completed dialog finishes the wizard.
        app.awaitMain { wizard.activity.isFinishing }

        // A device list started anew must show the beacon as its single row.
        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        app.awaitMain { list.count() == 1 }
    }
}
