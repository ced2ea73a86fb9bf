package ru.bravania.app.feature.device.map.google

import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.math.max
import ru.bravania.app.getAppComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.map.InfoWindow
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.util.downscaleIn
import ru.bravania.lib.std.android.dpToPx

class GoogleMapFragment : Fragment(),
    MapView,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    OnSuccessListener<Location>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    private lateinit var viewModel: MapViewModel
    private lateinit var googleMap: GoogleMap
    private lateinit var binding: FragmentGoogleMapBinding

    private var hasControls: Boolean = true
    private var userLocation: Location? = null
    private var deviceMarker: Marker? = null

    /**
     * Each visible section becomes two polylines: an 8dp translucent dark underlay, added first,
     * and a 4dp coloured line, added second. Both are recorded in sectionPolyline.
     */
    private fun drawMultiSections(
        sections: ItemSections,
        sectionPolyline: MutableList<Polyline>
    ) {
        val w = requireContext().dpToPx(4F)
        val wb = requireContext().dpToPx(8F)
        sections.items.indices.forEach { index ->
            val color = getSectionColor(index)
            val poly = PolylineOptions()
                .width(w)
                .color(color)
                .geodesic(true)
            val polyBlack = PolylineOptions()
                .width(wb)
                .color(0x44444444)
                .geodesic(true)
            val section = sections.items[index]
            // Hidden sections are skipped, but their nodes still serve as the joining point for
            // the next section.
            if (index !in sections.visible) return@forEach
            val previous = sections.items.getOrNull(index - 1)
            // The coloured line starts at the previous section's last node so consecutive sections
            // join without a gap. The underlay does not get this extra point.
            val lastPrements = previous?.nodes
            (if (previous != null && lastPrements != null) lastPrements.last() else null)
                ?.let {
                    val latLngPrevious = LatLng(
                        it.lat,
                        it.lng
                    )
                    poly.add(latLngPrevious)
                }
            section.nodes.forEach {
                val latLng = LatLng(it.lat, it.lng)
                poly.add(latLng)
                polyBlack.add(latLng)
            }

            val polyArrows = googleMap.addPolyline(polyBlack)
            sectionPolyline.add(polyArrows)
            val polyLine = googleMap.addPolyline(poly)
            sectionPolyline.add(polyLine)
        }
    }

    /**
     * Приблизить карту к местоположению устройства со смещением
     */
    private fun animateCameraToDeviceWithOffset(
        geo: ItemGeoDefined
    ) {
        // The top padding uses the measured view height, so it is 0 until the map view has been
        // laid out.
        val inactiveMapPaddingTop: Int = getInactiveMapPaddingTop()
        val position: CameraPosition = CameraPosition.Builder()
            .target(LatLng(geo.lat, geo.lng))
            .zoom(ZOOM_LEVEL)
            .build()

        binding.noGpsModuleMessage.gpsModuleAttentionContainer.also { view ->
            view.setPadding(0, inactiveMapPaddingTop, 0, 0)
            // The notice shows when the coordinates are exactly (0.0, 0.0) or the device has no
            // GPS support.
            view.visibility =
                if (geo.lat == 0.0 && geo.lng == 0.0 || !geo.supportGps) View.VISIBLE
                else View.GONE
        }
        // Padding is applied before the camera moves, so the target is centred in the unpadded
        // area.
        setMapPadding()
        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(position)
        )
    }

    private fun setMapPadding() {
        if (!::googleMap.isInitialized) return
        // Other map states leave the current padding unchanged.
        when (viewModel.mapState.value) {
            is MapStateActiveDevice -> googleMap.setPadding(
                0, 0, 0, calculateInfoLayoutHeight()
            )
            is MapStateInactive -> {
                googleMap.setPadding(
                    0,
                    getInactiveMapPaddingTop(),
                    0,
                    resources.getDimensionPixelSize(ru.bravania.app.R.dimen.design_bottom_navigation_height) +
                            calculateInfoLayoutHeight()
                )
            }
        }
    }

    /**
     * For example, a 1200px tall map gives 600px with controls and 400px without.
     */
    private fun getInactiveMapPaddingTop() =
        if (hasControls) {
            binding.googleMapView.measuredHeight / 2
        } else {
            binding.googleMapView.measuredHeight / 3
        }

    /**
     * Приблизить карту к местоположению пользователя
     */
    private fun animateCameraToUser() {
        userLocation?.also {
            val position: CameraPosition = CameraPosition.Builder()
                .target(LatLng(it.latitude, it.longitude))
                .zoom(ZOOM_LEVEL)
                .build()
            googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(position)
            )
        }
    }

    /**
     * Приблизить карту к местоположению устройства
     */
    private fun animateCameraToDevice(
        geo: ItemGeoDefined,
    ) {
        val position: CameraPosition = CameraPosition.Builder()
            .target(LatLng(geo.lat, geo.lng))
            .zoom(ZOOM_LEVEL)
            .build()

        googleMap.setPadding(0, 0, 0, calculateInfoLayoutHeight())
        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(position)
        )
    }

    private fun animateCameraToPoint(latLng: LatLng) {
        val position: CameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(ZOOM_LEVEL)
            .build()

        googleMap.setPadding(
            0,
            0,
            0,
            binding.trackPickerLayout.root.height + calculateInfoLayoutHeight(),
        )
        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(position)
        )
    }

    /**
     * Рассчитываем максимально возможный отступ для отображения
     * информации об устройстве с учётом видимости
     */
    private fun calculateInfoLayoutHeight(): Int {
        val lbsHeight = if (binding.lbsInfoView.visibility == View.VISIBLE) {
            binding.lbsInfoView.height
        } else {
            0
        }
        val gpsRestoredHeight = if (binding.gpsRestoredView.visibility == View.VISIBLE) {
            binding.gpsRestoredView.height
        } else {
            0
        }
        val lbsAndGpsHeight = max(lbsHeight, gpsRestoredHeight)

        val lbsViewHeight = if (binding.lbsInfoLayout.visibility == View.VISIBLE) {
            lbsAndGpsHeight
        } else {
            0
        }
        val offlineReasonHeight = if (binding.offlineReasonLayout.visibility == View.VISIBLE) {
            binding.offlineReasonLayout.height
        } else {
            0
        }
        return max(lbsViewHeight, offlineReasonHeight)
    }

    /**
     * The first corner is (maxLat, minLon) and the opposite corner is (minLat, maxLon).
     */
    private fun animateCameraToSection(
        maxLat: Double,
        minLon: Double,
        minLat: Double,
        maxLon: Double,
    ) {
        // Если начальная точка отрезка совпадает с конечной,
        // то нам не надо искать лимиты по широте и долготе.

        if (maxLat == minLat && minLon == maxLon) {
            val center = LatLng(maxLat, minLon)
            animateCameraToPoint(center)
        } else {
            val bounds = LatLngBounds.Builder()
                .include(LatLng(maxLat, minLon))
                .include(LatLng(minLat, maxLon))
                .build()

            // The padding is in pixels. This bounds-based update needs the map to have been laid
            // out already.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    TRACK_POLYLINE_PADDING
                )
            )
        }
    }

    private fun isLocationProviderEnabled(): Boolean {
        // Location counts as available if either the network or the GPS provider is enabled.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun createDeviceMarker(item: ItemDevice) {
        // Without defined coordinates no marker is created, and deviceMarker keeps its previous
        // value.
        val geo = item.geo as? ItemGeoDefined ?: return
        // Icon priority: the "here" icon, then the LBS icon when radius > 0, then the downloaded
        // GPS icon, then the bundled default. Downloaded files are downscaled by the density
        // ratio.
        val deviceLocationIcon = when {
            item.isHere -> BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_tracker_map
            )
            item.mapIcons.let { geo.radius > 0 } -> if (item.mapIcons.locationLbs.isNotEmpty()) {
                BitmapFactory.decodeFile(item.mapIcons.locationLbs).downscaleIn(
                    requireActivity().getAppComponent().densityProvider.ratioToClosestDensityType
                )
            } else {
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_lbs_location_mark
                )
            }
            item.mapIcons.locationGps.isNotEmpty() -> BitmapFactory.decodeFile(item.mapIcons.locationGps).downscaleIn(
                requireActivity().getAppComponent().densityProvider.ratioToClosestDensityType
            )
            else -> BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_location_mark
            )
        }
        val markerOptions = MarkerOptions()
            .position(LatLng(geo.lat, geo.lng))
            .icon(BitmapDescriptorFactory.fromBitmap(deviceLocationIcon))
        // Other markers keep the default bottom-centre anchor, so the icon's tip points at the
        // location.
        if (geo.radius > 0) {
            // для LBS маркера центрируем картинку
            markerOptions.anchor(0.5F, 0.5F)
        }
        deviceMarker = googleMap.addMarker(markerOptions)
        googleMap.setOnInfoWindowClickListener(this)
    }

    /**
     * A new adapter is installed on every call. If no marker exists, only the adapter changes.
     */
    private fun updateInfoWindow(infoWindow: InfoWindow) {
        val inflater = requireActivity().layoutInflater
        val infoWindowAdapter = DevicePopupAdapter(inflater)
        googleMap.setInfoWindowAdapter(infoWindowAdapter)
        deviceMarker?.apply {
            // Position and snippet are set before showInfoWindow so the window shows the new data.
            position = LatLng(infoWindow.lat, infoWindow.lng)
            snippet = infoWindow.description
            showInfoWindow()
            infoWindowAdapter.getInfoContents(this)
        }
    }
}

/**
 * Padding in pixels around the section bounds.
 */
private val TRACK_POLYLINE_PADDING: Int = 328

/**
 * Shared zoom level for every single-point camera move.
 */
private val ZOOM_LEVEL: Float = 14F
