/*
 * Screen where the user draws a lock pattern twice to set it. onPatternDetected rejects drawings
 * of fewer than four cells and stores the first accepted drawing as row/column pairs. It then
 * compares the second drawing with the first and hands a match to the view-model's
 * onPatternCreated. pattern1 and pattern2 hold the step state. A wrong attempt marks the view
 * WRONG and posts a delayed reset on a main-thread handler, which the next onPatternStart cancels.
 */
package ru.bravania.app.feature.securitysettings.access.pattern

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.mazda.ru.appsettings.R

import ru.bravania.app.feature.appsettings.databinding.FragmentPatternLockBinding
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModelFactory
import ru.bravania.app.feature.securitysettings.securitySettingsFeatureComponent
import ru.bravania.app.ui.PatternLockViewApp
import ru.bravania.lib.std.android.doVibrate
import ru.bravania.lib.std.android.getVibrator
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class SetPatternLockFragment : Fragment(), PatternLockViewApp.OnPatternListener {

    private lateinit var binding: FragmentPatternLockBinding
    private lateinit var viewModel: SecuritySettingsFeatureViewModel
    private lateinit var viewModelFactory: SecuritySettingsFeatureViewModelFactory
    private lateinit var shakeAnim: Animation

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 1500 ms after a rejected drawing; it runs on the main looper because it touches the
     * view.
     */
    private val clearRunnable = Runnable { binding.patternLockView.resetPattern() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener reads binding, so this animation must only be started after onCreateView.
        shakeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_shake).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    binding.patternLockEnter.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pattern_lock, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.patternLockView.setOnPatternListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity ?: throw IllegalStateException("activity is null")
        viewModelFactory = activity.securitySettingsFeatureComponent.viewModelFactory
        // The activity, not this fragment, is passed as the owner along with the feature
        // component's factory.
        viewModel = of(viewModelFactory, activity).get(SecuritySettingsFeatureViewModel::class.java)

        binding.viewModel = viewModel
    }

    override fun onPatternStart() {
        // Cancels any pending reset, so a delayed clear from an earlier wrong attempt cannot wipe
        // the pattern being drawn now.
        handler.removeCallbacks(clearRunnable)
        binding.patternLockView.setDisplayMode(PatternLockViewApp.DisplayMode.CORRECT)
    }

    override fun onPatternCleared() {
    }

    override fun onPatternCellAdded(pattern: List<PatternLockViewApp.CellApp>) {
    }

    /**
     * An empty list marks a step as not done yet. Drawings under four cells never reach storage,
     * so a stored pattern is never empty.
     */
    private var pattern1: List<Pair<Int, Int>> = emptyList()
    private var pattern2: List<Pair<Int, Int>> = emptyList()

    // The first drawn pattern is stored; the second one has to repeat it before it is saved
    override fun onPatternDetected(pattern: List<PatternLockViewApp.CellApp>) = with(binding) {
        // Branch order matters: the size check comes first, so a 3-cell drawing is rejected at
        // either step without touching pattern1 or pattern2. Once both lists are set, a new
        // drawing matches no branch and does nothing.
        when {
            pattern.size < 4 -> {
                patternLockView.setDisplayMode(PatternLockViewApp.DisplayMode.WRONG)
                showShortToast(this@SetPatternLockFragment, ru.bravania.app.R.string.auth_pattern_lock_incorrect_size)
                vibrate()
                handler.postDelayed(clearRunnable, 1500)
            }
            pattern1.isEmpty() -> {
                // Only row and column are kept; for example, cells at (0,0),(0,1),(1,1),(2,2)
                // become four Pairs.
                pattern1 = pattern.map { cell -> Pair(cell.row, cell.column) }
                toolbar.setTitle(ru.bravania.app.R.string.settings_application_confirm_pattern_lock)
                patternLockView.resetPattern()
            }
            pattern2.isEmpty() -> {
                pattern2 = pattern.map { cell -> Pair(cell.row, cell.column) }
                // List equality compares the Pairs in order, so the same cells drawn in another
                // order, such as starting at (2,2), count as a mismatch.
                if (pattern1 == pattern2) {
                    patternLockAlert.visibility = View.GONE
                    patternLockView.resetPattern()
                    this@SetPatternLockFragment.viewModel.onPatternCreated(pattern2)
                } else {
                    patternLockView.setDisplayMode(PatternLockViewApp.DisplayMode.WRONG)
                    showShortToast(this@SetPatternLockFragment, ru.bravania.app.R.string.auth_pattern_lock_do_not_match)
                    vibrate()
                    handler.postDelayed(clearRunnable, 1500)
                    // Only the confirmation is cleared, so the user retries against the same first
                    // pattern instead of starting over.
                    pattern2 = emptyList()
                }
            }
        }
    }

    private fun vibrate() = with(requireContext()) { doVibrate(getVibrator(this), 500) }
}
