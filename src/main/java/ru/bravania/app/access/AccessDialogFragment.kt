/*
 * Shows a full-screen, non-cancellable lock dialog over an activity and removes it once the
 * security state unlocks. Subclasses supply an AccessViewModel; the base class observes its state
 * and offers helpers for a logout confirmation and a biometric prompt that report back to the view
 * model. The showAccessDialog and dismissAccessDialog extensions find the dialog through one
 * shared fragment tag, so at most one dialog is added per FragmentActivity, and
 * WhiteListedActivity hosts never get one. Back presses never close the dialog: they either pass
 * to the activity or send the task to the background.
 */
package ru.bravania.app.access

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import ru.bravania.app.R
import ru.bravania.app.access.password.EnterPassDialogFragment
import ru.bravania.app.access.pattern.EnterPatternDialogFragment
import ru.bravania.app.access.pin.EnterPinDialogFragment
import ru.bravania.app.biometric.showBiometricPrompt
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.sdk.security.WhiteListedActivity
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

abstract class AccessDialogFragment : AppCompatDialogFragment() {

    protected abstract val viewModel: AccessViewModel

    private var biometricPrompt: BiometricPrompt? = null
    private var logoutDialog: AlertDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SLog.v(TAG, "[onCreateDialog] this: %s, host: %s", this, context)
        return object : AppCompatDialog(requireContext(), theme) {
            private val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With FEATURE scope, back goes to the host activity's dispatcher, so the user
                    // can leave the locked screen. Any other scope, or a state that is not locked,
                    // moves the whole task to the back instead.
                    val lockEnabled = (viewModel.state.value as? SecurityStateLocked)
                        ?.scope
                    SLog.w(TAG, "[handleOnBackPressed] scope: %s", lockEnabled)
                    when (lockEnabled) {
                        LockScope.FEATURE -> activity?.onBackPressedDispatcher?.onBackPressed()
                        else -> activity?.moveTaskToBack(true)
                    }
                }
            }

            // Back goes to the callback instead of the default behaviour of cancelling the
            // dialog (this AppCompatDialog has no back-press dispatcher of its own).
            override fun onBackPressed() {
                onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Making the dialog non-cancellable blocks outside touches and cancel, and the
        // MATCH_PARENT layout lets it cover the whole screen.
        isCancelable = false
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SecurityStateUnlocked -> {
                    SLog.w(TAG, "[onUnlocked] this: %s, host: %s", this, context)
                    // dismissAllowingStateLoss avoids IllegalStateException when the unlock
                    // arrives after the host saved its state.
                    dismissAllowingStateLoss()
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns null when the fragment has no view. Any open logout dialog is dismissed first so
     * that only one exists at a time. OK calls onLogoutConfirmedClick, and cancel only closes the
     * dialog.
     */
    protected fun showLogoutDialog(): Unit? =
        view?.context?.let { context ->
            logoutDialog?.dismiss()
            logoutDialog = AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.logout_question)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.onLogoutConfirmedClick()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

    /**
     * Returns null when the fragment is not attached to an activity, and cancels an earlier prompt
     * before showing a new one. Both success and failure report to the view model, while errors
     * only show a toast, wrapped in runCatching so a failure to show it is swallowed.
     */
    protected fun showBiometric(): Unit? = activity?.let { activity ->
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = this.showBiometricPrompt(
            title = activity.resources.getString(R.string.fingerprint_enter_to_app),
            onAuthenticationSucceeded = { result ->
                SLog.i(TAG, "[showBiometric] access granted: %s", result)
                viewModel.onFingerprintEntered(true)
            },
            onAuthenticationFailed = {
                SLog.w(TAG, "[showBiometric] access denied")
                viewModel.onFingerprintEntered(false)
            },
            onAuthenticationError = { errorCode, errorString ->
                SLog.e(TAG, "[showBiometric] errorCode: %s, errorString: %s", errorCode, errorString)
                runCatching { activity.showLongToast(message = errorString.toString()) }
            }
        )
    }

    /**
     * The prompt and the logout dialog are torn down on every pause; nothing in this class shows
     * them again on resume.
     */
    override fun onPause() {
        super.onPause()
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
        logoutDialog?.dismiss()
        logoutDialog = null
    }
}

/**
 * Also used as the fragment tag, so show and dismiss look up the same instance.
 */
private const val TAG = "AccessDialogFragment"

/**
 * Hosts that are not a FragmentActivity get nothing, and the call returns null. Lock types other
 * than pin, pattern or password add no dialog, because the inner when has no else branch.
 */
internal fun Activity.showAccessDialog(lock: LockEnabled): Unit? = (this as? FragmentActivity)
    ?.let { activity ->
        SLog.v(TAG, "[showAccessDialog] lock: %s, host: %s", lock, activity)
        when {
            activity is WhiteListedActivity ->
            SLog.w(TAG, "[showAccessDialog] rejected (activity is whitelisted): %s", activity)

            else -> {
                val fragment = activity.supportFragmentManager.findFragmentByTag(TAG)
                when {
                    fragment != null ->
                    SLog.w(TAG, "[showAccessDialog] rejected (already shown): %s", fragment)

                    lock is LockPin -> EnterPinDialogFragment
                        .showAllowingStateLoss(activity.supportFragmentManager, TAG)
                    lock is LockPattern -> EnterPatternDialogFragment
                        .showAllowingStateLoss(activity.supportFragmentManager, TAG)
                    lock is LockPassword -> EnterPassDialogFragment
                        .showAllowingStateLoss(activity.supportFragmentManager, TAG)
                }
            }
        }
    }

/**
 * Only an AccessDialogFragment found under the shared tag is dismissed; otherwise a warning is
 * logged.
 */
internal fun Activity.dismissAccessDialog(): Unit? = (this as? FragmentActivity)
    ?.let { activity ->
        SLog.v(TAG, "[dismissAccessDialog] host: %s", activity)
        (activity.supportFragmentManager.findFragmentByTag(TAG) as? AccessDialogFragment)
            ?.run { dismissAllowingStateLoss() }
            ?: SLog.w(TAG, "[dismissAccessDialog] fragment cannot be found: %s", TAG)
    }
