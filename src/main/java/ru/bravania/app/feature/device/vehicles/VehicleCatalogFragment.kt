/*
 * Shows the vehicle catalog for one device as a groups list and a characteristics panel, driven by
 * two view models taken from a component built for that device id. The lifecycle sets it up in
 * order: onCreate rejects a missing id, onCreateView inflates the binding, onViewCreated attaches
 * the adapters, and onActivityCreated, which runs after them, builds the component, binds the view
 * models and registers every observer. Back presses, the toolbar arrows and the error dialog's
 * Close button all go through the activity's back dispatcher to vehiclesViewModel.onBackPressed.
 * Market links are built from a base URL cached from one view model plus a path emitted by the
 * other.
 */
package ru.bravania.app.feature.device.vehicles

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.R as AR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentCatalogBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.mvvm.of

class VehicleCatalogFragment : Fragment(), GroupsListener, CharacteristicsListener {

    /**
     * Built in onActivityCreated from the device component, scoped to args.deviceId, and the
     * source of both view model factories.
     */
    internal lateinit var viewComponent: VehiclesViewComponent
    private lateinit var vehiclesViewModelFactory: VehiclesViewModelFactory
    private lateinit var vehiclesViewModel: VehiclesViewModel
    private lateinit var marketViewModelFactory: MarketViewModelFactory
    private lateinit var marketViewModel: MarketViewModel
    private val args: VehicleCatalogFragmentArgs by navArgs()

    private lateinit var binding: FragmentCatalogBinding
    private lateinit var groupsAdapter: GroupsAdapter
    private lateinit var characteristicsAdapter: CharacteristicsAdapter

    private var errorDialog: Dialog? = null
    private var baseMarketUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1L is treated as "no device passed"; failing here stops the component from being built
        // for a nonexistent device.
        if (args.deviceId == -1L) {
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is always enabled and tied to this fragment's lifecycle, so while the
        // fragment is active it takes every back press. It reads vehiclesViewModel when a press
        // happens, not at registration.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() =
                    vehiclesViewModel.onBackPressed()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_catalog,
            container,
            false
        )
        // Makes binding expressions follow the view's lifecycle, so they stop updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        val component = activity.getDeviceFeatureComponent()
        viewComponent = component.vehiclesViewComponent.deviceId(args.deviceId).build()

        vehiclesViewModelFactory = viewComponent.vehiclesViewModelFactory
        vehiclesViewModel = of(vehiclesViewModelFactory, this)[VehiclesViewModel::class.java]
        binding.vehiclesViewModel = vehiclesViewModel

        marketViewModelFactory = viewComponent.marketViewModelFactory
        marketViewModel = of(marketViewModelFactory, this)[MarketViewModel::class.java]
        binding.marketViewModel = marketViewModel

        // Both view models open and close the same progress dialog in childFragmentManager, and
        // the latest emission from either decides whether it is shown.
        vehiclesViewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
        marketViewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        vehiclesViewModel.previewItemUrl.observe(viewLifecycleOwner) {
            binding.characteristicsLayout.previewVehicle.setImageURI(it)
        }

        // The emitted value is ignored and only a generic message is shown.
        vehiclesViewModel.onError.observe(viewLifecycleOwner) {
            showErrorDialog(getString(AR.string.error_has_occured))
        }
        // Cached for openBrowser. Until a value arrives, paths emitted by marketViewModel open
        // nothing.
        vehiclesViewModel.marketBaseUrl.observe(viewLifecycleOwner) {
            baseMarketUrl = it
        }
        marketViewModel.path.observe(viewLifecycleOwner) {
            openBrowser(it)
        }

        // Sending the arrows through the dispatcher gives them the same handling as the system
        // back button.
        binding.groupLayout.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.characteristicsLayout.characteristicsToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupsAdapter = GroupsAdapter(this)
        with(binding.groupLayout.groupsRecyclerView) {
            adapter = groupsAdapter
            addItemDecoration(
                BottomMarginDecoration(requireContext(), 48)
            )
        }
        characteristicsAdapter = CharacteristicsAdapter(this)
        with(binding.characteristicsLayout.characteristicsRecyclerView) {
            adapter = characteristicsAdapter
        }
    }

    /**
     * The view model is told about the selection first, then the characteristics toolbar is titled
     * with the subgroup.
     */
    override fun onSubgroupClick(item: ItemSubgroupUI) {
        vehiclesViewModel.onSubgroupClick(item)
        binding.characteristicsLayout.characteristicsToolbar.title = item.title
    }

    override fun onCharacteristicClick(item: ItemVehicleUI) {
        SLog.v("VehicleCatalogFragment", "[onCharacteristicClick] item = %s", item)
        vehiclesViewModel.onCharacteristicChanged(item)
    }

    /**
     * The catalog is reloaded on every resume, and any error dialog still showing is dismissed.
     */
    override fun onResume() {
        super.onResume()
        vehiclesViewModel.updateCatalog()
        errorDialog?.dismiss()
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away, and the field is cleared so later
        // calls don't touch the old dialog.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }

    /**
     * Gives null without starting anything if no base URL has been cached. Otherwise it joins the
     * strings with no separator: base "B" and path "/p" open "B/p".
     */
    private fun openBrowser(path: String) = baseMarketUrl?.let {
        requireContext().apply {
            startActivityByUrl(baseMarketUrl + path).onFailure { e ->
                defaultActivityNotFoundMessage(e)
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // Dismisses any previous dialog so at most one is shown. Its Close button triggers a back
        // press, so the view model decides what happens next.
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(AR.string.error))
            .setPositiveButton(resources.getString(AR.string.close)) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .setMessage(message)
            .show()
    }
}
