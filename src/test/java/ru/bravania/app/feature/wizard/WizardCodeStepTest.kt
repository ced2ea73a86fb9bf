/*
 * Exercises the activation code step with three kinds of code: one the server does not know, one
 * already used by another account, and codes delivered by the QR scanner activity. For each case,
 * codeStep signs in a fresh user and resumes the wizard directly at an empty code input node. The
 * test then drives the field and the forward button, and reads the outcome from the last alert
 * dialog or toast. The used-code test first consumes the code as another user through the wizard
 * interactor, watching its node stream until the input is completed.
 */
package ru.bravania.app.feature.wizard

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

/**
 * Compared with the class name of the started activity's component, so it must match the scanner's
 * fully qualified name exactly.
 */
private const val SCANNER_ACTIVITY = "ru.bravania.app.feature.wizard.steps.activationcode.ScannerActivity"

/** The activation code step: its input check, a wrong or used code, and the QR code path. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardCodeStepTest {

    private val app = AppUnderTest()

    /**
     * Signs in [email] before resumeAt, so the wizard opened from the device list runs for that
     * user, then waits until AddDeviceByCodeInputFragment is resumed.
     */
    private fun codeStep(email: String): WizardScreen {
        WizardScreen.signIn(app, email)
        return WizardScreen.resumeAt(app, NodeActivationCodeInput(), "AddDeviceByCodeInputFragment")
    }

    @Test
    fun `done stays disabled until a code is typed, and a wrong code is refused with the step kept`() {
        val wizard = codeStep("wrong@example.com")
        // Checked before typing: with an empty code the user cannot move on.
        assertFalse(wizard.forward.isEnabled)
        wizard.type(R.id.codeEdit, "999999")
        // The wizard takes the code on its own thread; done is enabled once the node with the code is shown.
        wizard.await { wizard.forward.isEnabled }
        wizard.forward()

        val error = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_activation_code_error_404), error.message()) }
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // awaitMain { true } is used here as after each tap in WizardScreen, so the dialog's
        // dismissal settles before the step is read.
        app.awaitMain { true }
        // After the 404 dialog is dismissed, the user stays on the same step with the typed code
        // kept and the activity still open.
        assertEquals("AddDeviceByCodeInputFragment", wizard.step.javaClass.simpleName)
        assertEquals("999999", wizard.view<EditText>(R.id.codeEdit).text.toString())
        assertFalse(wizard.activity.isFinishing)
    }

    @Test
    fun `a code that another user's device already used is refused`() {
        WizardScreen.signIn(app, "first@example.com")
        // The first user adds the unit through the wizard's own steps.
        val interactor = app.app.appComponent.wizardInteractor
        var node: NodeActivationCodeInput? = null
        // Records the last code input node seen; the wait below checks its state rather than a
        // screen, since no wizard activity is opened for the first user.
        val watch = interactor.observeNode().subscribe { if (it is NodeActivationCodeInput) node = it }
        // jumpTo first waits for the interactor to restore its saved step, so this jump is not
        // overwritten.
        WizardScreen.jumpTo(app, NodeActivationCodeInput(code = "310102"))
        // Moves the wizard on from the node that carries 310102, with no screen involved.
        interactor.getForward()
        // Allows up to 20 seconds for the server to accept the code and for the node to reach
        // InputStateCompleted.
        app.awaitMain(20) { node?.state is InputStateCompleted }
        // The subscription is disposed so it stops writing node, and the interactor is reset
        // before the second user's wizard is opened.
        watch.dispose()
        interactor.reset()

        val wizard = codeStep("second@example.com")
        wizard.type(R.id.codeEdit, "310102")
        wizard.forward()
        val error = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_error_permission_denied), error.message()) }
    }

    @Test
    fun `the QR code button opens the scanner, and the code it reads is typed in for the user`() {
        val wizard = codeStep("qr@example.com")
        // The camera permission is granted first; the tap must then have started the scanner for a
        // result.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA)
        wizard.tap(R.id.scanQrCodeButton)
        val scan = shadowOf(wizard.activity).nextStartedActivityForResult
        assertEquals(SCANNER_ACTIVITY, scan.intent.component!!.className)

        // Leaving the scanner keeps the field as it was; a scan with no code asks to type it.
        shadowOf(wizard.activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        app.awaitMain { true }
        assertEquals("", wizard.view<EditText>(R.id.codeEdit).text.toString())
        wizard.tap(R.id.scanQrCodeButton)
        val failed = shadowOf(wizard.activity).nextStartedActivityForResult
        // RESULT_OK with an empty intent carries no encodedText extra, so the step shows a toast
        // instead of filling the field.
        shadowOf(wizard.activity).receiveResult(failed.intent, Activity.RESULT_OK, Intent())
        app.awaitMain { true }
        assertEquals(app.app.getString(R.string.qr_code_scanning_failed), ShadowToast.getTextOfLatestToast())

        wizard.tap(R.id.scanQrCodeButton)
        val read = shadowOf(wizard.activity).nextStartedActivityForResult
        // The scanner's code reaches the step as the encodedText extra and is typed into the
        // field.
        shadowOf(wizard.activity).receiveResult(read.intent, Activity.RESULT_OK, Intent().putExtra("encodedText", "310101"))
        app.awaitMain { true }
        assertEquals("310101", wizard.view<EditText>(R.id.codeEdit).text.toString())
        // 310101 is accepted and ends with the transfer-completed message.
        wizard.forward()
        val done = wizard.awaitDialog()
        with(wizard) { assertEquals(app.app.getString(R.string.wiz_transfer_device_completed), done.message()) }
    }
}
