/*
 * Covers moving a device between accounts. The owner adds a unit and gets its transfer code
 * through the settings interactor. A second user then signs in and enters that code in the
 * wizard's transfer input step. Order matters here: the code is requested while the owner is still
 * signed in, before signIn switches the session. The completion dialog is confirmed, and a new
 * device list must show the one transferred device.
 */
package ru.bravania.app.feature.wizard

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

/** Transferring a device to the account by the code that its owner got for handing it over. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardTransferTest {

    private val app = AppUnderTest()

    /** The owner adds a unit and asks for its transfer code, as the device settings screen does. */
    private fun transferCodeOfNewDevice(): String {
        // Adds a unit by 310101 for the signed-in owner; its id is what the transfer code is asked
        // for.
        val device = app.addAndSelectDevice("310101")
        // blockingGet waits for the code, and its numeric value is turned into the text typed into
        // the field.
        return app.app.appComponent.settingsInteractor.getTransferCode(device.id).blockingGet().code.toString()
    }

    @Test
    fun `a device transferred by its code stands in the new owner's device list`() {
        WizardScreen.signIn(app, "owner@example.com")
        val code = transferCodeOfNewDevice()
        // Signing in as the buyer replaces the owner's session; only the code obtained above
        // carries over.
        WizardScreen.signIn(app, "buyer@example.com")

        val wizard = WizardScreen.launch(app, app.startDeviceList())
        wizard.tap(R.id.deviceTransferView)
        wizard.forward()
        wizard.awaitStep("TransferInputFragment")
        wizard.type(R.id.codeEdit, code)
        wizard.forward()
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }

        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        // One entry is expected: the transferred device, since the buyer added nothing else.
        app.awaitMain { list.count() == 1 }
    }
}
