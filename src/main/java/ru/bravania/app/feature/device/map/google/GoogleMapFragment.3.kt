package ru.bravania.app.feature.device.map.google

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import ru.bravania.app.dialog.DateTimePickerDialogFragment
import ru.bravania.app.dialog.PeriodPickerDialogFragment
import ru.bravania.app.dialog.model.ItemSelectedPeriod
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.history.DateDecoration
import ru.bravania.app.feature.device.history.HistoryAdapter
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.lib.log.SLog

class GoogleMapFragment : Fragment(), MapView, OnMapReadyCallback, GoogleMap.OnMapClickListener,
    OnSuccessListener<Location>, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    companion object {
        private const val GOOGLE_MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"
        private const val GOOGLE_TAG = "GoogleMapFragment"
        private const val GOOGLE_MAP_STATE = "map_state"

        fun newInstance(state: MapState = MapStateInactive): GoogleMapFragment =
            GoogleMapFragment().apply {
                arguments = Bundle().apply {
                    // The cast throws at runtime if a MapState implementation is not Serializable,
                    // so every state passed here must be.
                    putSerializable(GOOGLE_MAP_STATE, state as Serializable)
                }
            }
    }

    private lateinit var onCloseClickListener: MapView.OnCloseClickListener
    private var device = ItemDevice()
    private lateinit var binding: FragmentGoogleMapBinding

    lateinit var viewModel: MapViewModel
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var googleMap: GoogleMap
    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    private var lbsInfoDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HistoryAdapter()
        binding.eventHistoryLayout.recyclerView.apply {
            this.adapter = adapter
            addItemDecoration(BottomDividerDecoration(requireContext(), 75f))
            addItemDecoration(BottomMarginDecoration(requireContext(), 96))
            addItemDecoration(DateDecoration(requireContext()))
        }

        val eventHistoryLayout = binding.eventHistoryLayout
        val behavior = BottomSheetBehavior.from<View>(eventHistoryLayout.root)
        // The event list takes half of the screen height
        eventHistoryLayout.recyclerView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.heightPixels / 2
        )
        eventsBottomSheet = behavior

        binding.toolbar.setNavigationOnClickListener {
            // The view model gets the first chance to handle the close; the listener closes the
            // map only when it returns false.
            if (!viewModel.onMapCloseClick()) {
                onCloseClickListener.onMapCloseClick(this)
            }
        }
        binding.toolbar.inflateMenu(R.menu.configuration_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_map_settings) {
                viewModel.onMapSettingsClick()
            }
            // Every menu item counts as handled, including any item other than the settings
            // action.
            true
        }

        binding.eventHistoryLayout.hideEvents.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
        }
        // Each map action first hides the events bottom sheet so it does not cover the result.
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
            val geo = device.geo
            // The camera moves only when the device has defined coordinates; otherwise the tap
            // does nothing.
            if (geo is ItemGeoDefined) {
                animateCameraToDevice(geo)
            }
        }
        binding.routeToCar.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            createRouteToCar()
        }
        binding.period.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            PeriodPickerDialogFragment.open(parentFragmentManager, 3)
        }
        binding.speedTime.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            DateTimePickerDialogFragment.open(parentFragmentManager, 3)
        }
        binding.copyDeviceCoordinates.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            copyCoordinates()
        }
        binding.lbsInfoView.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            // Any dialog still showing is dismissed first, so repeated taps never stack dialogs.
            lbsInfoDialog?.dismiss()
            lbsInfoDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.lbs_info)
                .setMessage(R.string.lbs_info_message)
                .setPositiveButton(ru.bravania.app.R.string.close, null)
                .show()
        }

        binding.trackPickerLayout.trackPicker.addOnLayoutChangeListener { v, _, top, _, _, _, oldTop, _, _ ->
            SLog.d(GOOGLE_TAG, "[onTrackPickerLayoutChange] isVisible: %s, top: %s, oldTop: %s", v.isVisible, top, oldTop)

            // Layout changes also fire when only the size or other edges change; the info layout
            // animates only when the top edge moved.
            if (top != oldTop)
                animateUpInfoLayout()

            // Keep the map content clear of the info layout and, when shown, the track picker
            val infoHeight = calculateInfoLayoutHeight()
            if (v.isVisible) {
                // The bottom padding covers both panels, for example a 200 px picker over a 120 px
                // info layout gives 320 px.
                googleMap.setPadding(0, 0, 0, binding.trackPickerLayout.root.height + infoHeight)
            } else {
                googleMap.setPadding(0, 0, 0, infoHeight)
            }
        }
        binding.infoLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setMapPadding()
        }

        // The listener is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener("date", viewLifecycleOwner) { _, bundle ->
            val period = (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("selectedDate", ItemSelectedPeriod::class.java)
            } else {
                bundle.getParcelable<Parcelable>("selectedDate")
            }) as ItemSelectedPeriod?
            when (period) {
                is ItemSelectedPeriodImpl -> onDateTimeSelected(period.beginDate, period.endDate)
                is ItemSelectedPeriodEmpty -> onDateTimeCancelled()
                else -> Unit
            }
        }
        parentFragmentManager.setFragmentResultListener("period", viewLifecycleOwner) { _, bundle ->
            val period = (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("selectedPeriod", ItemSelectedPeriod::class.java)
            } else {
                bundle.getParcelable<Parcelable>("selectedPeriod")
            }) as ItemSelectedPeriod?
            when (period) {
                is ItemSelectedPeriodImpl -> onPeriodSelected(period.beginDate, period.endDate)
                is ItemSelectedPeriodEmpty -> onPeriodCanceled()
                else -> Unit
            }
        }

        // Any failure while creating the map view is only logged, not rethrown, so the fragment
        // stays open without a map.
        try {
            val mapViewBundle = savedInstanceState?.getBundle(GOOGLE_MAP_VIEW_BUNDLE_KEY)
            // The map view must receive onCreate with its saved bundle before getMapAsync; a null
            // bundle starts it fresh.
            binding.googleMapView.onCreate(mapViewBundle)
            binding.googleMapView.getMapAsync(this)
        } catch (e: Throwable) {
            SLog.e(GOOGLE_TAG, "[onViewCreated] failed: %s", e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view state is kept in its own bundle, read back in onViewCreated
        val mapViewBundle = outState.getBundle(GOOGLE_MAP_VIEW_BUNDLE_KEY)
            ?: Bundle().also { outState.putBundle(GOOGLE_MAP_VIEW_BUNDLE_KEY, it) }
        binding.googleMapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onResume() {
        super.onResume()
        // The map view is resumed only after the fragment itself has resumed.
        binding.googleMapView.onResume()
    }
}
