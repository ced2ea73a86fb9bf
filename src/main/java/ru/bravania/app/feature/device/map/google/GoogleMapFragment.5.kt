package ru.bravania.app.feature.device.map.google

import android.location.Location
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeo
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemPhoneLocation
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.view.animateHide
import ru.bravania.app.feature.device.ui.hide
import ru.bravania.app.feature.device.ui.show
import ru.bravania.app.feature.device.utils.hasLocationPermissions
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast

class GoogleMapFragment : Fragment(),
    MapView, OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    OnSuccessListener<Location>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    private var device: ItemDevice = ItemDevice()
    private var state: MapState = MapStateInactive

    private lateinit var binding: FragmentGoogleMapBinding
    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Shared empty track used whenever no track is available.
     */
    private val emptyTrack = ItemSections("", emptyList(), 0.0, 0.0, 0.0, 0.0, 0..0)
    private var track: ItemSections = emptyTrack


    private var pulseCircle: Circle? = null
    private var deviceCircle: Circle? = null

    lateinit var viewModel: MapViewModel
    private lateinit var mapSettingsViewModel: MapSettingsViewModel
    private lateinit var trackViewModel: TrackViewModel


    private fun observeEventListEmpty() {
        trackViewModel.onEventListEmpty.observe(viewLifecycleOwner) {
            showShortToast(R.string.track_no_events_message)
        }
    }

    private fun observeEventBottomSheetVisibility() {
        trackViewModel.eventsBottomSheetVisible.observe(viewLifecycleOwner) {
            // A null visibility value counts as hidden, so the anchor shows only while the map is
            // active.
            binding.trackPickerAnchorView.isVisible = it != true && viewModel.mapState.value is MapStateActive
            eventsBottomSheet?.apply {
                if (it == true) {
                    show()
                } else {
                    hide()
                }
            }
        }
    }

    private fun onLocationEngineInitialized(phoneLocation: ItemPhoneLocation) {
        if (!phoneLocation.phoneLocationEnabled) {
            // Switching phone location off drops any active updates and, on success, marks them as
            // not requested.
            getLocationProviderClient().removeLocationUpdates()
            SLog.w("GoogleMapFragment", "[onLocationEngineInitialized] phone location is disabled")
            return
        }
        if (!hasLocationPermissions(requireContext())) {
            SLog.w("GoogleMapFragment", "[onLocationEngineInitialized] location permissions not granted")
            // Without permission the phone location setting is switched off, so the map stops
            // trying to use it.
            mapSettingsViewModel.setPhoneLocationValue(false)
            return
        }
        // Updates are removed first and requested only after removal succeeds, so the callback is
        // never registered twice; removal resets the requested flag, and a successful request sets
        // it again.
        if (!phoneLocation.locationUpdatesRequested) {
            getLocationProviderClient()
                .removeLocationUpdates()
                .addOnSuccessListener {
                    getLocationProviderClient().requestLocationUpdates()
                }
        } else {
            SLog.w("GoogleMapFragment", "[onLocationEngineInitialized] location updates already requested")
        }
    }

    private fun onLocationEngineNotInitialized(phoneLocation: ItemPhoneLocation) {

        // Location engine is initialized for the first time

        if (!phoneLocation.phoneLocationEnabled) {
            SLog.w("GoogleMapFragment", "[onLocationEngineNotInitialized] phone location is disabled")
        } else {
            if (!hasLocationPermissions(requireContext())) {
                SLog.w("GoogleMapFragment", "[onLocationEngineNotInitialized] location permissions not granted")
                mapSettingsViewModel.setPhoneLocationValue(false)
            } else {
                if (!phoneLocation.locationUpdatesRequested) {
                    getLocationProviderClient().requestLocationUpdates()
                    // The engine is marked initialized as soon as the request is issued, not when
                    // it succeeds.
                    mapSettingsViewModel.setLocationEngineInitialized(true)
                } else {
                    SLog.w("GoogleMapFragment", "[onLocationEngineNotInitialized] location updates already requested")
                }
            }
        }
    }

    /**
     * The flag changes only on success; a failed removal leaves it as it was.
     */
    private fun FusedLocationProviderClient.removeLocationUpdates(): Task<Void> {
        return removeLocationUpdates(getLocationCallback()).addOnSuccessListener {
            mapSettingsViewModel.setLocationUpdatesRequested(false)
        }
    }

    private fun FusedLocationProviderClient.requestLocationUpdates(): Task<Void> {
        // Callbacks arrive on the main looper, so location results can update views directly.
        return requestLocationUpdates(createLocationRequest(), getLocationCallback(), Looper.getMainLooper())
            .addOnSuccessListener {
                mapSettingsViewModel.setLocationUpdatesRequested(true)
            }
    }

    private fun createLocationRequest(): LocationRequest {
        // One-second interval with a five-second max wait lets the provider batch up to about five
        // fixes into one delivery.
        return LocationRequest.create()
            .setInterval(1 * 1000L)
            .setMaxWaitTime(5 * 1000L)
    }

    private fun observeSections() {
        trackViewModel.sections.observe(viewLifecycleOwner) { track ->
            if (track == null) {
                SLog.v("GoogleMapFragment", "[observeSections] rejected (track is null)")
                trackViewModel.goneSections()
                this.track = emptyTrack
                return@observe
            }
            SLog.v("GoogleMapFragment", "[observeSections] track: %s", track)
            // Sections are drawn only in track mode, but the latest track is kept in every state.
            if (state is MapStateActiveTrack) {
                trackViewModel.showSections(track)
                showTrack(track)
            }
            this.track = track
        }
    }

    private fun handleGeo(oldGeo: ItemGeo?, newGeo: ItemGeo?) {
        SLog.d("GoogleMapFragment", "[handleGeo] geo: %s", newGeo)
        // An unchanged geo is ignored, so the restore animation is not replayed.
        if (newGeo == oldGeo)
            return

        // An undefined geo leaves both banners as they are.
        if (newGeo !is ItemGeoDefined)
            return

        // A positive radius shows the LBS banner and hides the restored one.
        if (newGeo.radius > 0) {
            binding.lbsInfoView.isVisible = true
            binding.gpsRestoredView.isVisible = false
            setMapPadding()
            return
        }

        // Only a drop from a positive radius to zero shows the restored banner; padding is
        // recalculated after it animates out.
        if (newGeo.radius == 0 && oldGeo is ItemGeoDefined && oldGeo.radius > 0) {
            binding.lbsInfoView.isVisible = false
            binding.gpsRestoredView.isVisible = true
            binding.gpsRestoredView.animateHide { setMapPadding() }
            return
        }

        // Zero with no prior positive radius hides both banners; a negative radius changes
        // nothing.
        if (newGeo.radius == 0) {
            binding.lbsInfoView.isVisible = false
            binding.gpsRestoredView.isVisible = false
            setMapPadding()
            return
        }
    }

    private fun setDarkThemeCircleColor() {
        deviceCircle?.let {
            it.strokeColor = resources.getColor(R.color.accuracy_circle_dark_stroke_color)
            it.fillColor = resources.getColor(R.color.accuracy_circle_dark_fill_color)
        }
        pulseCircle?.fillColor = resources.getColor(R.color.accuracy_circle_dark_pulse_fill_color)
    }

    private fun setLightThemeCircleColor() {
        deviceCircle?.let {
            it.strokeColor = resources.getColor(R.color.accuracy_circle_stroke_color)
            it.fillColor = resources.getColor(R.color.accuracy_circle_fill_color)
        }
        pulseCircle?.fillColor = resources.getColor(R.color.accuracy_circle_pulse_fill_color)
    }


}
