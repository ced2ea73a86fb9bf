/*
 * Screen that lets the user reorder and remove the telemetry indicators of one device, shown as a
 * visible list and a hidden list. The device id comes from the navigation arguments, is checked in
 * onCreate, and is bound into the edit-telemetry subcomponent whose factory builds the view model.
 * The two adapters report reorders and removals through the listener interfaces this fragment
 * implements, and each callback is passed to the view model. The view model's oneRawEnabled flag
 * picks the layout manager for both lists, and its error commands appear as short toasts.
 */
package ru.bravania.app.feature.device.settings.indicators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.model.EditTelemetryViewModel
import ru.bravania.app.feature.device.control.ui.CustomFlexboxLayoutManager
import ru.bravania.app.feature.device.databinding.FragmentEditTelemetryBinding
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

/**
 * Sentinel argument value meaning no device was passed; onCreate rejects it.
 */
private const val NULL = -1L
private const val POSITION_FIRST = 0

class EditTelemetryFragment : Fragment(),
    VisibleTelemetryListener,
    HiddenTelemetryListener {

    private val args: EditTelemetryFragmentArgs by navArgs()
    private lateinit var binding: FragmentEditTelemetryBinding
    private lateinit var viewModelFactory: EditTelemetryViewModelFactory
    private lateinit var viewModel: EditTelemetryViewModel

    private lateinit var visibleAdapter: VisibleTelemetryAdapter
    private lateinit var hiddenAdapter: HiddenTelemetryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast so the subcomponent below is never built with the sentinel id.
        if (args.deviceId == NULL) {
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_telemetry,
            container,
            false
        )
        // Lets the layout's binding expressions observe LiveData against this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new subcomponent is built on each call, with this fragment's device id bound into the
        // factory.
        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .editTelemetryComponent
            .deviceId(args.deviceId)
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(this).get(EditTelemetryViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // True gives a single horizontal row and false gives a flexbox layout. Both lists switch
        // together, and each gets its own new manager because a LayoutManager can be attached to
        // only one RecyclerView.
        viewModel.oneRawEnabled.observe(viewLifecycleOwner) { oneRaw ->
            binding.visibleRecyclerView.layoutManager = setLayoutManager(oneRaw)
            binding.hiddenRecyclerView.layoutManager = setLayoutManager(oneRaw)
        }
        // Only error results are surfaced; other command results are ignored here.
        viewModel.command.observe(viewLifecycleOwner) {
            if (it is ErrorResult.Error) {
                showShortToast(it.msg)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are attached in onViewCreated, which runs before onActivityCreated; the layout
        // managers arrive later from the oneRawEnabled observer.
        visibleAdapter = VisibleTelemetryAdapter(listener = this@EditTelemetryFragment)
        hiddenAdapter = HiddenTelemetryAdapter(listener = this@EditTelemetryFragment)

        binding.visibleRecyclerView.adapter = visibleAdapter
        binding.hiddenRecyclerView.adapter = hiddenAdapter

        visibleAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                // When an item moves into or out of the first slot, the list scrolls back to the
                // start so the new head stays in view. For example, moving 3 to 0 scrolls, while 3
                // to 2 does not.
                if (fromPosition == POSITION_FIRST || toPosition == POSITION_FIRST) {
                    binding.visibleRecyclerView.scrollToPosition(POSITION_FIRST)
                }
            }
        })
        // ItemTouchHelper handling is attached only to the visible list.
        itemTouchHelper.attachToRecyclerView(binding.visibleRecyclerView)
    }

    override fun onItemsOrderChanged(items: List<ItemEditableTelemetry>) {
        viewModel.onItemsOrderChanged(items)
    }

    override fun onRemoveVisibleItem(item: ItemEditableTelemetry, position: Int) {
        viewModel.onRemoveVisibleItem(item)
    }

    override fun onRemoveHiddenItem(item: ItemEditableTelemetry, position: Int) {
        viewModel.onRemoveHiddenItem(item)
    }

    /**
     * Created on first use in onViewCreated and then kept for this fragment instance.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(ItemTouchCallback())
    }

    private fun setLayoutManager(value: Boolean): RecyclerView.LayoutManager = when (value) {
        true -> LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        false -> CustomFlexboxLayoutManager(requireContext(), RecyclerView.HORIZONTAL)
    }
}
