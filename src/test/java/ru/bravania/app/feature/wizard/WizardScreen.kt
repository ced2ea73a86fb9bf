package ru.bravania.app.feature.wizard

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.wizard.domain.model.Node

const val DEVICES_ACTIVITY = "ru.bravania.app.feature.devices.DevicesFeatureActivity"
const val WIZARD_ACTIVITY = "ru.bravania.app.feature.wizard.WizardFeatureActivity"

/**
 * Drives the wizard as a user does: taps, typing and the wizard's back and forward buttons, on the
 * app of [app] against the stand-in servers.
 */
class WizardScreen(val app: AppUnderTest, val controller: ActivityController<out Activity>) {

    val activity: FragmentActivity get() = controller.get() as FragmentActivity

    /** The step shown: the navigation host's current fragment. */
    val step: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_wizard)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = step.requireView().findViewById(id)!!

    /** Waits as [AppUnderTest.awaitShown] does (the clock moves on, so data binding's rebinds and list diffs run). */
    fun await(seconds: Long = 10, done: () -> Boolean) = app.awaitShown(seconds, done)

    fun awaitStep(name: String, seconds: Long = 10) {
        app.awaitMain(seconds) { runCatching { step.javaClass.simpleName == name && step.isResumed }.getOrDefault(false) }
    }

    fun tap(id: Int) {
        step.requireView().findViewById<View>(id)!!.performClick()
        app.awaitMain { true }
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        app.awaitMain { true }
    }

    val forward: View get() = activity.findViewById<View>(R.id.wizFwdBtn)!!
    val back: View get() = activity.findViewById<View>(R.id.wizBackBtn)!!

    fun forward() {
        app.awaitMain { forward.isEnabled }
        forward.performClick()
        app.awaitMain { true }
    }

    fun back() {
        back.performClick()
        app.awaitMain { true }
    }

    /** The dialog shown last, once it is showing. */
    fun awaitDialog(seconds: Long = 20): AlertDialog {
        var dialog: AlertDialog? = null
        app.awaitMain(seconds) {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && it.message().isNotEmpty() }?.also { dialog = it } != null
        }
        return dialog!!
    }

    fun AlertDialog.message(): String = findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString().orEmpty()

    companion object {
        /** The wizard, started as FeatureLauncher.launchWizard starts it from [from]. */
        fun launch(app: AppUnderTest, from: Activity): WizardScreen {
            FeatureLauncher.launchWizard(from)
            return open(app, shadowOf(from).nextStartedActivity)
        }

        fun open(app: AppUnderTest, intent: Intent, step: String = "IntroFragment"): WizardScreen {
            assertEquals(WIZARD_ACTIVITY, intent.component!!.className)
            return WizardScreen(app, app.launch(intent)).also { it.awaitStep(step) }
        }

        /**
         * The wizard resumes at the step that it last stood at: this puts it at [node] and starts it
         * from the device list, where it shows the step [step].
         */
        fun resumeAt(app: AppUnderTest, node: Node, step: String): WizardScreen {
            jumpTo(app, node)
            val devices = app.startDeviceList()
            FeatureLauncher.launchWizard(devices)
            return open(app, shadowOf(devices).nextStartedActivity, step)
        }

        /**
         * Puts the wizard at [node] once it has restored the step it stood at (the interactor does
         * that on its own thread when it is first used, and would overwrite an earlier jump).
         */
        fun jumpTo(app: AppUnderTest, node: Node) {
            val wizard = app.app.appComponent.wizardInteractor
            wizard.observeNode().timeout(10, TimeUnit.SECONDS).blockingFirst()
            wizard.jumpTo(node)
        }

        /**
         * Signs in as a new user ([signIn]) on a phone with Bluetooth LE, switched on, whose Bluetooth
         * permissions are granted, and goes through the wizard to its Bluetooth terms step, for adding
         * a Bluetooth-only device.
         */
        fun bleTermsStep(app: AppUnderTest, email: String): WizardScreen {
            signIn(app, email)
            shadowOf(app.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            shadowOf(app.app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf((app.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
            val wizard = launch(app, app.startDeviceList())
            wizard.tap(R.id.addNewDeviceView)
            wizard.forward()
            wizard.awaitStep("TypeFragment")
            wizard.tap(R.id.regBleView)
            wizard.forward()
            wizard.awaitStep("BleTermsFragment")
            return wizard
        }

        /** Signs in as a new user and waits until the SLNET session stands. */
        fun signIn(app: AppUnderTest, email: String) {
            app.registerAndSignIn(email, "secret-42")
            app.awaitSlnetSession()
        }

        fun RecyclerView.count() = adapter?.itemCount ?: 0

        /** The phone has an SMS app, which the wizard opens with the unit's number and the command. */
        fun installSmsApp(app: AppUnderTest) {
            val sms = ComponentName("org.example.sms", "org.example.sms.Compose")
            val pm = shadowOf(app.app.packageManager)
            pm.addActivityIfNotPresent(sms)
            pm.addIntentFilterForActivity(sms, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("sms")
            })
        }

        /** The next SMS that the wizard opens: its address and text. */
        fun nextSms(app: AppUnderTest): Pair<String, String> {
            var found: Intent? = null
            app.awaitMain {
                while (found == null) {
                    val next = shadowOf(app.app).nextStartedActivity ?: break
                    if (next.data?.scheme == "sms") found = next
                }
                found != null
            }
            return found!!.let { it.data!!.schemeSpecificPart to it.getStringExtra("sms_body").orEmpty() }
        }
    }
}
