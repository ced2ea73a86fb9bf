/*
 * Shows a rank-quality screen whose progress bar animates to the score from a view model, and
 * which opens or closes a progress dialog as loading state changes. The layout is inflated with
 * data binding in onCreateView. onActivityCreated then builds the factory from the device feature
 * component, gets the view model and wires the toolbar actions to it. Observation starts only
 * after that, so binding must already exist when onActivityCreated runs.
 */
package ru.bravania.app.feature.device.rank.quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.databinding.FragmentRankQualityBinding
import ru.bravania.lib.std.mvvm.of

class RankQualityFragment : Fragment() {

    private lateinit var binding: FragmentRankQualityBinding

    companion object {
        fun newInstance() = RankQualityFragment()
    }

    private lateinit var viewModel: RankQualityViewModel
    private var progressAnim: ProgressBarAnimation? = null

    private lateinit var viewModelFactory: RankQualityViewModelFactory

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank_quality, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
                .rankQualityViewComponent
                .build()
                .viewModelFactory

        // The view model is requested with the host activity as owner rather than this fragment.
        viewModel = of(viewModelFactory, requireActivity())
                .get(RankQualityViewModel::class.java)

        binding.viewModel = viewModel
        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.action_info -> viewModel.onRankInfoClick()
                R.id.action_refresh -> viewModel.refreshData()
            }
            // Returning true marks every menu click as handled, including ids matched by neither
            // branch.
            return@setOnMenuItemClickListener true
        }

        initAnim()
        observeScoreData()
        observeProgress()
    }

    private fun initAnim() {
        // One animation object is built and reused: from is set only here, so every run starts at
        // 1f and lasts 400 ms after a 100 ms delay.
        progressAnim = ProgressBarAnimation().apply {
            from = 1f
            duration = 400
            interpolator = FastOutSlowInInterpolator()
            startOffset = 100
        }
    }

    private fun startProgressBarAnimation(score: Float) {
        // Each new score resets the target bar and end value, then restarts the shared animation.
        progressAnim?.progressBar = binding.scoringPercentBar
        progressAnim?.to = score
        binding.scoringPercentBar.startAnimation(progressAnim)
    }

    private fun observeScoreData() {
        // viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        viewModel.scoreData.observe(viewLifecycleOwner, Observer {
            startProgressBarAnimation(it.score)
        })
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, Observer {
            when (it) {
                true -> ProgressDialogFragment.open(childFragmentManager)
                false -> ProgressDialogFragment.close(childFragmentManager)
            }
        })
    }
}
