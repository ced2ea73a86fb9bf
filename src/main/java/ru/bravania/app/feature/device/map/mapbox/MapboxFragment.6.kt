package ru.bravania.app.feature.device.map.mapbox

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemMapThemeType
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.ui.hide
import ru.bravania.app.mapbox.MapboxUrlsProvider
import ru.bravania.lib.log.SLog

class MapboxFragment : Fragment(), MapView, OnMapReadyCallback, MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>, PermissionsListener {

    lateinit var viewModel: MapViewModel // Data
    private lateinit var trackViewModel: TrackViewModel // Data
    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    private lateinit var binding: FragmentMapboxBinding // Widgets
    private lateinit var mapboxMap: MapboxMap // Map
    private lateinit var mapboxUrlsProvider: MapboxUrlsProvider // Providers

    private var layersBottomSheet: BottomSheetBehavior<View>? = null // Bottom Sheets

    /**
     * Placeholder stored instead of null once a track is cleared: blank name, no items, all totals
     * 0.0 and the range 0..0.
     */
    private val emptyTrack = ItemSections(
        "",
        emptyList(),
        0.0,
        0.0,
        0.0,
        0.0,
        0..0,
    )
    private lateinit var device: ItemDevice
    private var track: ItemSections? = null
    /**
     * Null until a state is shown, so every "state is ..." check below is false before then.
     */
    private var state: MapState? = null

    private fun showStateActiveDevice(newState: MapStateActiveDevice, style: Style) {
        val geo = device.geo

        // LBS
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)
        animateDownInfoLayout()

        // A null sheet-visibility value counts as visible, so the anchor only shows when the value
        // is exactly false and actions are hidden.
        binding.trackPickerAnchorView.visibility =
            if (newState.isActionsVisible || viewModel.layersBottomSheetVisible.value != false)
                GONE else VISIBLE

        binding.layers.visibility = if (newState.isActionsVisible) GONE else VISIBLE

        if (newState.isActionsVisible) {
            // The anchor is hidden again after the sheet finishes hiding.
            layersBottomSheet?.hide { binding.trackPickerAnchorView.visibility = GONE }
            showCarInfo()
        } else hideCarInfo()

        if (geo is ItemGeoDefined)
            animateCameraToDevice(geo, 350)

        // Traffic
        val trafficEnabled = mapSettingsViewModel.trafficEnabled.value ?: false
        binding.trafficScoreLayout.visibility = if (trafficEnabled) VISIBLE else GONE

        // Action views
        binding.findCar.visibility = VISIBLE
        binding.findMe.visibility = if (newState.isPhoneLocationAllowed) VISIBLE else GONE
        binding.period.visibility = GONE
        binding.speedTime.visibility = GONE

        // Device views
        style.getLayer("circle-layer")?.setProperties(PropertyFactory.visibility("visible"))
        style.getLayer("circle-layer-line")?.setProperties(PropertyFactory.visibility("visible"))
        style.getLayer("circle-pulse-layer")?.setProperties(PropertyFactory.visibility("visible"))
        style.getLayer("car_maker_layer")?.setProperties(PropertyFactory.visibility("visible"))

        // Layers
        mapSettingsViewModel.trafficEnabled.value?.let { setTrafficLayerVisible(it) }
        mapSettingsViewModel.parkingsEnabled.value?.let { setParkingsLayerVisible(it) }

        // Track & Nodes views
        style.layers.forEach {
            if (it.id.startsWith("section-layer") ||
                it.id.startsWith("node-layer")
            ) {
                it.setProperties(PropertyFactory.visibility("none"))
            }
        }
        style.getLayer("node-layer-stop")?.setProperties(PropertyFactory.visibility("none"))
        style.getLayer("node-layer-arrow")?.setProperties(PropertyFactory.visibility("none"))
        style.getLayer("node-layer-speed")?.setProperties(PropertyFactory.visibility("none"))
        style.getLayer("node-layer-event")?.setProperties(PropertyFactory.visibility("none"))

