package ru.bravania.app.feature.device.map.google

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnSuccessListener
import java.util.Date
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.map.GeoFormatter
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.app.feature.device.utils.RouteHelper
import ru.bravania.app.feature.device.utils.hasLocationPermissions
import ru.bravania.lib.std.android.dpToPx
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast

class GoogleMapFragment : Fragment(),
    MapView,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    OnSuccessListener<Location>{

    companion object {
        const val MAP_BUNDLE_STATE_KEY = "map_state"

        fun newInstance(
            state: MapState = MapStateInactive
        ): GoogleMapFragment {
            val bundle = Bundle()
            // The state goes into the arguments so it is restored when the fragment is recreated;
            // MapState must therefore be Serializable.
            bundle.putSerializable(MAP_BUNDLE_STATE_KEY, state)
            val fragment = GoogleMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var googleMap: GoogleMap
    private lateinit var binding: FragmentGoogleMapBinding
    private var infoLayoutAnimator: Animator? = null

    private var device: ItemDevice = ItemDevice() // current device

    private var deviceMarker: Marker? = null
    private var deviceCircle: Circle? = null
    private var locationSettingsDialog: Dialog? = null
    internal var userLocation: Location? = null
    internal lateinit var viewModel: MapViewModel
    private var state: MapState = MapStateInactive

    private val parkingMarkers: MutableList<Marker> = mutableListOf()
    private val stopMarkers: MutableList<Marker> = mutableListOf()
    private var pulseCircle: Circle? = null
    private lateinit var trackViewModel: TrackViewModel
    private val arrowMarkers: MutableList<Marker> = mutableListOf()
    private val arrowDate: MutableMap<String, Long> = mutableMapOf()
    private val speedNodesMarkers: MutableList<Marker> = mutableListOf()
    private val eventNodesMarkers: MutableList<Marker> = mutableListOf()
    private val eventNodesData: MutableMap<String, List<ItemHistory>> = mutableMapOf()

    @Suppress("MagicNumber")
    private fun createCircleLayer(item: ItemDevice) {
        val geo = item.geo
        val mapType = googleMap.mapType
        // A radius of 0 draws no circles at all. A negative radius passes this check, and
        // coerceAtLeast below turns it into a 0-metre circle.
        if (geo is ItemGeoDefined && geo.radius != 0) {
            // The stroke width is 3 dp converted to pixels for this screen's density.
            val density = requireContext().dpToPx(3f)
            val position = LatLng(geo.lat, geo.lng)
            val d = geo.radius.coerceAtLeast(0)
            val circleOptions = CircleOptions().apply {
                center(position)
                radius(d.toDouble())
                fillColor(
                    resources.getColor(getCircleFillColorId(mapType))
                )
                strokeColor(
                    resources.getColor(getCircleStrokeColorId(mapType))
                )
                strokeWidth(density)
            }
            val pulseCircleOptions = CircleOptions().apply {
                center(position)
                radius(d.toDouble())
                fillColor(
                    resources.getColor(getCirclePulseFillColorId(mapType))
                )
                strokeWidth(0f)
            }
            // The old references are overwritten here, so circles from an earlier call must be
            // removed with removeDeviceCircleLayer first, or they stay on the map with no handle
            // left to remove them.
            deviceCircle = googleMap.addCircle(circleOptions)
            pulseCircle = googleMap.addCircle(pulseCircleOptions)
        }
    }

    private fun removeDeviceCircleLayer() {
        deviceCircle?.remove()
        pulseCircle?.remove()
    }

    private fun removeDeviceMarker() {
        deviceMarker?.remove()
    }

    private fun removeTrackAndNodes() {
        removeMarkers(arrowMarkers)
        removeMarkers(speedNodesMarkers)
        removeMarkers(parkingMarkers)
        removeMarkers(stopMarkers)
        removeMarkers(eventNodesMarkers)
    }

    /**
     * Copy coordinates
     */

    private fun setCopyCoordinates(latitude: Double, longitude: Double) {
        binding.coordinateType1.text = GeoFormatter.formatDegreeFloat(latitude, longitude)
        binding.coordinateType2.text = GeoFormatter.formatDegreeMinutesSeconds(latitude, longitude)
    }

    private fun copyCoordinates(): ItemGeoDefined? {
        // If the location is not defined, nothing is copied and null is returned. The clipboard
        // gets the degrees-minutes-seconds form.
        val geo = device.geo as? ItemGeoDefined
        geo?.run {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "",
                GeoFormatter.formatDegreeMinutesSeconds(this.lat, this.lng)
            )
            clipboard.setPrimaryClip(clip)
            this@GoogleMapFragment.showShortToast(R.string.copied_to_clipboard)
        }
        return geo
    }


    /**
     * Create dialog with choice navigation application
     */

    private fun createRouteToCar(): ItemGeoDefined? {
        val geo = device.geo as? ItemGeoDefined
        geo?.run {
            val intent = RouteHelper.createGoogleMapsRoute(lat, lng).createViewIntent()
            val intentYandexMaps =
                RouteHelper.createYandexMapsRoute(lat, lng).createViewIntent()
            val intentYandexNavi =
                RouteHelper.createYandexNaviRoute(lat, lng).createViewIntent()
            val title = requireContext().getString(R.string.navigator_chooser_title)
            // The chooser opens with the Google Maps route, and the two Yandex routes are added as
            // extra choices.
            val pendingIntent = Intent.createChooser(intent, title).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentYandexMaps, intentYandexNavi))
            }
            requireContext().startActivity(pendingIntent)
        }
        return geo
    }

    private fun String.createViewIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(this))
    }


    private fun animateUpInfoLayout() {
        // The running animation is cancelled first so two animators never set the padding at the
        // same time.
        infoLayoutAnimator?.cancel()
        // The height is read once, when the animation starts; if the picker has not been laid out
        // yet, it is 0 and the padding does not move.
        infoLayoutAnimator = ValueAnimator.ofInt(0, binding.trackPickerLayout.root.height).apply {
            addUpdateListener { binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int) }
            duration = 350
        }
        infoLayoutAnimator?.start()
    }

    private fun animateDownInfoLayout() {
        infoLayoutAnimator?.cancel()
        infoLayoutAnimator = ValueAnimator.ofInt(binding.trackPickerLayout.root.height, 0).apply {
            addUpdateListener { binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int) }
            duration = 350
        }
        infoLayoutAnimator?.start()
    }


    private fun setUserLocation(isPhoneLocationAllowed: Boolean) {
        // Before onMapReady this call does nothing.
        if (!::googleMap.isInitialized) return
        // The my-location layer is turned on only when both the runtime permission and the
        // caller's flag allow it.
        googleMap.isMyLocationEnabled =
            requireContext().hasLocationPermissions() && isPhoneLocationAllowed
    }

    private fun showLocationCheckDialog() {
        // Any earlier dialog is dismissed first so repeated calls don't stack dialogs.
        locationSettingsDialog?.dismiss()
        locationSettingsDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(ru.bravania.app.R.string.attention))
            .setMessage(R.string.permission_location_rationale)
            .setPositiveButton(R.string.dialog_settings) { _, _ ->
                activity?.let {
                    // The settings screen is opened only while the fragment is still attached,
                    // because startActivity on a detached fragment throws.
                    when {
                        isAdded -> it
                        else -> null
                    }
                }?.let {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }
            }
            .setNegativeButton(
                resources.getString(R.string.cancel),
                null
            )
            .show()
    }

    /**
     * OnSuccessListener
     */
    override fun onSuccess(location: Location?) {
        // The value may be null and always replaces the previous location.
        userLocation = location
    }

    /**
     * OnMarkerClickListener
     */

    override fun onMarkerClick(marker: Marker): Boolean {
        val isDeviceMarker = marker == deviceMarker
        if (isDeviceMarker) {
            viewModel.onCarIconClick()
        } else if (isMarkerFromEventNodes(marker)) {
            // Event node data is keyed by marker id; a node with no entry consumes the click but
            // shows nothing.
            val events = eventNodesData[marker.id]
            if (events != null) {
                trackViewModel.showEventsBottomSheet(events)
            }
        } else {
            marker.showInfoWindow()
        }
        // Returning true consumes every marker click, so the map's default behaviour does not run.
        // That is why the info window for ordinary markers is opened by hand below.
        return true
    }

    private fun isMarkerFromEventNodes(marker: Marker): Boolean {
        for (node in eventNodesMarkers) {
            if (node == marker) {
                return true
            }
        }
        return false
    }

    /**
     * OnInfoWindowClickListener
     */

    override fun onInfoWindowClick(marker: Marker) {
        val infoMarker = arrowMarkers.firstOrNull { it == marker }
        val show = infoMarker?.isInfoWindowShown == true
        if (!show) return

        // The info window must belong to one of the arrow markers and be open at the moment;
        // otherwise the click is ignored. Arrow times are looked up by marker id, so a marker with
        // no entry in arrowDate also does nothing.
        val startTime = arrowDate.get(infoMarker?.id)

        if (startTime == null) {
            return
        }
        // Select one minute before and after the arrow's time
        val minute = 60_000L
        // For example, an arrow time of 1_000_000 ms gives a window from 940_000 to 1_060_000 ms,
        // two minutes in all.
        val dateStartCropped = Date(startTime - minute)
        val dateEndCropped = Date(startTime + minute)
        trackViewModel.onSpeedDateTimeSelected(dateStartCropped, dateEndCropped, isFromArrow = true)

    }

    private fun getSectionColor(index: Int): Int {
        val safeIndex = if (index >= 0) {
            // A negative or too-large index falls back to the first color. For example, with 5
            // colors, index 7 gives color 0. The color list must not be empty, or index 0 itself
            // is out of range.
            if (index >= SLResources.getTrackColors(requireContext()).size) 0 else index
        } else 0
        return SLResources.getTrackColors(requireContext())[safeIndex]
    }

    private fun getSpeedColor(speed: Int): Int {
        // Any speed code other than 0, 1 or 2 is drawn in the normal-speed color.
        val attr = when (speed) {
            0 -> R.attr.normalSpeed
            1 -> R.attr.middleSpeed
            2 -> R.attr.highSpeed
            else -> R.attr.normalSpeed
        }

        return requireContext().getThemeColor(attr)
    }

    private fun onPeriodSelected(from: Date, to: Date) {
        trackViewModel.onPeriodSelected(Custom(from, to))
    }

    private fun onDateTimeSelected(from: Date, to: Date) {
        trackViewModel.onSpeedDateTimeSelected(from, to, isFromArrow = false)
    }

    private fun onDateTimeCancelled() {

    }

    private fun onPeriodCanceled() {

    }


}
