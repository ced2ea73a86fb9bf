/*
 * Hosts a pager of rank pages with two dot indicators, and shows a status dialog when the rank
 * view model asks for one. The binding is inflated in onCreateView and the pager is wired in
 * onViewCreated. Both view models are obtained and bound in onActivityCreated, which runs after
 * those two, before status requests are observed. The page callback is registered in onStart and
 * removed in onStop, and the dialog is dismissed in onPause.
 */
package ru.bravania.app.feature.device.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import ru.bravania.app.feature.device.DeviceFeatureViewModelFactory
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.StatusTypeTextProviderImpl
import ru.bravania.app.feature.device.databinding.FragmentRankBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.lib.std.mvvm.of

class RankFragment : Fragment() {

    private lateinit var binding: FragmentRankBinding
    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory
    private lateinit var viewModelFactory: RankViewModelFactory
    private lateinit var uiStateViewModel: UiStateViewModel
    lateinit var viewModel: RankViewModel
    /**
     * Takes a lambda instead of a context because requireContext() would throw while fields are
     * initialised, before the fragment is attached.
     */
    private val statusDialog = StatusDialog { requireContext() }
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@RankFragment.onPageSelected(position)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank, container, false)
        // Tying the binding to the view's lifecycle stops LiveData bound in the layout from
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        featureViewModelFactory = requireActivity().getDeviceFeatureComponent().viewModelFactory
        // Scoped to the activity rather than the fragment, so the same instance is returned to
        // anything else that requests it from that activity, and it outlives this fragment.
        uiStateViewModel = of(featureViewModelFactory, requireActivity())[UiStateViewModel::class.java]
        viewModelFactory = requireActivity().getDeviceFeatureComponent()
                .rankViewComponent
                .statusTypeTextProvider(StatusTypeTextProviderImpl(requireContext().applicationContext))
                .build().viewModelFactory
        viewModel = of(viewModelFactory, requireActivity())[RankViewModel::class.java]
        binding.viewModel = viewModel
        binding.uiStateViewModel = uiStateViewModel

        observeStatusInfoRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = RankPagerAdapter(this)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.currentItem = 0
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so page changes are reported only while the
        // fragment is started.
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        statusDialog.dismiss()
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    private fun observeStatusInfoRequest() {
        // Observed with the view lifecycle owner, so when the fragment's view is recreated,
        // observers from older views are removed instead of stacking up.
        viewModel.statusInfoRequested.observe(viewLifecycleOwner, { statusType ->
            statusDialog.show(status = statusType,
                    onMoreClicked = {
                        viewModel.onMoreDetailedClick()
                    }
            )
        })
    }

    private fun onPageSelected(position: Int) {
        // Only positions 0 and 1 change the indicators; any other position leaves them as they
        // were.
        when (position) {
            0 -> {
                binding.indicator1.setImageResource(R.drawable.selected_indicator_circle)
                binding.indicator2.setImageResource(R.drawable.empty_indicator_circle)
            }
            1 -> {
                binding.indicator1.setImageResource(R.drawable.empty_indicator_circle)
                binding.indicator2.setImageResource(R.drawable.selected_indicator_circle)
            }
        }
    }

    companion object {

        fun newInstance() = RankFragment()

    }

}
