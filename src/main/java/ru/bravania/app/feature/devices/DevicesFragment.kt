/*
 * Shows the user's devices in a swipe-to-refresh list. Clicks, the profile menu item, refreshes
 * and reordering are passed to DevicesViewModel, which is built from a view subcomponent of the
 * activity's devices component. Dragging starts only from a long click: onMove moves rows in the
 * adapter step by step, and clearView reports the end of the drag. Observers of the view model
 * open the agreement dialog and show toasts for load failures and demo errors.
 */
package ru.bravania.app.feature.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.devices.agreement.UserAgreementDialogFragment
import ru.bravania.app.feature.devices.databinding.FragmentDeviceSelectBinding
import ru.bravania.app.feature.devices.navigator.DevicesFeatureNavigatorImpl
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.RequestResult
import ru.bravania.lib.std.mvvm.of

/**
 * The list of the user's devices: picking one opens it, a long press drags it to a new place.
 */
class DevicesFragment : NavFragment(), Listener, UserAgreementDialogFragment.Listener {

    /**
     * binding is set in onCreateView and the other three in onViewCreated. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceSelectBinding
    private lateinit var viewModel: DevicesViewModel
    private lateinit var adapter: DevicesAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_select, container, false)
        // The layout's LiveData expressions update only with a lifecycle owner, and the view
        // lifecycle stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The builder must get the navigator, made with the nav_host_devices container id, before
        // build is called.
        val factory = requireActivity().devicesComponent.devicesViewComponent
            .navigator(DevicesFeatureNavigatorImpl(requireContext(), R.id.nav_host_devices))
            .build()
            .viewModelFactory
        viewModel = factory.of(this).get(DevicesViewModel::class.java)

        adapter = DevicesAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Kept in a field because onItemLongClick starts drags by hand.
        itemTouchHelper = ItemTouchHelper(DragCallback()).also { it.attachToRecyclerView(binding.recyclerView) }
        binding.viewModel = viewModel

        binding.toolbar.setTitle(R.string.devices_title)
        binding.toolbar.inflateMenu(R.menu.devices_menu)
        // Other ids return false, so the click is left to other handlers.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_profile -> {
                    viewModel.onProfileClick()
                    true
                }
                else -> false
            }
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.onRefreshClick() }

        viewModel.userAgreement.observe(viewLifecycleOwner) {
            UserAgreementDialogFragment.openAllowingStateLoss(this, it.item)
        }
        viewModel.requestResult.observe(viewLifecycleOwner) {
            if (it is RequestResult.Error) showShortToast(R.string.load_devices_failed)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            if (it is ErrorResult.DemoException) showShortToast(ru.bravania.app.R.string.demo_exception)
        }
    }

    /** The list is loaded again each time it comes back in front (a unit added by the wizard shows at once). */
    override fun onResume() {
        super.onResume()
        viewModel.updateDevices()
    }

    override fun onItemClick(position: Int, item: ItemDeviceList) {
        viewModel.onItemClick(item)
    }

    override fun onItemLongClick(position: Int, item: ItemDeviceList) {
        // A position whose row is not laid out has no view holder, and then no drag starts.
        binding.recyclerView.findViewHolderForAdapterPosition(position)?.let(itemTouchHelper::startDrag)
    }

    override fun onItemsOrderChanged(items: List<ItemDeviceList>) {
        viewModel.onItemsOrderChanged(items)
    }

    /**
     * The agreement for this device is accepted, so it is picked as one with none to accept.
     */
    override fun onAccepted(item: ItemDeviceList) {
        viewModel.onItemClick(item.copy(uaUrl = ""))
    }

    /**
     * Only up and down moves are allowed. The swipe flags are 0, so rows cannot be swiped and
     * onSwiped is not reached.
     */
    private inner class DragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        /**
         * Turned off so that a drag begins only through startDrag from a long click.
         */
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            // true tells ItemTouchHelper the move took place, so it keeps tracking the row at its
            // new position.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs when the row is released, so the adapter learns once that the drag ended, after
            // the step-by-step onMove calls.
            adapter.onItemMoved()
        }
    }
}
