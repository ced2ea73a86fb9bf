/*
 * Shows an unlock dialog where the user draws a pattern, and sends patterns of at least four cells
 * to the view model as row/column pairs. Shorter patterns are turned down on the spot: they are
 * marked wrong, the user gets a toast and a vibration, and the pattern is cleared after a delay.
 * Errors from the view model's command stream become toasts, and each one resets the pattern. The
 * state stream, observed again on every resume, shows or hides the logout and fingerprint buttons
 * and may open the biometric prompt. The binding is created in onCreateView, but its view model is
 * only set in onActivityCreated, so viewModel cannot be read before that point.
 */
package ru.bravania.app.access.pattern

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import ru.bravania.app.databinding.FragmentDialogAccessPatternBinding
import ru.bravania.app.getAppComponent
import ru.bravania.app.ui.PatternLockViewApp
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.doVibrate
import ru.bravania.lib.std.android.getVibrator
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

private const val SECONDS = 60

private const val TAG = "EnterPtrnDialogFragment"

private const val CLEAR_PATTERN_DELAY = 1500L

private const val VIBRATE_DURATION = 500L

private const val MIN_PATTERN_LEN = 4

class EnterPatternDialogFragment : AccessDialogFragment(), PatternLockViewApp.OnPatternListener {

    companion object {

        @JvmStatic
        fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
            fragmentManager
                .beginTransaction()
                .add(EnterPatternDialogFragment(), tag)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Runs on the main looper and is used only to clear a rejected short pattern after a delay.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val clearRunnable = Runnable { binding.patternLockView.resetPattern() }

    private lateinit var binding: FragmentDialogAccessPatternBinding
    private lateinit var shakeAnim: Animation
    private lateinit var viewModelFactory: AccessViewModelFactory

    /**
     * The non-null assertion throws if this is read before onActivityCreated assigns
     * binding.viewModel.
     */
    override val viewModel: EnterPatternViewModel get() = binding.viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_shake)
            .apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    // The listener reads binding, which exists only after onCreateView, so the
                    // animation must not end before the view exists.
                    override fun onAnimationEnd(animation: Animation) {
                        binding.patternLockEnter.visibility = View.GONE
                    }
                })
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_access_pattern, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.patternLockView.setOnPatternListener(this)
        binding.logoutBtn.setOnClickListener { showLogoutDialog() }
        binding.fingerprintBtn.setOnClickListener { showBiometric() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModelFactory = requireActivity().getAppComponent().accessViewComponent()
            .build()
            .viewModelFactory
        // The view model is assigned before super.onActivityCreated, so the viewModel getter
        // already works during that call.
        binding.viewModel = (of(viewModelFactory, this).get(EnterPatternViewModel::class.java))
        super.onActivityCreated(savedInstanceState)
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorSecurity.TooManyAttemptsError -> {
                    // sec must be non-null here. For example, 45 shows the seconds message, while
                    // 150 shows the minutes message with 2, because toMinutes truncates.
                    if (it.sec!! < SECONDS) showShortToast(getString(R.string.auth_pin_no_tries_sec, it.sec))
                    else showShortToast(
                        getString(
                            R.string.auth_pin_no_tries_min,
                            TimeUnit.SECONDS.toMinutes(it.sec.toLong())
                        )
                    )
                }
                is ErrorSecurity.UnlockFailedError -> showShortToast(R.string.auth_incorrect)
                else -> showShortToast(R.string.error_has_occured)
            }
            // The pattern is reset after every command, whatever its type.
            clearPatternLock()
        }
    }

    override fun onResume() {
        super.onResume()
        // Observing again on each resume makes LiveData deliver the latest state once more, so the
        // button visibility and the biometric prompt are applied again.
        observeState()
    }

    private val stateObserver = Observer<SecurityState> { state ->
        SLog.v(TAG, "[observeState] state: %s", state)
        if (state is SecurityStateLocked) {
            // Logout is offered only when the lock covers the whole app.
            binding.logoutBtn.visibility =
                if (state.scope == LockScope.APP) View.VISIBLE else View.GONE
            binding.fingerprintBtn.visibility =
                if (state.lock.useFingerprint && canAuthenticate()) View.VISIBLE else View.GONE
            // The prompt depends only on useFingerprint, while the button also needs
            // canAuthenticate().
            if (state.lock.useFingerprint) showBiometric()
        }
    }

    private fun observeState() {
        // Only this screen's own observer is replaced; the base class's one stays.
        viewModel.state.removeObserver(stateObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    private fun clearPatternLock() {
        binding.patternLockView.resetPattern()
    }

    private fun vibrate() {
        requireContext().getVibrator().doVibrate(VIBRATE_DURATION)
    }

    override fun onPatternStart() {
        // Cancels any pending delayed clear, so a new drawing is not wiped by the reset from an
        // earlier short pattern.
        handler.removeCallbacks(clearRunnable)
        binding.patternLockView.setDisplayMode(PatternLockViewApp.DisplayMode.CORRECT)
    }

    override fun onPatternDetected(pattern: List<PatternLockViewApp.CellApp>) {
        // A three-cell pattern is rejected here, and a four-cell one goes to the view model.
        if (pattern.size < MIN_PATTERN_LEN) {
            binding.patternLockView.setDisplayMode(PatternLockViewApp.DisplayMode.WRONG)
            showShortToast(R.string.auth_pattern_lock_incorrect_size)
            vibrate()
            handler.postDelayed(clearRunnable, CLEAR_PATTERN_DELAY)
        } else viewModel.onPatternDetected(
            pattern.map {
                it.row to it.column
            }
        )
    }

    override fun onPatternCellAdded(pattern: List<PatternLockViewApp.CellApp>) = Unit

    override fun onPatternCleared() = Unit
}
