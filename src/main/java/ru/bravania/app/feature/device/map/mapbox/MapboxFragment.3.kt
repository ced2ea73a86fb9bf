package ru.bravania.app.feature.device.map.mapbox

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import ru.bravania.app.dialog.DateTimePickerDialogFragment
import ru.bravania.app.dialog.PeriodPickerDialogFragment
import ru.bravania.app.dialog.model.ItemSelectedPeriod
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.history.DateDecoration
import ru.bravania.app.feature.device.history.HistoryAdapter
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemMapThemeType
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.lib.log.SLog

/**
 * Map screen that wires the toolbar, the bottom sheets and the picker results to the view models,
 * and receives Mapbox map, click, location and permission callbacks.
 */
class MapboxFragment : Fragment(),
    MapView,
    OnMapReadyCallback,
    MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>,
    PermissionsListener {

    companion object {
        /**
         * The state is stored under "map_state". putSerializable requires MapState to be
         * Serializable. Defaults to MapStateInactive.
         */
        fun newInstance(state: MapState = MapStateInactive): MapboxFragment {
            return MapboxFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("map_state", state)
                }
            }
        }
    }

    private var device: ItemDevice? = null
    /**
     * Must be assigned before onViewCreated, which reads it straight away.
     */
    private lateinit var binding: FragmentMapboxBinding
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var uiStateViewModel: UiStateViewModel
    private lateinit var mapSettingsViewModel: MapSettingsViewModel
    private var lbsInfoDialog: AlertDialog? = null
    private var layersBottomSheet: BottomSheetBehavior<View>? = null
    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    internal lateinit var viewModel: MapViewModel
    private lateinit var onCloseClickListener: MapView.OnCloseClickListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventsAdapter = HistoryAdapter()
        binding.eventHistoryLayout.recyclerView.apply {
            adapter = eventsAdapter
            addItemDecoration(
                BottomDividerDecoration(
                    requireContext(),
                    75f,
                )
            )
            addItemDecoration(BottomMarginDecoration(requireContext(), 96))
            addItemDecoration(DateDecoration(requireContext()))
        }
        eventsBottomSheet = BottomSheetBehavior.from(binding.eventHistoryLayout.root)
        // Caps the event list at half the screen height in pixels, e.g. 2400 px tall gives a 1200
        // px list.
        binding.eventHistoryLayout.recyclerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.heightPixels / 2,
        )
        binding.eventHistoryLayout.hideEvents.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
        }
        layersBottomSheet = BottomSheetBehavior.from(binding.layersPickerLayout.root)
        binding.layersPickerLayout.hideLayers.setOnClickListener {
            viewModel.hideLayersBottomSheet()
        }

        // Each map control first collapses the events sheet before doing its own action.
        binding.findMe.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            if (isLocationProviderEnabled()) {
                animateCameraToUser()
            } else {
                showLocationCheckDialog()
            }
        }
        binding.findCar.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            // device must be set before this button is clicked; the !! throws NullPointerException
            // otherwise. An undefined geo leaves the camera where it is.
            val geo = device!!.geo
            if (geo is ItemGeoDefined) {
                animateCameraToDevice(geo)
            }
        }
        binding.period.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            PeriodPickerDialogFragment.open(parentFragmentManager, 3)
        }
        binding.speedTime.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            DateTimePickerDialogFragment.open(parentFragmentManager, 3)
        }
        binding.routeToCar.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            createRouteToCar()
        }
        binding.copyCoordinates.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            copyCoordinates()
        }
        binding.lbsInfoView.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            // Dismisses the previous dialog first, so repeated taps never stack several dialogs.
            lbsInfoDialog?.dismiss()
            lbsInfoDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.lbs_info)
                .setMessage(R.string.lbs_info_message)
                .setPositiveButton(ru.bravania.app.R.string.close, null)
                .show()
        }
        binding.toolbar.setNavigationOnClickListener {
            // The view model returns true when it consumed the close itself; only otherwise is the
            // host listener told.
            if (!viewModel.onMapCloseClick()) {
                onCloseClickListener.onMapCloseClick(this)
            }
        }
        binding.toolbar.inflateMenu(R.menu.configuration_menu)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_dark_theme -> viewModel.setMapTheme(ItemMapThemeType.DARK_THEME)
                R.id.action_light_theme -> viewModel.setMapTheme(ItemMapThemeType.LIGHT_THEME)
                R.id.action_map_settings -> viewModel.onMapSettingsClick()
            }
            // Every item is reported as handled, including ids not matched above.
            true
        }
        binding.trackPickerLayout.trackPicker.addOnLayoutChangeListener { v, _, top, _, _, _, oldTop, _, _ ->
            SLog.d("MapboxFragment", "[onTrackPickerLayoutChange] isVisible: %s, top: %s, oldTop: %s", v.isVisible, top, oldTop)
            // Layout passes that leave top unchanged do not restart the animation.
            if (top != oldTop) {
                animateUpInfoLayout()
            }
        }
        // Logo padding is recomputed on every layout of the info layout. A null offline bar height
        // counts as 0.
        binding.infoLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMapLogoPadding(uiStateViewModel.offlineReasonBarHeight.value ?: 0)
        }

        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // re-registered on the next onViewCreated. A missing bundle value, or a subtype other than
        // the two checked, is ignored.
        parentFragmentManager.setFragmentResultListener(
            "date", viewLifecycleOwner
        ) { _, b ->
            val selectedPeriod = if (Build.VERSION.SDK_INT >= 33) {
                b.getParcelable("selectedDate", ItemSelectedPeriod::class.java)
            } else {
                b.getParcelable<ItemSelectedPeriod>("selectedDate")
            }
            if (selectedPeriod != null) {
                if (selectedPeriod is ItemSelectedPeriodImpl) {
                    onDateTimeSelected(selectedPeriod.beginDate, selectedPeriod.endDate)
                } else if (selectedPeriod is ItemSelectedPeriodEmpty) {
                    onDateTimeCancelled()
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "period", viewLifecycleOwner
        ) { _, b ->
            val selectedPeriod = if (Build.VERSION.SDK_INT >= 33) {
                b.getParcelable("selectedPeriod", ItemSelectedPeriod::class.java)
            } else {
                b.getParcelable<ItemSelectedPeriod>("selectedPeriod")
            }
            if (selectedPeriod != null) {
                if (selectedPeriod is ItemSelectedPeriodImpl) {
                    onPeriodSelected(selectedPeriod.beginDate, selectedPeriod.endDate)
                } else if (selectedPeriod is ItemSelectedPeriodEmpty) {
                    onPeriodCanceled()
                }
            }
        }
        // A layer tap notifies both view models: the map view model for the picker, the settings
        // view model for the layer's own state.
        binding.layersPickerLayout.trafficLayout.setOnClickListener {
            viewModel.onLayerClick()
            mapSettingsViewModel.onTrafficClick()
        }
        binding.layersPickerLayout.parkingsLayout.setOnClickListener {
            viewModel.onLayerClick()
            mapSettingsViewModel.onParkingsClick()
        }

        // Requested last, so every click and result listener above is in place before the map
        // reports ready through onMapReady.
        binding.mapboxView.getMapAsync(this)
    }

}