        // Hide track picker
        val trackPickerLayout = binding.trackPickerLayout.trackPicker
        // The slide-out only runs when the picker is showing, so an already hidden picker does not
        // animate again.
        if (trackPickerLayout.visibility == VISIBLE) {
            trackPickerLayout.visibility = GONE
            trackPickerLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    trackPickerLayout.context,
                    R.anim.slide_out_bottom_full
                )
            )
        }

        setLocationComponentEnabled(style, newState.isPhoneLocationAllowed)
        trackViewModel.hideEventsBottomSheet()
    }

    private fun observeSections() {
        trackViewModel.sections.observe(viewLifecycleOwner) { track ->
            if (mapboxMap.style == null) {
                SLog.w("MapboxFragment", "[observeSections] rejected (style is null)")
                return@observe
            } else {
                if (track == null) {
                    SLog.v("MapboxFragment", "[observeSections] rejected (track is null)")
                    trackViewModel.goneSections()
                    this.track = emptyTrack
                } else {
                    SLog.v("MapboxFragment", "[observeSections] track: %s", track)
                    // The track is always cached, but it is only drawn while a track is being
                    // viewed.
                    if (state is MapStateActiveTrack) {
                        trackViewModel.showSections(track)
                        showTrack(track)
                    }
                    this.track = track
                }
            }
        }
    }

    private fun observeDevice() {
        viewModel.device.observe(viewLifecycleOwner) { device ->
            if (mapboxMap.style == null) {
                SLog.w("MapboxFragment", "[observeDevice] rejected (style is null)")
                return@observe
            } else {
                // While a track is viewed the device is only recorded. The marker and camera stay
                // on the track.
                if (state is MapStateActiveTrack) {
                    SLog.w("MapboxFragment", "[observeDevice] rejected (state is ActiveTrack)")
                    this.device = device
                    return@observe
                }
                SLog.v("MapboxFragment", "[observeDevice] device: %s", device)

                val geo = device.geo
                // The previous device must already be set here, because the lateinit property is
                // read before it is replaced.
                val oldGeo = this.device.geo

                // Switching to another device clears the old device's track, so it is not left
                // drawn under the new one.
                if (this.device.id != device.id) {
                    if (geo is ItemGeoDefined) {
                        trackViewModel.goneSections()
                        this.track = emptyTrack
                        removeTrackAndNodes()
                        if (state is MapStateInactive) animateCameraToDeviceWithOffset(geo)
                        else animateCameraToDevice(geo)
                    }
                }

                if (state is MapStateInactive) {
                    // The camera follows the same device only when it has moved and its position
                    // is known.
                    if (this.device.id == device.id && oldGeo != geo && geo is ItemGeoDefined)
                        animateCameraToDeviceWithOffset(geo)
                }

                handleGeo(oldGeo, geo)

                // Old marker and circle are removed before new ones are built, so only one set
                // ever exists.
                removeDeviceMarker()
                removeDeviceCircleLayer()
                createDeviceMarker(device)
                createCircleLayer(device)

                (geo as? ItemGeoDefined)?.let { setCopyCoordinates(it.lat, it.lng) }
                // Stored last, so the comparisons above use the previous device.
                this.device = device
            }
        }
    }

    private fun observeInfoWindow() {
        viewModel.infoWindow.observe(viewLifecycleOwner) { infoWindow ->
            if (infoWindow == null) removeInfoWindow()
            else showInfoWindow(infoWindow)
        }
    }

    private fun observeMapTheme() {
        viewModel.mapTheme.observe(viewLifecycleOwner) { mapTheme ->
            val styleUrl = when (mapTheme.themeType) {
                ItemMapThemeType.LIGHT_THEME -> mapboxUrlsProvider.defaultThemeStyleUrl
                ItemMapThemeType.DARK_THEME -> mapboxUrlsProvider.darkThemeStyleUrl
            }
            setMapStyle(styleUrl, mapTheme.mapIcons)
        }
    }
}
