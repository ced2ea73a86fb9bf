/*
 * Reads a command request from the launching intent, builds a Dagger component around the parsed
 * parameters, and asks the user to confirm the command through a dialog or a biometric prompt. The
 * static start method launches the screen. onCreate parses the extras and closes the task if none
 * fit. It then gets the view model through the component's factory and observes its events. Most
 * events show a toast and close the task. At most one dialog is held in a field, and it is
 * dismissed whenever the activity pauses.
 */
package ru.bravania.app.feature.cmdconfirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ru.bravania.app.R as AR
import ru.bravania.app.biometric.showBiometricPrompt
import ru.bravania.app.feature.cmdconfirmation.model.CmdParams
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsAlias
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsCommon
import ru.bravania.app.feature.cmdconfirmation.model.CmdParamsNotification
import ru.bravania.app.getAppComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseFragmentActivity
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.security.WhiteListedActivity

private const val TAG = "CmdConfirmationActivity"

/**
 * Default for a missing deviceId extra, so an explicit id of -1 is treated the same as no id and
 * yields common parameters.
 */
private const val INVALID_DEVICE_ID = -1L

/**
 * The cast throws unless the fragment's host is this activity. The lateinit field throws if it is
 * read before onCreate has built the component.
 */
internal val FragmentActivity.cmdConfirmationViewComponent: CmdConfirmationViewComponent
    get() = (this as CmdConfirmationActivity).featureComponent

class CmdConfirmationActivity : BaseFragmentActivity(), WhiteListedActivity {

    internal lateinit var featureComponent: CmdConfirmationViewComponent

    /**
     * Each new dialog first dismisses the one held here, so only one is shown at a time.
     */
    private var dialog: DialogFragment? = null

    private lateinit var viewModelFactory: CmdConfirmationViewModelFactory

    private lateinit var viewModel: CmdConfirmationViewModel

    companion object {
        fun start(context: Context, extras: Bundle?, action: String?) {
            Intent(context, CmdConfirmationActivity::class.java).run {
                // NEW_TASK is required when the context is not an activity, such as a service or
                // receiver. CLEAR_TOP removes any activities stacked above an existing instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setAction(action)
                extras?.let { putExtras(it) }
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SLog.v(TAG, "[onCreate] intent data: %s", intent?.data)

        // The component must exist before anything below runs, because the view model factory
        // comes from it.
        intent?.cmdExtras()?.let {
            SLog.v(TAG, "[onCreate] cmdParams: %s", it)
            featureComponent = DaggerCmdConfirmationViewComponent.builder()
                .appComponent(getAppComponent())
                .cmdParams(it)
                .build()
        } ?: run {
            SLog.w(TAG, "[onCreate] cmdParams are null; finish activity")
            finishAndRemoveTask()
            // Returning here is required, since every later line reads the uninitialized lateinit
            // component.
            return
        }

        // Must run before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        viewModelFactory = featureComponent.viewModelFactory
        viewModel = of(viewModelFactory, this).get(CmdConfirmationViewModel::class.java)

        // Registered before the other observers. Its success callback runs the command and its
        // error callback closes the task.
        observeBiometrics()

        viewModel.showCmdConfirmationDialog.observe(this, { cmdProperties ->
            dialog?.dismiss()
            dialog = CmdConfirmationDialog.open(
                supportFragmentManager,
                cmdProperties.deviceName, cmdProperties.cmdName, cmdProperties.description
            )
        })

        viewModel.onControlsDenied.observe(this, {
            // A denial raised from a notification shows a dialog and leaves the activity open. Any
            // other source gets a toast and the task closes.
            if (it == "ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION") {
                dialog?.dismiss()
                dialog = ControlsDeniedDialog.open(supportFragmentManager)
            } else {
                showShortToast(R.string.controls_denied)
                finishAndRemoveTask()
            }
        })

        viewModel.onControlsRestricted.observe(this, {
            showShortToast(R.string.controls_restricted)
            finishAndRemoveTask()
        })

        viewModel.onCommandError.observe(this, {
            showShortToast(AR.string.error_has_occured)
            finishAndRemoveTask()
        })

        viewModel.onCommandNotSupportedError.observe(this, {
            showShortToast(R.string.error_command_not_supported)
            finishAndRemoveTask()
        })

        viewModel.onCommandComplete.observe(this, {
            finishAndRemoveTask()
        })

        viewModel.onNotAuthenticatedError.observe(this, {
            showShortToast(AR.string.cant_post_command_while_not_stay_in_app)
            finishAndRemoveTask()
        })

        viewModel.cmdAlreadyRunning.observe(this, {
            showShortToast(R.string.cmd_already_running)
            finishAndRemoveTask()
        })

        viewModel.onDeviceAccessRejected.observe(this, {
            showShortToast(R.string.device_access_rejected)
            finishAndRemoveTask()
        })
    }

    private fun observeBiometrics() {
        viewModel.showBiometricsConfirmationDialog.observe(this@CmdConfirmationActivity, { cmdProperties ->
            this@CmdConfirmationActivity.showBiometricPrompt(
                title = cmdProperties.deviceName,
                description = getString(
                    AR.string.cmd_confirmation_text,
                    cmdProperties.description
                ),
                onAuthenticationSucceeded = { viewModel.onExecuteCommand() },
                onAuthenticationError = { errorCode, errorString ->
                    SLog.e(TAG, "[observeBiometrics] errorCode: %s, errorString: %s", errorCode, errorString)
                    runCatching {
                        // runCatching keeps a failing toast from skipping the finishAndRemoveTask
                        // call that follows.
                        showLongToast(errorString.toString())
                    }
                    finishAndRemoveTask()
                },
            )
        })
    }

    override fun onPause() {
        super.onPause()
        // The field keeps its reference after dismissal, so a later event dismisses it again
        // before replacing it.
        dialog?.dismiss()
    }

    // A command given by key and name takes precedence over one given by alias;
    // a device id in the extras marks a command started from a notification.
    private fun Intent.cmdExtras(): CmdParams? {
        val cmdAction = action
        val cmdKey = keyExtra
        val cmdName = nameExtra
        val cmdAlias = aliasExtra
        val deviceId = deviceIdExtra

        // The action is required on both paths. With action "a", key "k", name "n" and no
        // deviceId, this returns common parameters. Adding deviceId 5 returns notification
        // parameters with id 5. Alias "x" plus an action, but no key, returns alias parameters.
        // With no action, the result is null and the activity finishes.
        return if (cmdAction != null && cmdKey != null && cmdName != null) {
            when (deviceId) {
                INVALID_DEVICE_ID -> CmdParamsCommon(
                    cmdKey = cmdKey,
                    cmdName = cmdName,
                    cmdAction = cmdAction
                )
                else -> CmdParamsNotification(
                    deviceId = deviceId,
                    cmdKey = cmdKey,
                    cmdName = cmdName,
                    cmdAction = cmdAction
                )
            }
        } else if (cmdAlias != null && cmdAction != null) {
            CmdParamsAlias(cmdAlias, cmdAction)
        } else null
    }

    private val Intent.aliasExtra: String?
        get() = getStringExtra("commandAlias")

    private val Intent.keyExtra: String?
        get() = getStringExtra("commandKey")

    private val Intent.nameExtra: String?
        get() = getStringExtra("commandName")

    /**
     * Reads as INVALID_DEVICE_ID when the extra is absent or not stored as a long.
     */
    private val Intent.deviceIdExtra: Long
        get() = getLongExtra("deviceId", INVALID_DEVICE_ID)
}
