package ru.bravania.app.feature.device.map.google

import android.app.Dialog
import android.location.Location
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.lib.log.SLog

class GoogleMapFragment : Fragment(), MapView, OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    OnSuccessListener<Location>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    lateinit var viewModel: MapViewModel
    private lateinit var binding: FragmentGoogleMapBinding
    private lateinit var mapSettingsViewModel: MapSettingsViewModel
    private lateinit var trackViewModel: TrackViewModel
    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    private var device: ItemDevice =
        ItemDevice()
    private var locationSettingsDialog: Dialog? = null
    private var lbsInfoDialog: AlertDialog? = null
    private var routeDialog: AlertDialog? = null
    private lateinit var googleMap: GoogleMap
    private var hasControls = true
    private var state: MapState = MapStateInactive
    /**
     * Sentinel for "no track": no items, zero coordinates and range 0..0. It is restored when
     * another device is selected.
     */
    private val emptyTrack = ItemSections(
        id = "",
        items = emptyList(),
        startLat = 0.0,
        startLng = 0.0,
        endLat = 0.0,
        endLng = 0.0,
        range = IntRange(0, 0)
    )
    private var track: ItemSections = emptyTrack
    private val statusDialog = StatusDialog(this)

    override fun onPause() {
        super.onPause()
        // MapView needs the host's lifecycle calls forwarded, here and in onStart, onStop,
        // onLowMemory and onDestroyView.
        binding.googleMapView.onPause()
        // Dialogs are closed on pause so none stays open over a paused map.
        locationSettingsDialog?.dismiss()
        lbsInfoDialog?.dismiss()
        statusDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        binding.googleMapView.onStart()
        eventsBottomSheet?.addBottomSheetCallback(getBottomSheetCallback())
    }

    override fun onStop() {
        super.onStop()
        routeDialog?.dismiss()
        binding.googleMapView.onStop()
        eventsBottomSheet?.removeBottomSheetCallback(getBottomSheetCallback())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.googleMapView.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.googleMapView.onDestroy()
    }

    override fun onMapOverlayClick() {
        viewModel.onMapOverlayClick()
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when the track has a previous period and speed tooltips are drawn.
        // That case steps back to the previous period; otherwise the view model decides.
        val prevPeriod = track.prevPeriod
        return if (prevPeriod != null && track.drawSpeedTooltips) {
            trackViewModel.onPeriodSelected(period = prevPeriod)
            true
        } else {
            viewModel.onBackPressed()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        map.setOnMapClickListener(this)
        map.setOnMarkerClickListener(this)
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isRotateGesturesEnabled = false
        }
        // Assigned before the observers start, because their callbacks draw on googleMap.
        googleMap = map
        observeMapLayer()
        observeDevice()
        observeInfoWindow()
        observeState()
        observeStatusInfoRequest()
        observeSections()
        observePhoneLocation()
        observeEventListEmpty()
        observeEventBottomSheetVisibility()
    }

    override fun onMapClick(point: LatLng) {
        viewModel.onMapClick()
        trackViewModel.hideEventsBottomSheet()
    }

    private fun observeInfoWindow() {
        viewModel.infoWindow.observe(viewLifecycleOwner) {
            // Null info-window values are ignored rather than clearing the window.
            if (it == null) return@observe
            updateInfoWindow(infoWindow = it)
        }
    }

    private fun observeState() {
        viewModel.mapState.observe(viewLifecycleOwner) { newState ->
            SLog.d(TAG, "[observeState] newState: %s", newState)
            val isActiveTrackState = newState is MapStateActiveTrack
            // Any state other than an active track closes the track view, including a repeat of
            // the current state.
            if (!isActiveTrackState) trackViewModel.onTrackViewDismissed()
            when {
                newState is MapStateActiveDevice -> {
                    showStateActiveDevice(newState)
                }
                isActiveTrackState -> showStateActiveTrack()
                newState is MapStateInactive -> showStateInactive()
            }
            // Recorded after rendering so observeDevice sees the state that is currently on
            // screen.
            state = newState
        }
    }

    private fun observeStatusInfoRequest() {
        viewModel.statusInfoRequested.observe(viewLifecycleOwner) {
            statusDialog.show(status = it, statusInfoRequestAction = StatusInfoRequestAction(this))
        }
    }

    private fun observeDevice() {
        viewModel.device.observe(viewLifecycleOwner) {
            // Snapshot of the previous state: the mapState observer overwrites `state` only after
            // it has rendered, so this is the state before any pending change.
            val currentState = state
            // While a track is shown, the device is stored but its marker, circle and camera are
            // left alone. The next update outside track mode then compares against this latest
            // device.
            if (currentState is MapStateActiveTrack) {
                SLog.w(TAG, "[observeDevice] rejected (state is ActiveTrack)")
                device = it
                return@observe
            }
            SLog.v(TAG, "[observeDevice] device: %s", it)
            val newGeo = it.geo
            val oldGeo = device.geo
            // Another device was selected: drop the current track and move the camera to it
            if (device.id != it.id && newGeo is ItemGeoDefined) {
                trackViewModel.goneSections()
                track = emptyTrack
                removeTrackAndNodes()
                // With no active device the camera uses the offset variant; otherwise it centres
                // directly.
                if (currentState is MapStateInactive) {
                    animateCameraToDeviceWithOffset(newGeo)
                } else {
                    animateCameraToDevice(newGeo)
                }
            }
            // Same device moved while no device is active: follow it
            if (currentState is MapStateInactive && device.id == it.id &&
                oldGeo != newGeo && newGeo is ItemGeoDefined
            ) {
                animateCameraToDeviceWithOffset(newGeo)
            }
            handleGeo(oldGeo, newGeo)
            // The old marker and circle are removed before new ones are created, so each update
            // leaves one of each on the map.
            removeDeviceMarker()
            removeDeviceCircleLayer()
            createDeviceMarker(it)
            createCircleLayer(it)
            (newGeo as? ItemGeoDefined)?.let { geo ->
                setCopyCoordinates(geo.lat, geo.lng)
            }
            // Stored last because every comparison above needs the previously shown device.
            device = it
        }
    }

    private fun observeCommandsAvailability() {
        viewModel.isControlAvailable.observe(viewLifecycleOwner) {
            hasControls = it
        }
    }

    private fun observeUnits() {
        viewModel.units.observe(viewLifecycleOwner) {
            trackViewModel.setUnitInfo(unitInfo = it)
        }
    }

    private fun observeMapLayer() {
        mapSettingsViewModel.mapLayer.observe(viewLifecycleOwner) { mapLayer ->
            if (!::googleMap.isInitialized) return@observe
            when (mapLayer) {
                ItemMapLayer.SATELLITE -> {
                    setDarkThemeCircleColor()
                    googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                }
                ItemMapLayer.HYBRID -> {
                    setDarkThemeCircleColor()
                    googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                }
                else -> {
                    setLightThemeCircleColor()
                    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                }
            }
        }
    }

    private fun observePhoneLocation() {
        mapSettingsViewModel.phoneLocation.observe(viewLifecycleOwner) { phoneLocation ->
            when {
                phoneLocation.locationEngineInitialized -> {
                    onLocationEngineInitialized(phoneLocation = phoneLocation)
                }
                else -> {
                    onLocationEngineNotInitialized(phoneLocation = phoneLocation)
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "GoogleMapFragment"
    }
}
