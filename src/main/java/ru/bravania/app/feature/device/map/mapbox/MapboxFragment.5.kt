package ru.bravania.app.feature.device.map.mapbox

import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemPhoneLocation
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.mapbox.getParkingsLayer
import ru.bravania.lib.log.SLog

class MapboxFragment : Fragment(), MapView, OnMapReadyCallback, MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>,
    PermissionsListener {

    companion object {
        private const val TAG = "MapboxFragment"
    }

    private lateinit var binding: FragmentMapboxBinding
    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    private lateinit var mapboxMap: MapboxMap

    private lateinit var device: ItemDevice

    private lateinit var track: ItemSections

    /**
     * Returns how far the offline reason bar reaches below the taller visible top banner, and
     * never a negative value. With a bar of 120 px, an LBS view of 80 px and a GPS view of 100 px,
     * the result is 20. With a bar of 60 px it is 0.
     */
    private fun calculateMapLogoPadding(offlineReasonBarHeight: Int): Int {
        val lbsPadding: Int = if (binding.lbsInfoView.isVisible) {
            binding.lbsInfoView.height
        } else 0
        val phoneLocationPadding: Int = if (binding.gpsRestoredView.isVisible) {
            binding.gpsRestoredView.height
        } else 0

        val topPadding = maxOf(lbsPadding, phoneLocationPadding)

        return if (offlineReasonBarHeight >= topPadding) {
            offlineReasonBarHeight - topPadding
        } else 0
    }

    private fun setTrafficLayerVisible(visible: Boolean) {
        val visibility = if (visible) {
            Property.VISIBLE
        } else Property.NONE
        // This does nothing while the style is not loaded or has no "traffic" layer.
        mapboxMap.style?.getLayer("traffic")?.setProperties(
            PropertyFactory.visibility(visibility)
        )
    }

    private fun setParkingsLayerVisible(visible: Boolean) {
        val visibility = if (visible) {
            Property.VISIBLE
        } else Property.NONE
        mapboxMap.style?.getParkingsLayer()?.setProperties(
            PropertyFactory.visibility(visibility)
        )
    }

    private fun onLocationEngineInitialized(phoneLocation: ItemPhoneLocation) {
        val locationEngine = getLocationEngine()
        when {
            phoneLocation.phoneLocationEnabled -> {
                if (PermissionsManager.areLocationPermissionsGranted(requireContext())) {
                    // The requested flag lives in the view model, so it survives fragment
                    // recreation. Requesting again while it is true would register this callback
                    // twice.
                    if (phoneLocation.locationUpdatesRequested) {
                        SLog.w(TAG, "[onLocationEngineInitialized] location updates already requested")
                    } else {
                        // Removing first leaves at most one registration of this callback on the
                        // engine before the new request.
                        removeLocationUpdates(locationEngine)
                        requestLocationUpdates(locationEngine)
                    }
                } else {
                    SLog.w(TAG, "[onLocationEngineInitialized] location permissions not granted")
                    // Without permission, the setting is switched off so the stored state matches
                    // what the map can actually show.
                    mapSettingsViewModel.setPhoneLocationValue(false)
                }
            }
            else -> {
                removeLocationUpdates(locationEngine)
                SLog.w(TAG, "[onLocationEngineInitialized] phone location is disabled")
            }
        }
    }

    private fun onLocationEngineNotInitialized(phoneLocation: ItemPhoneLocation) {
        when {
            phoneLocation.phoneLocationEnabled -> {
                when {
                    PermissionsManager.areLocationPermissionsGranted(requireContext()) -> {
                        when {
                            phoneLocation.locationUpdatesRequested -> {
                                SLog.w(TAG, "[onLocationEngineNotInitialized] location updates already requested")
                            }
                            else -> {
                                requestLocationUpdates(getLocationEngine())
                                // The engine is marked initialized only on the path that actually
                                // started updates.
                                mapSettingsViewModel.setLocationEngineInitialized(true)
                            }
                        }
                    }
                    else -> {
                        SLog.w(TAG, "[onLocationEngineNotInitialized] location permissions not granted")
                        mapSettingsViewModel.setPhoneLocationValue(false)
                    }
                }
            }
            else -> {
                SLog.w(TAG, "[onLocationEngineNotInitialized] phone location is disabled")
            }
        }
    }

    private fun requestLocationUpdates(locationEngine: LocationEngine) {
        // The cached last fix arrives through the same callback as the periodic updates, so the
        // map can show a position before the first update.
        locationEngine.getLastLocation(this)
        // Updates are delivered on the main looper, so the callback can touch views directly.
        locationEngine.requestLocationUpdates(createLocationRequest(), this, Looper.getMainLooper())
        mapSettingsViewModel.setLocationUpdatesRequested(true)
    }

    private fun removeLocationUpdates(locationEngine: LocationEngine) {
        locationEngine.removeLocationUpdates(this)
        mapSettingsViewModel.setLocationUpdatesRequested(false)
    }

    private fun createLocationRequest(): LocationEngineRequest {
        // Updates come every 1000 ms, but the engine may batch them for up to 5000 ms, which is
        // about five fixes per delivery.
        return LocationEngineRequest.Builder(1_000L)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(5_000L)
            .build()
    }

    private fun showStateInactive(style: Style) {
        val itemGeoDefined = device.geo as? ItemGeoDefined

        // The prefix match hides every track layer, including section layers created per track.
        style.layers.forEach {
            if (it.id.startsWith("section-layer") || it.id.startsWith("node-layer")) {
                it.setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }

        style.getLayer("node-layer-stop")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("node-layer-arrow")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("node-layer-speed")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("node-layer-event")?.setProperties(PropertyFactory.visibility(Property.NONE))

        // A null setting, meaning nothing has been emitted yet, leaves the layer's current
        // visibility untouched.
        mapSettingsViewModel.trafficEnabled.value?.let {
            setTrafficLayerVisible(it)
        }

        mapSettingsViewModel.parkingsEnabled.value?.let {
            setParkingsLayerVisible(it)
        }

        val horizontalPadding = 0
        // The bottom padding equals the bottom navigation height, so the info layout is not drawn
        // under it.
        val bottomPadding = resources.getDimensionPixelSize(
            ru.bravania.app.R.dimen.design_bottom_navigation_height
        )
        binding.lbsInfoLayout.setPadding(0, 0, 0, bottomPadding)
        // The camera moves only when the device has defined coordinates. Otherwise it stays where
        // it was.
        if (itemGeoDefined != null) {
            animateCameraToDeviceWithOffset(itemGeoDefined, 350)
        }

        binding.lbsInfoLayout.isVisible = true
        binding.lbsInfoLayout.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)

        binding.layers.isVisible = false
        binding.trafficScoreLayout.isVisible = false
        binding.findCar.isVisible = false
        binding.findMe.isVisible = false
        binding.period.isVisible = false
        binding.speedTime.isVisible = false
        binding.trackPickerAnchorView.isVisible = false
        binding.trackPickerLayout.trackPicker.isVisible = false

        setLocationComponentEnabled(style, false)
    }

    private fun showStateActiveTrack(style: Style) {
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)
        animateUpInfoLayout()

        // An empty track still switches the controls to track mode, but it draws nothing and
        // leaves the camera in place.
        if (track.items.isNotEmpty()) {
            val visibleItems = track.visibleItems

            showTrack(track)
            // A single visible section is framed by its own bounds. Otherwise the bounds of the
            // whole track are used.
            if (visibleItems.size == 1) {
                val section = visibleItems.first()
                animateCameraToSection(
                    maxLat = section.maxLat,
                    minLng = section.minLng,
                    minLat = section.minLat,
                    maxLng = section.maxLng
                )
            } else {
                animateCameraToSection(
                    maxLat = track.maxLat,
                    minLng = track.minLng,
                    minLat = track.minLat,
                    maxLng = track.maxLng
                )
            }
        }

        binding.trackPickerAnchorView.isVisible = true

        binding.layers.isVisible = false
        binding.trafficScoreLayout.isVisible = false
        binding.findCar.isVisible = false
        binding.findMe.isVisible = false

        binding.period.isVisible = true
        binding.speedTime.isVisible = true

        binding.trackPickerLayout.trackPicker.run {
            // The slide-in plays only when the picker is hidden, so repeated calls do not replay
            // it.
            if (!isVisible) {
                isVisible = true
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        ru.bravania.app.feature.device.R.anim.slide_in_bottom_full
                    )
                )
            }
        }

        // Track mode hides the device markers, traffic and parkings whatever the settings say. The
        // inactive state restores traffic and parkings from the settings.
        style.getLayer("circle-layer")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("circle-layer-line")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("circle-pulse-layer")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("car_maker_layer")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("traffic")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getParkingsLayer()?.setProperties(PropertyFactory.visibility(Property.NONE))

        style.layers.forEach {
            if (it.id.startsWith("section-layer") || it.id.startsWith("node-layer")) {
                it.setProperties(PropertyFactory.visibility(Property.VISIBLE))
            }
        }

        style.getLayer("node-layer-stop")?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
        style.getLayer("node-layer-arrow")?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
        style.getLayer("node-layer-speed")?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
        style.getLayer("node-layer-event")?.setProperties(PropertyFactory.visibility(Property.VISIBLE))

        // The phone location puck is off in track mode, just as in the inactive state.
        setLocationComponentEnabled(style, false)
    }

}
