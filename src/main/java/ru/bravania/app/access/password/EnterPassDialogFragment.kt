/*
 * Runs the password lock dialog: the field, the enter button and the keyboard's Done or Enter key
 * send the typed text to EnterPassViewModel.onEnterPassword, and the view model's LiveData drives
 * the screen back. Setup follows the fragment order: onCreateView creates the binding, and
 * onActivityCreated stores the view model in it before the base class and the observers read it.
 * Each onResume re-attaches the lock-state observer, which shows logout only for an app-wide lock
 * and starts the fingerprint prompt when the lock uses it.
 */
package ru.bravania.app.access.password

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import java.util.concurrent.TimeUnit
import ru.bravania.app.R
import ru.bravania.app.access.AccessDialogFragment
import ru.bravania.app.access.AccessViewModelFactory
import ru.bravania.app.access.ErrorSecurity
import ru.bravania.app.biometric.canAuthenticate
import ru.bravania.app.databinding.FragmentDialogAccessPassBinding
import ru.bravania.app.getAppComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.doVibrate
import ru.bravania.lib.std.android.getVibrator
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

/**
 * Threshold for the lockout toast: a wait under 60 seconds is shown in seconds, otherwise in whole
 * minutes.
 */
private const val SECONDS = 60

private const val TAG = "EnterPassDialogFragment"

private const val VIBRATE_DURATION = 500L

/**
 * The lock dialog for a password lock, in the same way as the PIN and pattern dialogs.
 */
class EnterPassDialogFragment : AccessDialogFragment() {

    companion object {

        /**
         * Commits synchronously and tolerates being called after state save, like the other lock
         * dialogs.
         */
        @JvmStatic
        fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
            // commitNow runs the add before returning, so the dialog is in the fragment manager
            // under the tag as soon as this call ends.
            fragmentManager.beginTransaction()
                .add(EnterPassDialogFragment(), tag)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Set in onActivityCreated from the app component; reading any of these lateinit fields before
     * its step throws.
     */
    private lateinit var viewModelFactory: AccessViewModelFactory
    private lateinit var binding: FragmentDialogAccessPassBinding
    private lateinit var shakeAnim: Animation

    /**
     * Throws a NullPointerException if read before onActivityCreated stores the view model in the
     * binding.
     */
    override val viewModel: EnterPassViewModel
        get() = binding.viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_shake)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_access_pass, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logoutBtn.setOnClickListener { showLogoutDialog() }
        binding.fingerprintBtn.setOnClickListener { showBiometric() }
        binding.enterBtn.setOnClickListener { enterPassword() }
        // Submits on the Done action or on an Enter key press, and returns true only for those
        // events. A hardware Enter sends ACTION_DOWN then ACTION_UP, and only the down submits, so
        // one press sends the password once.
        binding.password.setOnEditorActionListener { _, actionId, event ->
            val done = actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (done) enterPassword()
            done
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModelFactory = getAppComponent(requireActivity())
            .accessViewComponent()
            .build()
            .viewModelFactory
        // viewModel reads binding.viewModel, so it is set before the base class observes it.
        binding.viewModel = of(viewModelFactory, this).get(EnterPassViewModel::class.java)
        super.onActivityCreated(savedInstanceState)
        // The button needs both the view model's flag and canAuthenticate(); a null flag hides it.
        viewModel.fingerprintVisible.observe(viewLifecycleOwner) { visible ->
            binding.fingerprintBtn.visibility = if (visible == true && canAuthenticate()) View.VISIBLE else View.GONE
        }
        viewModel.clearPassword.observe(viewLifecycleOwner) {
            binding.password.setText("")
        }
        viewModel.command.observe(viewLifecycleOwner) { security ->
            when (security) {
                is ErrorSecurity.UnlockFailedError -> {
                    showShortToast(R.string.auth_incorrect)
                    binding.password.startAnimation(shakeAnim)
                    requireContext().getVibrator().doVibrate(VIBRATE_DURATION)
                }
                is ErrorSecurity.TooManyAttemptsError -> {
                    // The wait is in seconds and must be non-null here. Example: sec = 45 gives
                    // the seconds text with 45; sec = 150 gives toMinutes(150) = 2, so the minutes
                    // text shows 2, rounded down.
                    if (security.sec!! < SECONDS) {
                        showShortToast(getString(R.string.auth_pin_no_tries_sec, security.sec))
                    } else {
                        showShortToast(getString(R.string.auth_pin_no_tries_min, TimeUnit.SECONDS.toMinutes(security.sec.toLong())))
                    }
                }
                else -> showShortToast(R.string.error_has_occured)
            }
        }
    }

    private val stateObserver = Observer<SecurityState> { securityState ->
        SLog.v(TAG, "[observeState] state: %s", securityState)
        if (securityState is SecurityStateLocked) {
            // Logout is offered only when the lock covers the whole app.
            binding.logoutBtn.visibility = if (securityState.scope == LockScope.APP) View.VISIBLE else View.GONE
            // Runs on every locked state it receives, so the prompt can come up again after the
            // observer is re-added.
            if (securityState.lock.useFingerprint) showBiometric()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only this screen's own observer is replaced; the base class's one stays.
        viewModel.state.removeObserver(stateObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    private fun enterPassword() {
        // A null text becomes an empty string, which onEnterPassword ignores.
        viewModel.onEnterPassword(binding.password.text?.toString().orEmpty())
    }
}
