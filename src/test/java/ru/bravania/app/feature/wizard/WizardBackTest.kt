/*
 * Walks the device-adding wizard forward three steps, choosing one option on each, then goes back
 * step by step. At each step it checks that the earlier choice's checkbox shows and that back is
 * disabled on the first step. The second test presses close twice: the first time it refuses the
 * question, the second time it accepts and leaves, and then it checks that a new visit has no
 * choice made.
 */
package ru.bravania.app.feature.wizard

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

/** Going back through the steps keeps each earlier choice; back on the first step, or close, leaves. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardBackTest {

    private val app = AppUnderTest()

    /**
     * Polls until the view with this id is visible. It is used to show that the choice made on a
     * step is still marked.
     */
    private fun WizardScreen.awaitShown(id: Int) = await { view<View>(id).visibility == View.VISIBLE }

    @Test
    fun `back returns through the steps with the earlier choices kept, and back on the first step leaves`() {
        WizardScreen.signIn(app, "back@example.com")
        val wizard = WizardScreen.launch(app, app.startDeviceList())
        // On the first step back is disabled. It is only checked here and again after going all
        // the way back.
        wizard.await { !wizard.back.isEnabled }
        wizard.tap(R.id.addNewDeviceView)
        wizard.forward()
        wizard.awaitStep("TypeFragment")
        wizard.tap(R.id.sigmodView)
        wizard.forward()
        wizard.awaitStep("SigmodAddTypeFragment")
        wizard.tap(R.id.useActivationCodeView)
        wizard.forward()
        wizard.awaitStep("AddDeviceByCodeInputFragment")

        wizard.back()
        wizard.awaitStep("SigmodAddTypeFragment")
        wizard.awaitShown(R.id.useActivationCodeCheckbox)
        // On the same step, the SMS option's checkbox stays hidden, so only the option actually
        // chosen is kept.
        assertTrue(wizard.view<View>(R.id.useSmsCheckbox).visibility != View.VISIBLE)
        wizard.back()
        wizard.awaitStep("TypeFragment")
        wizard.awaitShown(R.id.sigmodCheckbox)
        wizard.back()
        wizard.awaitStep("IntroFragment")
        wizard.awaitShown(R.id.addNewDeviceCheckbox)
        wizard.await { !wizard.back.isEnabled }

        // With back disabled in the wizard's own bar, the system back press is what finishes the
        // activity.
        wizard.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(wizard.activity.isFinishing)
    }

    @Test
    fun `close asks first, and leaving starts the next visit from the first step`() {
        WizardScreen.signIn(app, "close@example.com")
        val wizard = WizardScreen.launch(app, app.startDeviceList())
        wizard.tap(R.id.deviceTransferView)
        wizard.forward()
        wizard.awaitStep("TransferInputFragment")

        wizard.activity.findViewById<View>(R.id.close)!!.performClick()
        val ask = wizard.awaitDialog()
        // The negative answer keeps the wizard open, and the always-true wait lets that answer be
        // handled before isFinishing is read.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.awaitMain { true }
        assertFalse(wizard.activity.isFinishing)
        wizard.activity.findViewById<View>(R.id.close)!!.performClick()
        // The positive answer leaves the wizard.
        wizard.awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain { wizard.activity.isFinishing }

        // The next visit starts over at the first step (open() waits for it), with nothing chosen.
        val again = WizardScreen.launch(app, app.startDeviceList())
        // Forward is disabled on the first step while nothing is chosen, so no choice carried over
        // from the visit that was closed.
        again.await { !again.forward.isEnabled }
    }
}
