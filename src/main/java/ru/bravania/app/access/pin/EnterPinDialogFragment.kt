/*
 * Shows the PIN entry dialog and keeps its four PinViewApp cells matched to the PIN string held by
 * EnterPinViewModel. The binding is inflated in onCreateView, and the view model is attached to it
 * in onActivityCreated. That order matters, because the viewModel getter reads the binding and
 * fails until then. Error commands from the view model become toasts, and a failed unlock also
 * vibrates. The lock state is re-observed on every resume: it shows the logout button for the
 * app-wide lock scope and opens the biometric prompt when the lock uses a fingerprint.
 */
package ru.bravania.app.access.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import ru.bravania.app.R
import ru.bravania.app.access.AccessDialogFragment
import ru.bravania.app.access.AccessViewModelFactory
import ru.bravania.app.access.ErrorSecurity
import ru.bravania.app.biometric.canAuthenticate
import ru.bravania.app.databinding.FragmentDialogAccessPinBinding
import ru.bravania.app.getAppComponent
import ru.bravania.app.ui.PinViewApp
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.doVibrate
import ru.bravania.lib.std.android.getVibrator
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import java.util.concurrent.TimeUnit

private const val TAG = "EnterPinDialogFragment"

private const val DECELERATE_FACTOR = 5
private const val SECONDS = 60
private const val VIBRATE_DURATION = 500L

class EnterPinDialogFragment : AccessDialogFragment() {

    companion object {

        @JvmStatic
        fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
            fragmentManager.beginTransaction()
                .add(EnterPinDialogFragment(), tag)
                .commitNowAllowingStateLoss()
        }
    }

    private lateinit var viewModelFactory: AccessViewModelFactory
    private lateinit var binding: FragmentDialogAccessPinBinding
    private lateinit var showAnim: Animation
    private lateinit var shakeAnim: Animation

    /**
     * Throws until onActivityCreated has stored a view model in the binding, and binding itself
     * exists only after onCreateView.
     */
    override val viewModel: EnterPinViewModel
        get() = binding.viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_shake)
        showAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_show_once).apply {
            // A factor of 5 makes the animation slow down much more steeply toward its end than
            // the default factor of 1.
            interpolator = DecelerateInterpolator(DECELERATE_FACTOR.toFloat())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_access_pin, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logoutBtn.setOnClickListener { showLogoutDialog() }
        binding.fingerprintBtn.setOnClickListener { showBiometric() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModelFactory = getAppComponent(requireActivity())
            .accessViewComponent()
            .build()
            .viewModelFactory
        // Assigned before super.onActivityCreated so that anything reading viewModel from then on
        // gets a value instead of a null-assertion failure.
        binding.viewModel = of(viewModelFactory, this).get(EnterPinViewModel::class.java)
        binding.canAuthenticate = canAuthenticate()
        super.onActivityCreated(savedInstanceState)
        observePin()
        viewModel.command.observe(viewLifecycleOwner) { security ->
            when (security) {
                is ErrorSecurity.UnlockFailedError -> {
                    showShortToast(R.string.auth_incorrect)
                    vibrate()
                }
                is ErrorSecurity.TooManyAttemptsError -> {
                    // Values under a minute are shown in seconds and the rest in whole minutes,
                    // rounded down: 45 shows 45 seconds, and 150 shows 2 minutes.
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

    override fun onResume() {
        super.onResume()
        // Called on every resume; observeState removes the previous registration first, so
        // repeated resumes never stack duplicate observers.
        observeState()
    }

    /**
     * Kept in a field so the same instance can be passed to removeObserver later.
     */
    private val stateObserver = Observer<SecurityState> { securityState ->
        SLog.v(TAG, "[observeState] state: %s", securityState)
        if (securityState is SecurityStateLocked) {
            // The logout button is visible only when the lock scope is APP; any other scope hides
            // it.
            binding.logoutBtn.visibility = if (securityState.scope == LockScope.APP) View.VISIBLE else View.GONE
            if (securityState.lock.useFingerprint) showBiometric()
        }
    }

    private fun observeState() {
        // Only this screen's own observer is replaced; the base class's one stays.
        viewModel.state.removeObserver(stateObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    private fun observePin() {
        viewModel.pin.observe(viewLifecycleOwner) { pin ->
            SLog.v(TAG, "[observePin] pin changed")
            // Redraws only when the cells disagree with the view model. For example, deleting from
            // "123" gives "12", so the cells are cleared and refilled with '1' and '2'.
            if (composePin() != pin) {
                SLog.d(TAG, "[observePin] apply new pin")
                clearPin()
                // Characters are placed left to right into the first empty cell; any character
                // beyond the fourth finds no empty cell and is dropped by the safe call.
                pin.toCharArray().forEach { pinChar ->
                    findFirstEmptyPin()?.pinChar = pinChar
                }
            }
        }
    }

    /**
     * Empty cells are skipped, so cleared cells yield "", and a gap would close up rather than
     * leave a space.
     */
    private fun composePin(): String {
        return StringBuilder()
            .apply {
                binding.securePin1.pinChar?.let { append(it) }
                binding.securePin2.pinChar?.let { append(it) }
                binding.securePin3.pinChar?.let { append(it) }
                binding.securePin4.pinChar?.let { append(it) }
            }
            .toString()
    }

    /**
     * Returns null when all four cells are filled.
     */
    private fun findFirstEmptyPin(): PinViewApp? {
        return when {
            binding.securePin1.pinChar == null -> binding.securePin1
            binding.securePin2.pinChar == null -> binding.securePin2
            binding.securePin3.pinChar == null -> binding.securePin3
            binding.securePin4.pinChar == null -> binding.securePin4
            else -> null
        }
    }

    private fun clearPin() {
        // Clears the cells from right to left; all four end up null, so findFirstEmptyPin then
        // starts again from the first cell.
        binding.securePin4.pinChar = null
        binding.securePin3.pinChar = null
        binding.securePin2.pinChar = null
        binding.securePin1.pinChar = null
    }

    private fun vibrate() {
        doVibrate(requireContext().getVibrator(), VIBRATE_DURATION)
    }
}
