package ru.bravania.app.feature.device.map.mapbox

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import java.io.Serializable
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.app.feature.device.ui.hide
import ru.bravania.app.feature.device.ui.show
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast

// Map screen on top of Mapbox, bound to the map, track, settings and UI state view models.
class MapboxFragment :
    Fragment(),
    MapView,
    OnMapReadyCallback,
    MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>,
    PermissionsListener {

    private lateinit var binding: FragmentMapboxBinding
    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    private var layersBottomSheet: BottomSheetBehavior<View>? = null
    private lateinit var mapboxMap: MapboxMap
    internal lateinit var viewModel: MapViewModel
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var mapSettingsViewModel: MapSettingsViewModel
    private lateinit var uiStateViewModel: UiStateViewModel

    private val statusDialog: StatusDialog = StatusDialog()
    private var device: ItemDevice? = null
    /**
     * Stays false until `isControlAvailable` first emits, so the status dialog starts without
     * controls.
     */
    private var hasControls: Boolean = false
    private lateinit var state: MapState

    companion object {

        fun newInstance(state: MapState = MapStateInactive): MapboxFragment {
            return MapboxFragment().apply {
                val args = Bundle()
                // The cast throws if a `MapState` implementation is not `Serializable`.
                args.putSerializable("map_state", state as Serializable)
                arguments = args
            }
        }

    }

    /**
     * The map style must be loaded before any state is drawn. While it is null the new state is
     * dropped and `state` keeps its old value, so that update is lost.
     */
    private fun observeState() {
        viewModel.mapState.observe(viewLifecycleOwner) { newState ->
            val style = mapboxMap.style
            if (style != null) {
                SLog.d("MapboxFragment", "[observeState] newState: %s", newState)
                val isTrack = newState is MapStateActiveTrack
                // Leaving track mode notifies the track view model before the new state is drawn.
                if (!isTrack) trackViewModel.onTrackViewDismissed()
                when {
                    newState is MapStateActiveDevice -> showStateActiveDevice(newState, style)
                    isTrack -> showStateActiveTrack(style)
                    newState is MapStateInactive -> showStateInactive(style)
                }
                // Assigned only after drawing, so the show methods still see the previous state in
                // `state`.
                state = newState
            } else {
                SLog.w("MapboxFragment", "[observeState] rejected (style is null)")
            }
        }
    }

    private fun observeStatusInfoRequest() {
        viewModel.statusInfoRequested.observe(viewLifecycleOwner) { status ->
            statusDialog.show(status) { hasControls }
        }
    }

    private fun observeCommandsAvailability() {
        viewModel.isControlAvailable.observe(viewLifecycleOwner) { enabled ->
            hasControls = enabled
        }
    }

    private fun observeUnits() {
        viewModel.units.observe(viewLifecycleOwner) { unitInfo ->
            trackViewModel.setUnitInfo(unitInfo)
        }
    }

    private fun observePhoneLocation() {
        mapSettingsViewModel.phoneLocation.observe(viewLifecycleOwner) { phoneLocation ->
            if (phoneLocation.locationEngineInitialized) {
                onLocationEngineInitialized(phoneLocation)
            } else {
                onLocationEngineNotInitialized(phoneLocation)
            }
        }
    }

    private fun observeEventListEmpty() {
        trackViewModel.onEventListEmpty.observe(viewLifecycleOwner) {
            showShortToast(R.string.track_no_events_message)
        }
    }

    private fun observeEventBottomSheetVisibility() {
        trackViewModel.eventsBottomSheetVisible.observe(viewLifecycleOwner) { visible ->
            binding.trackPickerAnchorView.visibility = if (visible) View.GONE else View.VISIBLE
            // Only `true` opens the sheet. A null value hides it.
            if (visible == true) {
                eventsBottomSheet?.show()
            } else {
                eventsBottomSheet?.hide()
            }

        }
    }

    private fun observeLayersBottomSheetVisibility() {
        viewModel.layersBottomSheetVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == true) {
                // Hide the anchor view while the layers sheet is shown
                layersBottomSheet?.show()
                binding.trackPickerAnchorView.visibility = View.GONE
            } else {
                layersBottomSheet?.hide()
                // Show the anchor view only in an active map state
                binding.trackPickerAnchorView.visibility =
                    if (viewModel.mapState.value is MapStateActive) View.VISIBLE else View.GONE
            }
        }
    }



    private fun observeProgress() {
        viewModel.isProgressShown.observe(viewLifecycleOwner) { visible ->
            if (visible == true) {
                // Null is treated as hidden and closes the progress dialog.
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeOfflineReasonBarHeight() {
        uiStateViewModel.offlineReasonBarHeight.observe(viewLifecycleOwner) { height ->
            updateMapLogoPadding(height)
        }
    }

    private fun updateMapLogoPadding(offlineReasonBarHeight: Int) {
        val padding = calculateMapLogoPadding(offlineReasonBarHeight)
        binding.starlineMapsLogoWrapper.apply {
            setPadding(0, 0, 0, padding)
            // The layout request is posted so it runs after the current layout pass, once the new
            // bottom padding is in place.
            post { requestLayout() }
        }
    }

    private fun observeTraffic() {
        mapSettingsViewModel.trafficEnabled.observe(viewLifecycleOwner) { enabled ->
            setTrafficLayerVisible(enabled)
            // The traffic score panel follows the traffic layer toggle.
            binding.trafficScoreLayout.isVisible = enabled
        }
    }

    private fun observeParkings() {
        mapSettingsViewModel.parkingsEnabled.observe(viewLifecycleOwner) { enabled ->
            setParkingsLayerVisible(enabled)
        }
    }


}
