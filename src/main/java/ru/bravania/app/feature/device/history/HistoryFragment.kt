/*
 * Shows a device's history list with swipe-to-refresh and a toolbar period filter, and connects
 * the views to a HistoryViewModel obtained through the device feature's Dagger components. The
 * layout is inflated in onCreateView, and the adapter, decorations, menu and fragment-result
 * listener are set up in onViewCreated. The view models and LiveData observers are attached in
 * onActivityCreated, which runs after onViewCreated, so binding and viewAdapter already exist by
 * then. Every period choice, whether from a menu item or from the picker dialog, ends in
 * viewModel.onPeriodSelected.
 */
package ru.bravania.app.feature.device.history

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import java.util.Date
import ru.bravania.app.dialog.PeriodPickerDialogFragment
import ru.bravania.app.dialog.model.ItemSelectedPeriod
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.DeviceFeatureViewModelFactory
import ru.bravania.app.feature.device.common.StatusTypeTextProviderImpl
import ru.bravania.app.feature.device.databinding.FragmentHistoryBinding
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.app.feature.device.model.Today
import ru.bravania.app.feature.device.model.Week
import ru.bravania.app.feature.device.model.Yesterday
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.lib.std.mvvm.of

internal class HistoryFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentHistoryBinding
    private lateinit var viewModelFactory: HistoryViewModelFactory
    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory
    private lateinit var viewAdapter: HistoryAdapter
    private lateinit var uiStateViewModel: UiStateViewModel
    /**
     * The Context is supplied through a lambda, so requireContext() is not called when this field
     * is initialized, before the fragment is attached; it runs only when the dialog invokes the
     * lambda.
     */
    private val statusDialog = StatusDialog { requireContext() }
    /**
     * This is set only in onActivityCreated, so menu clicks, refresh or any outside access before
     * that point throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HistoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentHistoryBinding>(inflater, R.layout.fragment_history, container, false)
        this.binding = binding
        // Using the view lifecycle lets LiveData expressions in the layout update while the view
        // exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        featureViewModelFactory = requireActivity().getDeviceFeatureComponent().viewModelFactory
        // Both view models are requested with the activity rather than with this fragment.
        uiStateViewModel = featureViewModelFactory.of(requireActivity()).get(UiStateViewModel::class.java)

        // Each call builds a new HistoryViewComponent and binds a StatusTypeTextProvider created
        // on the application context, not the activity.
        viewModelFactory = requireActivity().getDeviceFeatureComponent()
            .historyViewComponent
            .statusTypeTextProvider(StatusTypeTextProviderImpl(requireContext().applicationContext))
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(requireActivity()).get(HistoryViewModel::class.java)

        binding.viewModel = viewModel
        binding.uiStateViewModel = uiStateViewModel

        viewModel.inProgress.observe(viewLifecycleOwner) {
            binding.swipeToRefresh.isRefreshing = it
        }

        // With items present, the filters bar scrolls off and comes back on any upward scroll;
        // with an empty list the flags are 0 and the bar stays pinned. Assigning layoutParams
        // back, rather than only mutating them, requests a new layout so the changed flags take
        // effect.
        viewModel.items.observe(viewLifecycleOwner) {
            binding.filtersLayout.layoutParams = (binding.filtersLayout.layoutParams as AppBarLayout.LayoutParams)
                .apply {
                    scrollFlags = if (it.isNotEmpty()) {
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    } else {
                        0
                    }
                }
        }

        observeStatusInfoRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewAdapter = HistoryAdapter()

        binding.recyclerView.apply {
            adapter = viewAdapter
            addItemDecoration(BottomDividerDecoration(requireContext(), 75F))
            addItemDecoration(BottomMarginDecoration(requireContext(), 96))
            addItemDecoration(DateDecoration(requireContext()))
            viewAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Keeps the newest entries in view when items are added at the top
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0) {
                        scrollToPosition(0)
                    }
                }
            })
        }

        binding.swipeToRefresh.apply {
            setOnRefreshListener(this@HistoryFragment)
            setColorSchemeResources(
                R.color.holo_blue_light,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light
            )
        }

        binding.toolbar.apply {
            inflateMenu(R.menu.period_menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_calendar_today -> {
                        viewModel.onPeriodSelected(Today)
                    }
                    R.id.action_calendar_yesterday -> {
                        viewModel.onPeriodSelected(Yesterday)
                    }
                    R.id.action_calendar_week -> {
                        viewModel.onPeriodSelected(Week)
                    }
                    R.id.action_calendar_other -> {
                        PeriodPickerDialogFragment.open(parentFragmentManager)
                    }
                }
                true
            }
        }

        // Receives the picker's result under the "period" key; because it is tied to
        // viewLifecycleOwner, results are delivered only while the view is started.
        parentFragmentManager.setFragmentResultListener("period", viewLifecycleOwner) { _, bundle ->
            val data: ItemSelectedPeriod? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("selectedPeriod", ItemSelectedPeriod::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable("selectedPeriod")
            }
            when (data) {
                is ItemSelectedPeriodImpl -> {
                    onPeriodSelected(data.beginDate, data.endDate)
                }
                is ItemSelectedPeriodEmpty -> {
                    // onPeriodCanceled does nothing, so cancelling the picker leaves the current
                    // period unchanged.
                    onPeriodCanceled()
                }
                else -> {}
            }
        }
    }

    override fun onRefresh() {
        // The spinner is not stopped here; the inProgress observer clears isRefreshing when the
        // view model reports the load has finished.
        viewModel.onRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the status dialog from staying open after the fragment leaves
        // the foreground.
        statusDialog.dismiss()
    }

    private fun observeStatusInfoRequest() {
        // Every emission opens the dialog, and its more-details action is forwarded back to the
        // view model.
        viewModel.statusInfoRequested.observe(viewLifecycleOwner) {
            statusDialog.show(it) {
                viewModel.onMoreDetailedClick()
            }
        }
    }

    private fun onPeriodSelected(from: Date, to: Date) {
        // The dates are passed to Custom in the order the picker delivered them, with no check on
        // their order.
        viewModel.onPeriodSelected(Custom(from, to))
    }
    private fun onPeriodCanceled() {}
}
