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
        val interactor = app.app.appComponent.wizardInteractor
        var node: NodeActivationCodeInput? = null
        val watch = interactor.observeNode().subscribe { if (it is NodeActivationCodeInput) node = it }
        WizardScreen.jumpTo(app, NodeActivationCodeInput(code = "310101"))
        interactor.getForward()
        app.awaitMain(20) { node?.state is InputStateCompleted }
        watch.dispose()
        interactor.reset()
        val device = app.app.appComponent.userInteractor.getDevices().filter { it.all.isNotEmpty() }
            .timeout(20, TimeUnit.SECONDS).blockingFirst().all.single()
        return app.app.appComponent.settingsInteractor.getTransferCode(device.id).blockingGet().code.toString()
    }

    @Test
    fun `a device transferred by its code stands in the new owner's device list`() {
        WizardScreen.signIn(app, "owner@example.com")
        val code = transferCodeOfNewDevice()
        WizardScreen.signIn(app, "buyer@example.com")

        val wizard = WizardScreen.launch(app, WizardScreen.startDevices(app))
        wizard.tap(R.id.deviceTransferView)
        wizard.forward()
        wizard.awaitStep("TransferInputFragment")
        wizard.type(R.id.codeEdit, code)
        wizard.forward()
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), done.message()) }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }

        val list = WizardScreen.startDevices(app).findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        app.awaitMain { list.count() == 1 }
    }
}
