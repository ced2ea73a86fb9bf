/*
 * Hosts a Google MapView that shows either one device or its recorded track, driven by LiveData
 * from MapViewModel, TrackViewModel and MapSettingsViewModel. onActivityCreated builds the view
 * models and onViewCreated wires the buttons and calls getMapAsync. onMapReady stores the map and
 * only then attaches the map observers. Each map state has its own layout: inactive, active device
 * (marker, accuracy circles, car info panel) or active track (polylines, arrows, stops, pins and
 * event markers). The track overlays are kept in lists so they can be removed together. Marker ids
 * link markers to arrow times and event lists for the click handlers, and map padding is
 * recomputed whenever the bottom panels change.
 */
package ru.bravania.app.feature.device.map.google

import android.graphics.Point
import androidx.annotation.ColorRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import kotlin.math.abs
import kotlin.math.atan2
import ru.bravania.app.feature.device.R
import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.DeviceFeatureViewModelFactory
import ru.bravania.app.feature.device.common.StatusTypeTextProviderImpl
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.map.DayNameProviderImpl
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.MapViewModelFactory
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.TrackViewModelFactory
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.feature.device.ui.getBottomSheetCallbackInstance
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.lib.std.mvvm.of
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.core.view.isVisible
import java.io.Serializable
import ru.bravania.app.dialog.DateTimePickerDialogFragment
import ru.bravania.app.dialog.PeriodPickerDialogFragment
import ru.bravania.app.dialog.model.ItemSelectedPeriod
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.app.feature.device.history.DateDecoration
import ru.bravania.app.feature.device.history.HistoryAdapter
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.lib.log.SLog
import com.google.android.gms.maps.model.LatLng
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import ru.bravania.app.feature.device.map.model.ItemGeo
import ru.bravania.app.feature.device.map.model.ItemPhoneLocation
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.view.animateHide
import ru.bravania.app.feature.device.ui.hide
import ru.bravania.app.feature.device.ui.show
import ru.bravania.app.feature.device.utils.hasLocationPermissions
import ru.bravania.lib.std.android.showShortToast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import android.graphics.Bitmap
import androidx.core.animation.doOnEnd
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.ItemNodeStop
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.map.support.PopupAdapter
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.sdk.common.geo.GeoCoordinate
import com.google.android.gms.maps.model.PolylineOptions
import ru.bravania.app.feature.device.common.SymbolGenerator
import ru.bravania.app.feature.device.databinding.EndPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.EventTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.ParkingPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.SpeedTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StartPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StopPointTooltipBinding
import ru.bravania.app.feature.device.map.SpeedTooltip
import ru.bravania.app.feature.device.map.model.ItemNodeParking
import ru.bravania.app.feature.device.map.model.groupBySpeedIndex
import ru.bravania.lib.std.android.dpToPx
import android.graphics.BitmapFactory
import android.location.LocationManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.max
import ru.bravania.app.getAppComponent
import ru.bravania.app.feature.device.map.InfoWindow
import ru.bravania.app.util.downscaleIn
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.android.gms.maps.model.CircleOptions
import java.util.Date
import ru.bravania.app.feature.device.map.GeoFormatter
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.app.feature.device.utils.RouteHelper
import ru.bravania.lib.std.android.getThemeColor

private const val TAG = "GoogleMapFragment"

/**
 * Duration in milliseconds of the car info slide and the info layout padding animations.
 */
private const val ANIMATION_DURATION = 350L
private const val CAMERA_PADDING = 328
private const val CAMERA_ZOOM = 14F

/**
 * Start inset passed to BottomDividerDecoration for the event history list; the bottom value below
 * goes to BottomMarginDecoration.
 */
private const val HISTORY_ITEM_MARGIN_START = 75f
private const val HISTORY_ITEMS_MARGIN_BOTTOM = 96

/**
 * Fused location settings: an update every LOCATION_UPDATES_INTERVAL ms, with delivery allowed to
 * be batched for up to MAX_WAIT_TIME_MILLIS ms.
 */
private const val MAX_WAIT_TIME_MILLIS = 5000L
private const val LOCATION_UPDATES_INTERVAL = 1000L

/**
 * Track line widths in dp, converted with dpToPx. The outline is drawn wider underneath the
 * coloured line, so with 8 dp against 4 dp a 2 dp casing shows on each side.
 */
private const val POLYLINE_WIDTH = 4F
private const val OUTLINE_WIDTH = 8F
/**
 * Colour of the casing polyline, given to PolylineOptions as an ARGB int.
 */
private const val OUTLINE_COLOR = 0x44_44_44_44

/**
 * Stroke width in dp of the accuracy circle outline.
 */
private val CIRCLE_STROKE_WIDTH = 3f

/**
 * Коэффициент якоря маркера по обеим осям, используемый для корректного позиционирования маркеров.
 */
private const val DEFAULT_MARKER_ANCHOR_VALUE = 0.5f

/**
 * Month limit passed to both the period picker and the date-time picker.
 */
private const val MONTH_LIMIT = 3

private const val HOUR_IN_MINUTES = 60
/**
 * Milliseconds per minute, used in showArrows to bucket node times into whole minutes.
 */
private const val ONE_MINUTE_IN_MS = 60 * 1000
private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"
private const val MAP_STATE = "map_state"

/**
 * Sets the visibility of each marker and returns the same list, so calls can be chained.
 */
fun MutableList<Marker>.setVisibility(isVisible: Boolean): MutableList<Marker> = apply {
    forEach { marker ->
        marker.isVisible = isVisible
    }
}

/**
 * Removes each polyline from the map, then empties the list. The list therefore holds only
 * polylines that are still on the map, and the next draw starts from an empty list.
 */
fun MutableList<Polyline>.removePolylines() {
    forEach { polyline ->
        polyline.remove()
    }
    clear()
}

/**
 * Works like removePolylines for markers: each marker is taken off the map first, then the list is
 * cleared.
 */
fun MutableList<Marker>.removeMarkers() {
    forEach { marker ->
        marker.remove()
    }
    clear()
}

/**
 * Whole hours in a duration, counted in units of HOUR_IN_MINUTES. Below 60 the result is 0: 135
 * gives 2 and 45 gives 0.
 */
fun getHours(duration: Int) =
    if (duration >= HOUR_IN_MINUTES) duration / HOUR_IN_MINUTES else 0

/**
 * Remainder after getHours: 135 gives 135 - 60 * 2 = 15, and 45 is returned unchanged.
 */
fun getMinutes(duration: Int) =
    if (duration >= HOUR_IN_MINUTES)
        duration - HOUR_IN_MINUTES * getHours(duration)
    else
        duration

private fun isTooClose(sPoint: Point, ePoint: Point): Boolean {
    val sx = abs(sPoint.x - ePoint.x)
    val sy = abs(sPoint.y - ePoint.y)
    val diff = 2
    return sx < diff && sy < diff
}

/**
 * Rotation for an arrow going from point1 to point2, in screen pixels. atan2 gives 0 for a vector
 * pointing right, and screen y grows downward. Adding 90 therefore gives 90 for rightward, 180 for
 * downward and 0 for upward motion, which matches a marker rotated clockwise from north.
 */
fun degreesBetweenPoints(point1: Point, point2: Point): Float {
    val rad = atan2(point2.y - point1.y.toDouble(), point2.x - point1.x.toDouble())
    // компенсируем то, что нулевая точка - это 3 часа
    val compensation = 90.0
    return (Math.toDegrees(rad) + compensation).toFloat()
}

/**
 * Fill colour of the accuracy circle. Satellite and hybrid map types get the dark variant and
 * every other type the light one; the two helpers below choose the same way.
 */
@ColorRes
fun getCircleFillColorId(mapType: Int): Int {
    return when (mapType) {
        GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID ->
            R.color.accuracy_circle_dark_fill_color
        else ->
            R.color.accuracy_circle_fill_color
    }
}

@ColorRes
fun getCirclePulseFillColorId(mapType: Int): Int {
    return when (mapType) {
        GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID ->
            R.color.accuracy_circle_dark_pulse_fill_color
        else ->
            R.color.accuracy_circle_pulse_fill_color
    }
}

@ColorRes
fun getCircleStrokeColorId(mapType: Int): Int {
    return when (mapType) {
        GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID ->
            R.color.accuracy_circle_dark_stroke_color
        else ->
            R.color.accuracy_circle_stroke_color
    }
}

/**
 * Padding in pixels kept around the track bounds when animateCameraToSection calls
 * newLatLngBounds.
 */
private val TRACK_POLYLINE_PADDING: Int = 328

/**
 * Zoom used when the camera centres on a single point: the device, the user or a track that is a
 * single point.
 */
private val ZOOM_LEVEL: Float = 14F

/**
 * Draws the track on the Google map: its arrows, stop markers and from/to pins,
 * and moves the camera to the shown track.
 */
class GoogleMapFragment : Fragment(), MapView, OnMapReadyCallback,
    GoogleMap.OnMapClickListener, OnSuccessListener<Location?>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {
    companion object {

        private const val KEY_MAP_STATE = "map_state"

        /**
         * Stores the initial MapState as a Serializable argument. onCreate reads it back under the
         * same key and throws if it is missing.
         */
        fun newInstance(state: MapState = MapStateInactive) = GoogleMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_MAP_STATE, state)
            }
        }

        private const val GOOGLE_MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"

        private const val GOOGLE_TAG = "GoogleMapFragment"

        private const val GOOGLE_MAP_STATE = "map_state"

        private const val TAG: String = "GoogleMapFragment"

        const val MAP_BUNDLE_STATE_KEY = "map_state"

    }

    private lateinit var viewModelFactory: MapViewModelFactory

    internal lateinit var viewModel: MapViewModel

    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory

    private lateinit var uiStateViewModel: UiStateViewModel

    private lateinit var trackViewModel: TrackViewModel

    private lateinit var trackViewModelFactory: TrackViewModelFactory

    private lateinit var binding: FragmentGoogleMapBinding

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private lateinit var onCloseClickListener: MapView.OnCloseClickListener

    private var deviceMarker: Marker? = null

    private var deviceCircle: Circle? = null

    private var pulseCircle: Circle? = null

    private lateinit var googleMap: GoogleMap

    private var infoLayoutAnimator: Animator? = null

    private var locationSettingsDialog: Dialog? = null

    /**
     * Last device received in observeDevice. Each new value is compared with it to detect a switch
     * to another device or a moved position. The find-car, copy and route actions also read it.
     */
    private var device: ItemDevice = ItemDevice()

    /**
     * Mirrors isControlAvailable and decides whether the inactive top padding is half or a third
     * of the map height.
     */
    private var hasControls = true

    private lateinit var mapSettingsViewModelFactory: MapSettingsViewModelFactory

    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    /**
     * Map state last handled by observeState. It is assigned only after the matching show method
     * has run, so during that call it still holds the previous state. setMapPadding reads
     * viewModel.mapState directly instead.
     */
    private var state: MapState = MapStateInactive

    /**
     * Latest phone location. onSuccess sets it from the last known location and
     * LocationCallbackImpl sets it on each update. It stays null until one arrives, and while it
     * is null animateCameraToUser does nothing.
     */
    internal var userLocation: Location? = null

    /**
     * Placeholder with no sections and a visible range of 0..0. It is assigned whenever the track
     * is dropped, so showStateActiveTrack has nothing to draw and onBackPressed finds no previous
     * period.
     */
    private val emptyTrack = ItemSections("", emptyList(), 0.0, 0.0, 0.0, 0.0, 0..0)

    /**
     * Latest track from TrackViewModel. It is kept even outside the track state so that
     * showStateActiveTrack can draw it later.
     */
    private var track: ItemSections = emptyTrack

    /**
     * Created on first access, and that access also requests the last known location once and
     * delivers it to onSuccess. onDestroyView reads this property, so the client is created there
     * if nothing else created it earlier.
     */
    private val locationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
                .also { it.lastLocation.addOnSuccessListener(this) }
    }

    // Track
    private val trackPolylines = mutableListOf<Polyline>()

    /**
     * One marker list per kind of track overlay. showTrack and removeTrackAndNodes clear all of
     * them before drawing or when leaving the track.
     */
    private val parkingMarkers = mutableListOf<Marker>()

    private val stopMarkers = mutableListOf<Marker>()

    private val arrowMarkers = mutableListOf<Marker>()

    /**
     * Maps an arrow marker id to the epoch millis of the node the arrow points toward. showArrows
     * fills it and onInfoWindowClick reads it.
     */
    private val arrowDate = mutableMapOf<String, Long>()

    private val speedNodesMarkers = mutableListOf<Marker>()

    private val eventNodesMarkers = mutableListOf<Marker>()

    /**
     * Maps a marker id to the events shown for that point. It is filled for event markers and for
     * from/to pins that have events, and onMarkerClick reads it to open the bottom sheet.
     */
    private val eventNodesData = mutableMapOf<String, List<ItemHistory>>()

    /**
     * requireContext runs only when the dialog invokes this lambda, not when the fragment is
     * constructed.
     */
    private val statusDialog = StatusDialog { requireContext() }

    /**
     * The same callback instance must be passed to both requestLocationUpdates and
     * removeLocationUpdates for the removal to cancel the registration.
     */
    private val locationCallback by lazy(LazyThreadSafetyMode.PUBLICATION) { LocationCallbackImpl(this) }

    private var lbsInfoDialog: AlertDialog? = null

    private var routeDialog: AlertDialog? = null

    private var eventsBottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Lazy because it reads trackViewModel, which exists only after onActivityCreated; onStart is
     * its first use. The wrapped action hides the events sheet through the view model.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback by lazy {
        val model = trackViewModel
        getBottomSheetCallbackInstance(BottomSheetHideAction(model))
    }

    /**
     * The host activity must implement OnCloseClickListener; otherwise error() throws
     * IllegalStateException at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onCloseClickListener = context as? MapView.OnCloseClickListener
                ?: error("context must implement MapView.OnCloseClickListener interface")
    }

    /**
     * On API 33 and above the typed getSerializable overload is used; below that, the untyped call
     * plus a safe cast. Missing arguments and a value of another type both end in error().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = arguments?.run {
            if (Build.VERSION.SDK_INT >= 33) getSerializable(KEY_MAP_STATE, MapState::class.java)
            else getSerializable(KEY_MAP_STATE) as? MapState
        } ?: error("map state must be provided")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_google_map,
                container,
                false
        )
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Builds the four view models. MapViewModel and TrackViewModel are requested with this
     * fragment as owner, while UiStateViewModel and MapSettingsViewModel are requested with the
     * activity. The map component receives the initial state read in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        featureViewModelFactory = getDeviceFeatureComponent(activity).viewModelFactory
        uiStateViewModel = featureViewModelFactory.of(activity).get(UiStateViewModel::class.java)
        viewModelFactory = getDeviceFeatureComponent(activity).googleMapViewComponent
                .mapState(this.state)
                .dayNameProvider(DayNameProviderImpl(requireContext().applicationContext))
                .statusTypeTextProvider(StatusTypeTextProviderImpl(requireContext().applicationContext))
                .build()
                .viewModelFactory
        viewModel = viewModelFactory.of(this).get(MapViewModel::class.java)

        trackViewModelFactory = getDeviceFeatureComponent(activity).trackViewComponent
                .build()
                .trackViewModelFactory
        trackViewModel = trackViewModelFactory.of(this).get(TrackViewModel::class.java)

        mapSettingsViewModelFactory = getDeviceFeatureComponent(activity).mapSettingsViewComponent
                .build()
                .mapSettingsViewModelFactory
        mapSettingsViewModel = mapSettingsViewModelFactory.of(requireActivity())
                .get(MapSettingsViewModel::class.java)

        binding.viewModel = viewModel
        binding.trackViewModel = trackViewModel
        binding.mapSettingsViewModel = mapSettingsViewModel
        binding.uiStateViewModel = uiStateViewModel

        // These two observers do not need the map, so they start here rather than in onMapReady.
        observeCommandsAvailability()
        observeUnits()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HistoryAdapter()
        binding.eventHistoryLayout.recyclerView.apply {
            this.adapter = adapter
            addItemDecoration(BottomDividerDecoration(requireContext(), HISTORY_ITEM_MARGIN_START))
            addItemDecoration(BottomMarginDecoration(requireContext(), HISTORY_ITEMS_MARGIN_BOTTOM))
            addItemDecoration(DateDecoration(requireContext()))
        }

        val eventHistoryLayout = binding.eventHistoryLayout
        // The history panel root is driven as a bottom sheet. The behavior is stored so that the
        // visibility observer and the callback registration in onStart and onStop can reach it.
        val behavior = BottomSheetBehavior.from<View>(eventHistoryLayout.root)
        // The event list takes half of the screen height
        eventHistoryLayout.recyclerView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.heightPixels / 2
        )
        eventsBottomSheet = behavior

        // The view model may consume the close click by returning true. Only when it does not is
        // the host asked to close the map.
        binding.toolbar.setNavigationOnClickListener {
            if (!viewModel.onMapCloseClick()) {
                onCloseClickListener.onMapCloseClick(this)
            }
        }
        binding.toolbar.inflateMenu(R.menu.configuration_menu)
        // Every menu click is reported as handled, including ids other than the settings action.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_map_settings) {
                viewModel.onMapSettingsClick()
            }
            true
        }

        binding.eventHistoryLayout.hideEvents.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
        }
        // Every map control first hides the events sheet. Find-me centres on the phone only when
        // the network or GPS provider is on; otherwise it offers the system location settings.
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
            // Does nothing while the device has no defined position.
            val geo = device.geo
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
            PeriodPickerDialogFragment.open(parentFragmentManager, MONTH_LIMIT)
        }
        binding.speedTime.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            DateTimePickerDialogFragment.open(parentFragmentManager, MONTH_LIMIT)
        }
        binding.copyDeviceCoordinates.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            copyCoordinates()
        }
        binding.lbsInfoView.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            // Any earlier LBS dialog is dismissed first, so at most one is open at a time; onPause
            // dismisses it as well.
            lbsInfoDialog?.dismiss()
            lbsInfoDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.lbs_info)
                .setMessage(R.string.lbs_info_message)
                .setPositiveButton(ru.bravania.app.R.string.close, null)
                .show()
        }

        // Runs whenever the track picker is laid out. A change in its top position restarts the
        // info layout padding animation. While the picker is visible, the map bottom padding is
        // the info height plus the picker height: info 120 px and picker 200 px give 320 px.
        // Before onMapReady only the animation runs.
        binding.trackPickerLayout.trackPicker.addOnLayoutChangeListener { v, _, top, _, _, _, oldTop, _, _ ->
            SLog.d(GOOGLE_TAG, "[onTrackPickerLayoutChange] isVisible: %s, top: %s, oldTop: %s", v.isVisible, top, oldTop)

            if (top != oldTop)
                animateUpInfoLayout()

            // Keep the map content clear of the info layout and, when shown, the track picker
            if (!::googleMap.isInitialized) return@addOnLayoutChangeListener
            val infoHeight = calculateInfoLayoutHeight()
            if (v.isVisible) {
                googleMap.setPadding(0, 0, 0, binding.trackPickerLayout.root.height + infoHeight)
            } else {
                googleMap.setPadding(0, 0, 0, infoHeight)
            }
        }
        // Any re-layout of the info panel recomputes the map padding for the current state.
        binding.infoLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setMapPadding()
        }

        // Results from DateTimePickerDialogFragment under the key date. A period selects the speed
        // detail range, an empty period takes the cancel path, and a missing or unknown value is
        // ignored. The listener is bound to the view lifecycle, so results arrive only while the
        // view exists.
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
        // Same handling for PeriodPickerDialogFragment results under the key period.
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

        // Restores the map view from its nested bundle and requests the map; onMapReady later
        // attaches the map observers. A failure is only logged, and in that case the map never
        // becomes ready and those observers are never attached.
        try {
            val mapViewBundle = savedInstanceState?.getBundle(GOOGLE_MAP_VIEW_BUNDLE_KEY)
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

    /**
     * The MapView must receive each lifecycle call from its host, so resume, pause, start, stop,
     * low memory and destroy are forwarded from the matching callbacks.
     */
    override fun onResume() {
        super.onResume()
        binding.googleMapView.onResume()
    }

    /**
     * Open dialogs are dismissed on pause; the route dialog is dismissed in onStop instead.
     */
    override fun onPause() {
        super.onPause()
        binding.googleMapView.onPause()
        locationSettingsDialog?.dismiss()
        lbsInfoDialog?.dismiss()
        statusDialog.dismiss()
    }

    /**
     * The bottom sheet callback is added here and removed in onStop, so it is registered once for
     * each started period.
     */
    override fun onStart() {
        super.onStart()
        binding.googleMapView.onStart()
        eventsBottomSheet?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onStop() {
        super.onStop()
        routeDialog?.dismiss()
        binding.googleMapView.onStop()
        eventsBottomSheet?.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.googleMapView.onLowMemory()
    }

    /**
     * Stops phone location updates when the view is destroyed. When the removal task succeeds,
     * MapSettingsViewModel also records that updates are no longer requested.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        locationProviderClient.removeLocationUpdates()
        binding.googleMapView.onDestroy()
    }

    /**
     * MapView callback, forwarded to the view model.
     */
    override fun onMapOverlayClick() {
        viewModel.onMapOverlayClick()
    }

    /**
     * When the shown track has a previous period and draws speed tooltips, back returns to that
     * period and the press is consumed. Otherwise the view model decides.
     */
    override fun onBackPressed(): Boolean {
        val prevPeriod = track.prevPeriod
        return if (prevPeriod != null && track.drawSpeedTooltips) {
            trackViewModel.onPeriodSelected(period = prevPeriod)
            true
        } else {
            viewModel.onBackPressed()
        }
    }

    /**
     * The location button, map toolbar and rotation gestures are turned off, because the screen
     * has its own buttons. googleMap is assigned before the observers are attached, since each of
     * them draws on it.
     */
    override fun onMapReady(map: GoogleMap) {
        map.setOnMapClickListener(this)
        map.setOnMarkerClickListener(this)
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isRotateGesturesEnabled = false
        }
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

    /**
     * A tap on empty map closes the events sheet in addition to the view model's handling.
     */
    override fun onMapClick(point: LatLng) {
        viewModel.onMapClick()
        trackViewModel.hideEventsBottomSheet()
    }

    /**
     * Null info windows are skipped.
     */
    private fun observeInfoWindow() {
        viewModel.infoWindow.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            updateInfoWindow(infoWindow = it)
        }
    }

    /**
     * Leaving the track state, whatever the new state is, tells TrackViewModel that the track view
     * was dismissed. Each state then has its own show method, and state is stored only afterwards.
     */
    private fun observeState() {
        viewModel.mapState.observe(viewLifecycleOwner) { newState ->
            SLog.d(TAG, "[observeState] newState: %s", newState)
            val isActiveTrackState = newState is MapStateActiveTrack
            if (!isActiveTrackState) trackViewModel.onTrackViewDismissed()
            when {
                newState is MapStateActiveDevice -> {
                    showStateActiveDevice(newState)
                }
                isActiveTrackState -> showStateActiveTrack()
                newState is MapStateInactive -> showStateInactive()
            }
            state = newState
        }
    }

    /**
     * The more-details action calls back into viewModel.onMoreDetailedClick.
     */
    private fun observeStatusInfoRequest() {
        viewModel.statusInfoRequested.observe(viewLifecycleOwner) {
            statusDialog.show(status = it, onMoreClicked = MoreDetailedClickAction(this))
        }
    }

    /**
     * While a track is shown, device updates are only stored and not drawn, so the marker does not
     * reappear over the track. Otherwise the new value is compared with the previous device. A
     * different id with a defined position drops the current track and recentres the camera. The
     * same id moving while the map is inactive makes the camera follow it. On every update the
     * marker and accuracy circles are removed and recreated.
     */
    private fun observeDevice() {
        viewModel.device.observe(viewLifecycleOwner) {
            val currentState = state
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
            // Called before device is replaced below, so handleGeo compares against the previous
            // position.
            handleGeo(oldGeo, newGeo)
            removeDeviceMarker()
            removeDeviceCircleLayer()
            createDeviceMarker(it)
            createCircleLayer(it)
            (newGeo as? ItemGeoDefined)?.let { geo ->
                setCopyCoordinates(geo.lat, geo.lng)
            }
            device = it
        }
    }

    private fun observeCommandsAvailability() {
        viewModel.isControlAvailable.observe(viewLifecycleOwner) {
            hasControls = it
        }
    }

    /**
     * Unit settings are passed on so that the track view model formats its values with them.
     */
    private fun observeUnits() {
        viewModel.units.observe(viewLifecycleOwner) {
            trackViewModel.setUnitInfo(unitInfo = it)
        }
    }

    /**
     * Circle colours change together with the map type: dark variants for satellite and hybrid,
     * light ones for every other layer value. Circles created later take their colours from
     * googleMap.mapType in createCircleLayer.
     */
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

    /**
     * Splits on whether the location engine was already initialised. Both paths check the setting
     * and the permission before they request updates.
     */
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

    private fun observeEventListEmpty() {
        trackViewModel.onEventListEmpty.observe(viewLifecycleOwner) {
            showShortToast(R.string.track_no_events_message)
        }
    }

    /**
     * The track picker anchor shows only when the sheet is not visible (null counts as hidden) and
     * the map is in an active state.
     */
    private fun observeEventBottomSheetVisibility() {
        trackViewModel.eventsBottomSheetVisible.observe(viewLifecycleOwner) {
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

    /**
     * Path taken after the first initialisation. A disabled setting stops updates. Missing
     * permissions switch the setting off instead of requesting. When updates are not yet
     * requested, the old registration is removed first, and the new request is made only after
     * that removal succeeds; if the removal fails, no request is made.
     */
    private fun onLocationEngineInitialized(phoneLocation: ItemPhoneLocation) {
        if (!phoneLocation.phoneLocationEnabled) {
            locationProviderClient.removeLocationUpdates()
            SLog.w("GoogleMapFragment", "[onLocationEngineInitialized] phone location is disabled")
            return
        }
        if (!hasLocationPermissions(requireContext())) {
            SLog.w("GoogleMapFragment", "[onLocationEngineInitialized] location permissions not granted")
            mapSettingsViewModel.setPhoneLocationValue(false)
            return
        }
        if (!phoneLocation.locationUpdatesRequested) {
            locationProviderClient
                .removeLocationUpdates()
                .addOnSuccessListener {
                    locationProviderClient.requestLocationUpdates()
                }
        } else {
            SLog.w("GoogleMapFragment", "[onLocationEngineInitialized] location updates already requested")
        }
    }

    /**
     * First-time path with the same checks. Here updates are requested directly, and the engine is
     * marked initialised right away, before the request has succeeded.
     */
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
                    locationProviderClient.requestLocationUpdates()
                    mapSettingsViewModel.setLocationEngineInitialized(true)
                } else {
                    SLog.w("GoogleMapFragment", "[onLocationEngineNotInitialized] location updates already requested")
                }
            }
        }
    }

    /**
     * Member extension that wraps the client's removal using locationCallback. On success it
     * records that updates are no longer requested.
     */
    private fun FusedLocationProviderClient.removeLocationUpdates(): Task<Void> {
        return removeLocationUpdates(locationCallback).addOnSuccessListener {
            mapSettingsViewModel.setLocationUpdatesRequested(false)
        }
    }

    /**
     * Updates are delivered on the main looper, so LocationCallbackImpl writes userLocation on the
     * UI thread. On success the request is recorded.
     */
    private fun FusedLocationProviderClient.requestLocationUpdates(): Task<Void> {
        return requestLocationUpdates(createLocationRequest(), locationCallback, Looper.getMainLooper())
            .addOnSuccessListener {
                mapSettingsViewModel.setLocationUpdatesRequested(true)
            }
    }

    /**
     * Asks for an update every 1000 ms and allows delivery to be batched for up to 5000 ms.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.create()
            .setInterval(LOCATION_UPDATES_INTERVAL)
            .setMaxWaitTime(MAX_WAIT_TIME_MILLIS)
    }

    /**
     * A null track clears the stored track and hides the sections. A non-null track is drawn only
     * in the track state; in other states it is only kept for showStateActiveTrack.
     */
    private fun observeSections() {
        trackViewModel.sections.observe(viewLifecycleOwner) { track ->
            if (track == null) {
                SLog.v("GoogleMapFragment", "[observeSections] rejected (track is null)")
                trackViewModel.goneSections()
                this.track = emptyTrack
                return@observe
            }
            SLog.v("GoogleMapFragment", "[observeSections] track: %s", track)
            if (state is MapStateActiveTrack) {
                trackViewModel.showSections(track)
                showTrack(track)
            }
            this.track = track
        }
    }

    /**
     * Chooses the banner below the map from the accuracy radius. An unchanged or undefined
     * position changes nothing. A radius above 0 is an LBS fix and shows its info view. A drop
     * from a positive radius to 0 shows the GPS restored view, which hides itself with an
     * animation before the padding is recomputed: radius 500 followed by 0 takes this branch. A
     * radius of 0 with no earlier LBS fix hides both views.
     */
    private fun handleGeo(oldGeo: ItemGeo?, newGeo: ItemGeo?) {
        SLog.d("GoogleMapFragment", "[handleGeo] geo: %s", newGeo)
        if (newGeo == oldGeo)
            return

        if (newGeo !is ItemGeoDefined)
            return

        if (newGeo.radius > 0) {
            binding.lbsInfoView.isVisible = true
            binding.gpsRestoredView.isVisible = false
            setMapPadding()
            return
        }

        if (newGeo.radius == 0 && oldGeo is ItemGeoDefined && oldGeo.radius > 0) {
            binding.lbsInfoView.isVisible = false
            binding.gpsRestoredView.isVisible = true
            binding.gpsRestoredView.animateHide { setMapPadding() }
            return
        }

        if (newGeo.radius == 0) {
            binding.lbsInfoView.isVisible = false
            binding.gpsRestoredView.isVisible = false
            setMapPadding()
            return
        }
    }

    /**
     * Recolours only circles that already exist; a missing circle is skipped.
     */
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

    // region map states

    private fun showStateInactive() {
        (device.geo as? ItemGeoDefined)?.let { itemGeo ->
            animateCameraToDeviceWithOffset(itemGeo)
        }

        binding.lbsInfoLayout.isVisible = true
        binding.lbsInfoLayout.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelSize(ru.bravania.app.R.dimen.design_bottom_navigation_height)
        )

        binding.findCar.isVisible = false
        binding.findMe.isVisible = false
        binding.period.isVisible = false
        binding.speedTime.isVisible = false
        binding.trackPickerAnchorView.isVisible = false
        binding.trackPickerLayout.trackPicker.isVisible = false

        setUserLocation(false)

    }

    /**
     * Shows a single device. The bottom padding comes from the info height, and the car info panel
     * appears when actions are visible. The camera moves to the device if its position is known,
     * and the device marker is shown with its info window. Every track overlay is removed, and the
     * track picker slides out if it was visible. The phone location dot follows
     * isPhoneLocationAllowed.
     */
    private fun showStateActiveDevice(newState: MapStateActiveDevice) {
        val geo = device.geo

        val mapInfoLayoutHeight = calculateInfoLayoutHeight()
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)
        googleMap.setPadding(0, 0, 0, mapInfoLayoutHeight)
        animateDownInfoLayout()
        binding.trackPickerAnchorView.isVisible = !newState.isActionsVisible
        if (newState.isActionsVisible) showCarInfo() else hideCarInfo()

        (geo as? ItemGeoDefined)?.let { itemGeo ->
            animateCameraToDevice(itemGeo)
        }

        binding.findCar.isVisible = true
        binding.findMe.isVisible = newState.isPhoneLocationAllowed
        binding.period.isVisible = false
        binding.speedTime.isVisible = false

        deviceMarker?.run {
            isVisible = true
            showInfoWindow()
        }

        // Circles are toggled only when both exist, since createCircleLayer adds them together.
        deviceCircle
            ?.takeIf { pulseCircle != null }
            ?.let {
                deviceCircle?.isVisible = true
                pulseCircle?.isVisible = true
            }

        trackPolylines.removePolylines()

        parkingMarkers.removeMarkers()
        stopMarkers.removeMarkers()
        arrowMarkers.removeMarkers()
        speedNodesMarkers.removeMarkers()
        eventNodesMarkers.removeMarkers()

        binding.trackPickerLayout.trackPicker.run {
            if (isVisible) {
                visibility = View.GONE
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_out_bottom_full
                    )
                )
            }
        }

        setUserLocation(newState.isPhoneLocationAllowed)

        trackViewModel.hideEventsBottomSheet()
    }

    /**
     * Draws the stored track if it has sections, then fits the camera to the single visible
     * section or to the bounds of the whole track. The track picker slides in unless it is already
     * visible. The device marker and circles are hidden, the track markers are shown and the phone
     * location dot is turned off.
     */
    private fun showStateActiveTrack() {
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)

        animateUpInfoLayout()

        if (track.items.isNotEmpty()) {

            val visibleItems = track.visibleItems
            showTrack(track)

            if (visibleItems.size == 1) {
                with(visibleItems.first()) {
                    animateCameraToSection(maxLat, minLng, minLat, maxLng)
                }
            } else {
                with(track) {
                    animateCameraToSection(maxLat, minLng, minLat, maxLng)
                }
            }
        }

        binding.trackPickerAnchorView.isVisible = true
        binding.findCar.isVisible = false
        binding.findMe.isVisible = false
        binding.period.isVisible = true
        binding.speedTime.isVisible = true

        binding.trackPickerLayout.trackPicker.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_bottom_full
                    )
                )
            }
        }

        deviceMarker?.isVisible = false

        deviceCircle
            ?.takeIf { pulseCircle != null }
            ?.let {
                deviceCircle?.isVisible = false
                pulseCircle?.isVisible = false
            }

        parkingMarkers.setVisibility(true)
        stopMarkers.setVisibility(true)
        arrowMarkers.setVisibility(true)
        speedNodesMarkers.setVisibility(true)
        eventNodesMarkers.setVisibility(true)

        setUserLocation(false)
    }

    // endregion

    // region display objects

    private fun showCarInfo() {
        // A visible panel is already shown, so the slide is not repeated.
        if (binding.carInfoLayout.isVisible) return
        binding.carInfoLayout.isVisible = true
        // The slide needs the panel height. It therefore runs now only when the panel is laid out
        // with no layout pending; otherwise a one-shot layout listener runs the same animation
        // once the height is known. A height of 200 px moves the panel to 0, find-me and find-car
        // to -100 and the info layout to -200.
        if (ViewCompat.isLaidOut(binding.carInfoLayout) && !binding.carInfoLayout.isLayoutRequested) {
            // translate
            val animatorSet = AnimatorSet()
            val height: Float = binding.carInfoLayout.height.toFloat()
            val animators: MutableList<Animator> = ArrayList(4)
            animators.add(ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", 0f))

            val yTo = -height / 2f
            animators.add(ObjectAnimator.ofFloat(binding.findMe, "translationY", yTo))
            animators.add(ObjectAnimator.ofFloat(binding.findCar, "translationY", yTo))
            animators.add(ObjectAnimator.ofFloat(binding.infoLayout, "translationY", -height))

            // start
            animatorSet.playTogether(animators)
            animatorSet.duration = ANIMATION_DURATION
            animatorSet.start()
        } else {
            binding.carInfoLayout.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so that the animation runs only after the first layout.
                    view.removeOnLayoutChangeListener(this)
                    // translate
                    val animatorSet = AnimatorSet()
                    val height: Float = binding.carInfoLayout.height.toFloat()
                    val animators: MutableList<Animator> = ArrayList(4)
                    animators.add(ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", 0f))

                    val yTo = -height / 2f
                    animators.add(ObjectAnimator.ofFloat(binding.findMe, "translationY", yTo))
                    animators.add(ObjectAnimator.ofFloat(binding.findCar, "translationY", yTo))
                    animators.add(ObjectAnimator.ofFloat(binding.infoLayout, "translationY", -height))

                    // start
                    animatorSet.playTogether(animators)
                    animatorSet.duration = ANIMATION_DURATION
                    animatorSet.start()
                }
            })
        }

    }

    // endregion

    private fun hideCarInfo() {
        if (!binding.carInfoLayout.isVisible) {
            return
        }
        // Slide the car info panel down by its (even-rounded) height and return the buttons to place
        val translation = binding.carInfoLayout.height.toFloat() - binding.carInfoLayout.height % 2
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", translation),
                ObjectAnimator.ofFloat(binding.findMe, "translationY", 0F),
                ObjectAnimator.ofFloat(binding.findCar, "translationY", 0F),
                ObjectAnimator.ofFloat(binding.infoLayout, "translationY", 0F)
            )
            duration = ANIMATION_DURATION
            // The panel is hidden only after the slide ends. The picker anchor then returns if the
            // map is in an active state.
            doOnEnd {
                binding.carInfoLayout.isVisible = false
                binding.trackPickerAnchorView.isVisible = viewModel.mapState.value is MapStateActive
            }
        }.start()
    }

    /**
     * Clears all track overlays before drawing. A single visible section gets speed-coloured lines
     * with minute arrows and, if requested, speed labels. Several sections get one colour each
     * plus parking pins. Stop markers and from/to pins follow in both cases. Event markers are
     * added last; when the track draws none, the events sheet is hidden. An empty track leaves the
     * map cleared.
     */
    private fun showTrack(newTrack: ItemSections) {
        arrowMarkers.removeMarkers()
        speedNodesMarkers.removeMarkers()
        parkingMarkers.removeMarkers()
        stopMarkers.removeMarkers()
        trackPolylines.removePolylines()
        eventNodesMarkers.removeMarkers()

        if (newTrack.items.isEmpty()) {
            return
        }

        if (newTrack.visibleItems.size == 1) {
            val sections = newTrack.visibleItems.first()
            drawSingleSection(sections, trackPolylines)
            showArrows(sections, arrowMarkers)
            if (newTrack.drawSpeedTooltips) {
                showSpeedTooltips(sections, speedNodesMarkers)
            }
            animateCameraToSection(sections.maxLat, sections.minLng, sections.minLat, sections.maxLng)
        } else {
            drawMultiSections(newTrack, trackPolylines)
            showParkingNodes(newTrack)
            animateCameraToSection(newTrack.maxLat, newTrack.minLng, newTrack.minLat, newTrack.maxLng)
        }
        showStopNodes(newTrack, stopMarkers)
        showFromToPoints(newTrack, parkingMarkers, eventNodesMarkers)

        if (newTrack.drawEventTooltips) {
            showEventTooltips(newTrack, eventNodesMarkers)
        } else {
            trackViewModel.hideEventsBottomSheet()
        }
    }

    /**
     * Puts an arrow on the previous node whenever the minute changes between two nodes.
     */
    private fun showArrows(section: ItemSection, out: MutableList<Marker>) {
        // One icon is shared by all arrows. Index 0 has no node before it and is skipped. Node
        // times are divided by 60000, so 10:00:59 and 10:01:00 fall in different minutes and get
        // an arrow, while two nodes inside the same minute do not. The rotation uses screen
        // positions under the current camera.
        val bitmap = BitmapDescriptorFactory.fromBitmap(SLResources.getArrow(requireContext().resources))
        section.nodes.forEachIndexed { i, node ->
            val nextNode = section.nodes.getOrNull(i - 1) ?: return@forEachIndexed
            if (node.date.time / ONE_MINUTE_IN_MS != nextNode.date.time / ONE_MINUTE_IN_MS) {
                val prevCoord = LatLng(nextNode.lat, nextNode.lng)
                val prevPoint = googleMap.projection.toScreenLocation(prevCoord)
                val point = googleMap.projection.toScreenLocation(LatLng(node.lat, node.lng))
                val degrees = degreesBetweenPoints(prevPoint, point)
                googleMap.addMarker(MarkerOptions()
                    .position(LatLng(nextNode.lat, nextNode.lng))
                    .icon(bitmap)
                    .rotation(degrees)
                    .title(node.speedText)
                    .snippet(fullTimeFormat.format(node.date)))
                    ?.also {
                        out.add(it)
                        arrowDate[it.id] = node.date.time
                    }
            }
        }
    }

    /**
     * Each visible ItemNodeStop gets a centred marker whose snippet is the start time, with the
     * duration text on a second line. GoogleMap keeps one info window adapter at a time, so the
     * adapter set later in showFromToPoints is the one that renders these windows.
     */
    private fun showStopNodes(sections: ItemSections, out: MutableList<Marker>) {
        val popupCanvas = requireActivity().layoutInflater
        val infoWindow = PopupAdapter(popupCanvas)

        googleMap.setInfoWindowAdapter(infoWindow)

        val bitmap = BitmapDescriptorFactory.fromBitmap(createStopPointBitmap())
        sections.visibleNodes
            .filterIsInstance<ItemNodeStop>()
            .forEach { item ->
                googleMap.addMarker(MarkerOptions()
                    .position(LatLng(item.lat, item.lng))
                    .icon(bitmap)
                    .title(getString(R.string.stop))
                    .snippet(StringBuilder()
                        .append(dateFormat.format(item.startPeriod))
                        .append('\n')
                        .append(getString(R.string.stop_tooltip_desc, item.duration))
                        .toString()
                    )
                    .anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE)
                )?.also { marker ->
                    infoWindow.getInfoContents(marker)
                    out.add(marker)
                }
            }
    }

    /**
     * Picks the pin for the first visible node. It is a start pin only when the visible range
     * begins at the track's first node, otherwise a parking pin, and each has a variant for when
     * events exist at that node. A visible range that starts mid-track and has events gives the
     * parking-with-events pin.
     */
    private fun getFromPin(sections: ItemSections, node: ItemNode): BitmapDescriptor {
        val pin: Bitmap
        when {
            sections.firstNode == sections.firstVisibleNode && sections.hasEventsOnNode(node) ->
                pin = createStartPointWithEventsBitmap()
            sections.firstNode == sections.firstVisibleNode ->
                pin = SLResources.getStartPin(requireContext())
            sections.hasEventsOnNode(node) ->
                pin = createParkingPointWithEventsBitmap()
            else ->
                pin = SLResources.getParkingPin(requireContext())
        }
        return BitmapDescriptorFactory.fromBitmap(pin)
    }

    /**
     * Markers with events get no title or snippet, because onMarkerClick opens the events sheet
     * for them instead of an info window. Their events are looked up by the node's exact
     * coordinates and stored under the marker id.
     */
    private fun showFromPoint(sections: ItemSections, parkingMarkers: MutableList<Marker>, eventMarkers: MutableList<Marker>) {
        val node = sections.firstVisibleNode
        val pin = getFromPin(sections, node)
        var markerOptions = MarkerOptions()
        .position(LatLng(node.lat, node.lng))
        if (!sections.hasEventsOnNode(node)) {
            markerOptions = markerOptions
                .title(resources.getString(R.string.parking_start_point))
                .snippet(dateFormat.format(node.date))
        }
        googleMap.addMarker(markerOptions
            .icon(pin)
            .anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE))
            ?.also { marker ->
                if (sections.hasEventsOnNode(node)) {
                    eventNodesData[marker.id] = sections.eventMap[GeoCoordinate(node.lat, node.lng)].orEmpty()
                    eventMarkers.add(marker)
                } else {
                    parkingMarkers.add(marker)
                }
            }
    }

    /**
     * Mirror of getFromPin for the last visible node: the finish pin is used only when the visible
     * range reaches the track's last node.
     */
    private fun getToPin(sections: ItemSections, node: ItemNode): BitmapDescriptor {
        val pin: Bitmap
        when {
            sections.lastNode == sections.lastVisibleNode && sections.hasEventsOnNode(node) ->
                pin = createEndPointWithEventsBitmap()
            sections.lastNode == sections.lastVisibleNode ->
                pin = SLResources.getFinishPin(requireContext())
            sections.hasEventsOnNode(node) ->
                pin = createParkingPointWithEventsBitmap()
            else ->
                pin = SLResources.getParkingPin(requireContext())
        }
        return BitmapDescriptorFactory.fromBitmap(pin)
    }

    /**
     * Built like showFromPoint, except that the marker always goes into parkingMarkers, and also
     * into eventMarkers when events exist.
     */
    private fun showToPoint(sections: ItemSections, parkingMarkers: MutableList<Marker>, eventMarkers: MutableList<Marker>) {
        val node = sections.lastVisibleNode
        val pin = getToPin(sections, node)
        var markerOptions = MarkerOptions().position(LatLng(node.lat, node.lng))
        if (!sections.hasEventsOnNode(node)) {
            markerOptions = markerOptions
                .title(resources.getString(R.string.parking_end_point))
                .snippet(dateFormat.format(node.date))
        }
        googleMap.addMarker(markerOptions
            .icon(pin)
            .anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE))
            ?.also { marker ->
                if (sections.hasEventsOnNode(node)) {
                    eventNodesData[marker.id] = sections.eventMap[GeoCoordinate(node.lat, node.lng)].orEmpty()
                    eventMarkers.add(marker)
                }
                parkingMarkers.add(marker)
            }
    }

    /**
     * Sets a new PopupAdapter for info windows before adding the two pins.
     */
    private fun showFromToPoints(
        newTrack: ItemSections,
        parkingMarkers: MutableList<Marker>,
        eventMarkers: MutableList<Marker>,
    ) {
        val layoutInflater = requireActivity().layoutInflater

        val popupAdapter = PopupAdapter(layoutInflater)
        googleMap.setInfoWindowAdapter(popupAdapter)

        showFromPoint(newTrack, parkingMarkers, eventMarkers)
        showToPoint(newTrack, parkingMarkers, eventMarkers)
    }

    /**
     * Adds an event marker for each event coordinate except the first and last visible nodes,
     * whose pins already carry their events. Coordinates are compared for exact equality.
     */
    private fun showEventTooltips(
        newTrack: ItemSections,
        eventMarkers: MutableList<Marker>,
    ) {
        for ((key, value) in newTrack.eventMap.entries) {
            if (key != GeoCoordinate(
                    newTrack.firstVisibleNode.lat,
                    newTrack.firstVisibleNode.lng,
                ) &&
                key != GeoCoordinate(
                    newTrack.lastVisibleNode.lat,
                    newTrack.lastVisibleNode.lng,
                )
            ) {
                val bitmap = createEventTooltipBitmap()

                val marker = googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(key.latitude, key.longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE),
                )
                if (marker != null) {
                    eventMarkers.add(marker)
                    eventNodesData[marker.id] = value
                }
            }
        }
    }

    /**
     * Inflates the pin layout and measures it with UNSPECIFIED specs so that it takes its content
     * size before becoming a bitmap. The other bitmap builders below work the same way.
     */
    private fun createStartPointWithEventsBitmap(): Bitmap {
        val binding =
            StartPointWithEventsTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createEndPointWithEventsBitmap(): Bitmap {
        val binding =
            EndPointWithEventsTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createParkingPointWithEventsBitmap(): Bitmap {
        val binding =
            ParkingPointWithEventsTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createStopPointBitmap(): Bitmap {
        val binding =
            StopPointTooltipBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createEventTooltipBitmap(): Bitmap {
        val binding =
            EventTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    /**
     * Adds a speed and time label marker for every node of the section, not only the visible ones,
     * each with its own bitmap.
     */
    private fun showSpeedTooltips(section: ItemSection, speedMarkers: MutableList<Marker>) {
        for (node in section.nodes) {
            val speed = node.speedText
            val time = fullTimeFormat.format(node.date)

            val bitmap = createSpeedTooltipBitmap(SpeedTooltip(speed, time))

            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(node.lat, node.lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE),
            )
            if (marker != null) {
                speedMarkers.add(marker)
            }
        }
    }

    /**
     * Uses an inflater from the context and fills in speed and time before measuring.
     */
    private fun createSpeedTooltipBitmap(tooltip: SpeedTooltip): Bitmap {
        val binding =
            SpeedTooltipLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext(),
                ),
            )

        binding.speed.text = tooltip.speed

        binding.time.text = tooltip.time

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    /**
     * Pins along a multi-section track, with icons decoded once per section. A pin is drawn for
     * the first visible node without events (start pin), the last visible node without events
     * (finish pin) and any other ItemNodeParking (parking pin). All other nodes, and end points
     * with events, are skipped. Nodes are matched to the end points by identity, not by
     * coordinates.
     */
    private fun showParkingNodes(newTrack: ItemSections) {
        val layoutInflater = requireActivity().layoutInflater

        val popupAdapter = PopupAdapter(layoutInflater)
        googleMap.setInfoWindowAdapter(popupAdapter)

        newTrack.items.forEach { sect ->
            val startIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(SLResources.getStartPin(requireContext()))
            val parkingIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(SLResources.getParkingPin(requireContext()))
            val finishIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(SLResources.getFinishPin(requireContext()))

            sect.nodes.forEach { node ->
                // End points with events are drawn elsewhere; ordinary moving nodes get no pin
                if (!(
                        (node === newTrack.firstVisibleNode && newTrack.hasEventsOnNode(node)) ||
                            (
                                node !== newTrack.firstVisibleNode &&
                                    (
                                        (
                                            node === newTrack.lastVisibleNode &&
                                                newTrack.hasEventsOnNode(
                                                    node,
                                                )
                                            ) ||
                                            (node !== newTrack.lastVisibleNode && node !is ItemNodeParking)
                                        )
                                )
                        )
                ) {
                    val icon =
                        if (node === newTrack.firstVisibleNode) {
                            startIcon
                        } else if (node === newTrack.lastVisibleNode) {
                            finishIcon
                        } else {
                            parkingIcon
                        }

                    val title =
                        resources.getString(
                            if (node === newTrack.firstVisibleNode) {
                                R.string.parking_start_point
                            } else if (node === newTrack.lastVisibleNode) {
                                R.string.parking_end_point
                            } else {
                                R.string.parking
                            },
                        )

                    val snippet =
                        if (node === newTrack.firstVisibleNode) {
                            dateFormat.format(node.date)
                        } else if (node === newTrack.lastVisibleNode) {
                            dateFormat.format(node.date)
                        } else if (node is ItemNodeParking) {
                            // The parking snippet is the duration followed by the time period,
                            // joined by a dash. A duration of 135 gives 2 hours and 15 minutes, so
                            // the hours format is used; 45 gives 0 hours and the minutes-only
                            // format.
                            val hours = getHours(node.duration)
                            val min = getMinutes(node.duration)

                            val start = timeFormat.format(node.startPeriod)
                            val end = timeFormat.format(node.endPeriod)

                            val duration =
                                if (hours == 0) {
                                    String.format(
                                        resources.getString(R.string.parking_duration_min),
                                        min,
                                    )
                                } else {
                                    String.format(
                                        resources.getString(R.string.parking_duration_hours),
                                        hours,
                                        min,
                                    )
                                }
                            val period =
                                String.format(
                                    resources.getString(R.string.parking_period),
                                    start,
                                    end,
                                )
                            "$duration-$period"
                        } else {
                            dateFormat.format(node.date)
                        }

                    val marker =
                        googleMap.addMarker(
                            MarkerOptions()
                                .position(LatLng(node.lat, node.lng))
                                .title(title)
                                .snippet(snippet)
                                .icon(icon).anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE),
                        )
                    if (marker != null) {
                        popupAdapter.getInfoContents(marker)

                        parkingMarkers.add(marker)
                    }
                }
            }
        }
    }

    /**
     * Splits the nodes into runs by speed index and draws each run twice. The wider casing is
     * added first and the speed-coloured line after it, so the coloured line lies on top. A
     * section without nodes draws nothing.
     */
    private fun drawSingleSection(
        section: ItemSection,
        routeLines: MutableList<Polyline>,
    ) {
        SLog.d(TAG, "[drawSingleSection]")
        if (section.nodes.isEmpty()) return

        val lineWidth = dpToPx(requireContext(), POLYLINE_WIDTH)
        val casingWidth = dpToPx(requireContext(), OUTLINE_WIDTH)
        val casingColor = OUTLINE_COLOR

        groupBySpeedIndex(section.nodes).forEach { group ->
            val color = getSpeedColor(group.speedIndex)

            val polylineOptions =
                PolylineOptions()
                    .width(lineWidth)
                    .color(color)
                    .geodesic(true)

            val borderLineOptions =
                PolylineOptions()
                    .width(casingWidth)
                    .color(casingColor)
                    .geodesic(true)

            group.nodes.forEach { node ->
                val point = LatLng(
                    node.lat,
                    node.lng,
                )
                polylineOptions.add(point)
                borderLineOptions.add(point)
            }
            routeLines.add(
                googleMap.addPolyline(borderLineOptions),
            )
            routeLines.add(googleMap.addPolyline(polylineOptions))
        }
    }

    /**
     * Draws only sections whose index is in the visible range, each in its own colour. The
     * coloured line starts at the previous section's last node so that adjacent sections join; the
     * casing does not start there. The previous section needs at least one node, because last()
     * throws on an empty list.
     */
    private fun drawMultiSections(
        sections: ItemSections,
        sectionPolyline: MutableList<Polyline>
    ) {
        val lineWidth = requireContext().dpToPx(POLYLINE_WIDTH)
        val casingWidth = requireContext().dpToPx(OUTLINE_WIDTH)
        sections.items.indices.forEach { index ->
            val color = getSectionColor(index)
            val poly = PolylineOptions()
                .width(lineWidth)
                .color(color)
                .geodesic(true)
            val polyBlack = PolylineOptions()
                .width(casingWidth)
                .color(OUTLINE_COLOR)
                .geodesic(true)
            val section = sections.items[index]
            if (index !in sections.visible) return@forEach
            val previous = sections.items.getOrNull(index - 1)
            val previousNodes = previous?.nodes
            (if (previous != null && previousNodes != null) previousNodes.last() else null)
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
        // Centres on the device at ZOOM_LEVEL with the inactive top padding, so the device appears
        // below the middle of the map. The GPS attention message shows when the position is 0,0 or
        // the device has no GPS support.
        val inactiveMapPaddingTop: Int = getInactiveMapPaddingTop()
        val position: CameraPosition = CameraPosition.Builder()
            .target(LatLng(geo.lat, geo.lng))
            .zoom(ZOOM_LEVEL)
            .build()

        binding.noGpsModuleMessage.gpsModuleAttentionContainer.also { view ->
            view.setPadding(0, inactiveMapPaddingTop, 0, 0)
            view.visibility =
                if (geo.lat == 0.0 && geo.lng == 0.0 || !geo.supportGps) View.VISIBLE
                else View.GONE
        }
        setMapPadding()
        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(position)
        )
    }

    /**
     * Padding follows the view model's current state. In the device state it is only the info
     * height. In the inactive state it also includes the top offset and the bottom navigation
     * height. Other states leave the padding unchanged, and nothing happens before the map is
     * ready.
     */
    private fun setMapPadding() {
        if (!::googleMap.isInitialized) return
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
            else -> Unit
        }
    }

    /**
     * A map 1200 px tall gives 600 with controls and 400 without. The value comes from
     * measuredHeight, which is 0 before the first measure.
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
        // The bottom padding equals the info height, so the device is centred above the panel.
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

        // Also leaves room for the track picker below the point.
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
        // Example: LBS view 120 px visible, GPS restored view hidden, LBS layout visible and
        // offline reason 80 px give max(120, 80) = 120. Views that are not yet laid out contribute
        // 0.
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
            // The corners are (maxLat, minLon) and (minLat, maxLon), which span the whole box, and
            // TRACK_POLYLINE_PADDING pixels are kept around it.
            val bounds = LatLngBounds.Builder()
                .include(LatLng(maxLat, minLon))
                .include(LatLng(minLat, maxLon))
                .build()

            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    TRACK_POLYLINE_PADDING
                )
            )
        }
    }

    /**
     * Location counts as available when either the network provider or the GPS provider is
     * enabled.
     */
    private fun isLocationProviderEnabled(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Chooses the icon in this order: the here icon when isHere. For an LBS fix (radius above 0),
     * the downloaded LBS icon if its path is non-empty, else the bundled one. Otherwise, the
     * downloaded GPS icon if set, else the bundled mark. Downloaded files are scaled by the
     * density ratio, and nothing is drawn without a defined position.
     */
    private fun createDeviceMarker(item: ItemDevice) {
        val geo = item.geo as? ItemGeoDefined ?: return
        val deviceLocationIcon = when {
            item.isHere -> BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_tracker_map
            )
            // Only geo.radius decides this branch; the condition does not read mapIcons.
            item.mapIcons.let { geo.radius > 0 } -> if (item.mapIcons.locationLbs.isNotEmpty()) {
                BitmapFactory.decodeFile(item.mapIcons.locationLbs).downscaleIn(
                    requireActivity().getAppComponent().densityProvider.getRatioToClosestDensityType()
                )
            } else {
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_lbs_location_mark
                )
            }
            item.mapIcons.locationGps.isNotEmpty() -> BitmapFactory.decodeFile(item.mapIcons.locationGps).downscaleIn(
                requireActivity().getAppComponent().densityProvider.getRatioToClosestDensityType()
            )
            else -> BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_location_mark
            )
        }
        val markerOptions = MarkerOptions()
            .position(LatLng(geo.lat, geo.lng))
            .icon(BitmapDescriptorFactory.fromBitmap(deviceLocationIcon))
        if (geo.radius > 0) {
            // для LBS маркера центрируем картинку
            markerOptions.anchor(DEFAULT_MARKER_ANCHOR_VALUE, DEFAULT_MARKER_ANCHOR_VALUE)
        }
        deviceMarker = googleMap.addMarker(markerOptions)
        googleMap.setOnInfoWindowClickListener(this)
    }

    /**
     * Switches the map to DevicePopupAdapter, moves the device marker and shows its snippet.
     * Without a device marker only the adapter changes.
     */
    private fun updateInfoWindow(infoWindow: InfoWindow) {
        val inflater = requireActivity().layoutInflater
        val infoWindowAdapter = DevicePopupAdapter(inflater)
        googleMap.setInfoWindowAdapter(infoWindowAdapter)
        deviceMarker?.apply {
            position = LatLng(infoWindow.lat, infoWindow.lng)
            snippet = infoWindow.description
            showInfoWindow()
            infoWindowAdapter.getInfoContents(this)
        }
    }

    @Suppress("MagicNumber")
    private fun createCircleLayer(item: ItemDevice) {
        val geo = item.geo
        val mapType = googleMap.mapType
        // Nothing is drawn for a radius of 0. Both circles share the same centre and radius, and
        // the pulse circle has no stroke. Colours follow the current map type.
        if (geo is ItemGeoDefined && geo.radius != 0) {
            val strokeWidthPx = requireContext().dpToPx(CIRCLE_STROKE_WIDTH)
            val position = LatLng(geo.lat, geo.lng)
            // Negative radii are clamped to 0.
            val radiusMeters = geo.radius.coerceAtLeast(0)
            val circleOptions = CircleOptions().apply {
                center(position)
                radius(radiusMeters.toDouble())
                fillColor(
                    resources.getColor(getCircleFillColorId(mapType))
                )
                strokeColor(
                    resources.getColor(getCircleStrokeColorId(mapType))
                )
                strokeWidth(strokeWidthPx)
            }
            val pulseCircleOptions = CircleOptions().apply {
                center(position)
                radius(radiusMeters.toDouble())
                fillColor(
                    resources.getColor(getCirclePulseFillColorId(mapType))
                )
                strokeWidth(0f)
            }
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

    /**
     * Clears every track overlay; observeDevice calls it when another device is selected.
     */
    private fun removeTrackAndNodes() {
        trackPolylines.removePolylines()
        arrowMarkers.removeMarkers()
        speedNodesMarkers.removeMarkers()
        parkingMarkers.removeMarkers()
        stopMarkers.removeMarkers()
        eventNodesMarkers.removeMarkers()
    }

    /**
     * Copy coordinates
     */

    private fun setCopyCoordinates(latitude: Double, longitude: Double) {
        binding.coordinateType1.text = GeoFormatter.formatDegreeFloat(latitude, longitude)
        binding.coordinateType2.text = GeoFormatter.formatDegreeMinutesSeconds(latitude, longitude)
    }

    /**
     * Copies the degrees-minutes-seconds text and shows a toast. Returns the position, or null
     * with nothing copied when the position is undefined.
     */
    private fun copyCoordinates(): ItemGeoDefined? {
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
        // Opens a chooser for a route to the device. The Google Maps intent is the main target,
        // and two more route intents are listed first through EXTRA_INITIAL_INTENTS. Without a
        // position it does nothing and returns null.
        val geo = device.geo as? ItemGeoDefined
        geo?.run {
            val intent = RouteHelper.createGoogleMapsRoute(lat, lng).createViewIntent()
            val intentYandexMaps =
                RouteHelper.createYandexMapsRoute(lat, lng).createViewIntent()
            val intentYandexNavi =
                RouteHelper.createYandexNaviRoute(lat, lng).createViewIntent()
            val title = requireContext().getString(R.string.navigator_chooser_title)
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

    /**
     * Animates the info layout bottom padding from 0 to the track picker height over
     * ANIMATION_DURATION. Any running padding animation is cancelled first, so two animations
     * never write the padding at once.
     */
    private fun animateUpInfoLayout() {
        infoLayoutAnimator?.cancel()
        infoLayoutAnimator = ValueAnimator.ofInt(0, binding.trackPickerLayout.root.height).apply {
            addUpdateListener { binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int) }
            duration = ANIMATION_DURATION
        }
        infoLayoutAnimator?.start()
    }

    /**
     * Reverse of animateUpInfoLayout: from the picker height down to 0.
     */
    private fun animateDownInfoLayout() {
        infoLayoutAnimator?.cancel()
        infoLayoutAnimator = ValueAnimator.ofInt(binding.trackPickerLayout.root.height, 0).apply {
            addUpdateListener { binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int) }
            duration = ANIMATION_DURATION
        }
        infoLayoutAnimator?.start()
    }

    /**
     * The my-location dot is on only with location permission and an allowed setting, since
     * enabling it without permission throws a SecurityException.
     */
    private fun setUserLocation(isPhoneLocationAllowed: Boolean) {
        if (!::googleMap.isInitialized) return
        googleMap.isMyLocationEnabled =
            hasLocationPermissions(requireContext()) && isPhoneLocationAllowed
    }

    /**
     * The settings button opens the system location settings only while the fragment is still
     * added.
     */
    private fun showLocationCheckDialog() {
        locationSettingsDialog?.dismiss()
        locationSettingsDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(ru.bravania.app.R.string.attention))
            .setMessage(R.string.permission_location_rationale)
            .setPositiveButton(R.string.dialog_settings) { _, _ ->
                activity?.let {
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
        // The last known location can be null, in which case userLocation becomes null.
        userLocation = location
    }

    /**
     * OnMarkerClickListener
     */

    override fun onMarkerClick(marker: Marker): Boolean {
        // Always returns true, so the map skips its default camera move and info window. Clicks on
        // the device marker go to the view model, event markers open the sheet with their stored
        // events, and other markers show their own info window.
        val isDeviceMarker = marker == deviceMarker
        if (isDeviceMarker) {
            viewModel.onCarIconClick()
        } else if (isMarkerFromEventNodes(marker)) {
            val events = eventNodesData[marker.id]
            if (events != null) {
                trackViewModel.showEventsBottomSheet(events)
            }
        } else {
            marker.showInfoWindow()
        }
        return true
    }

    /**
     * Linear scan of eventNodesMarkers using Marker equality.
     */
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
        // Only an arrow marker whose info window is shown reacts. Its stored time selects one
        // minute on either side, and back then returns to the sections: 10:05:30 gives 10:04:30 to
        // 10:06:30.
        val infoMarker = arrowMarkers.firstOrNull { it == marker }
        val show = infoMarker?.isInfoWindowShown == true
        if (!show) return

        val startTime = arrowDate.get(infoMarker?.id)

        if (startTime == null) {
            return
        }
        // Select one minute before and after the arrow's time
        val minute = 60_000L
        val dateStartCropped = Date(startTime - minute)
        val dateEndCropped = Date(startTime + minute)
        trackViewModel.onSpeedDateTimeSelected(dateStartCropped, dateEndCropped, backToSections = true)

    }

    /**
     * An index outside the palette falls back to the first colour rather than wrapping: with 5
     * colours, index 7 gives colour 0.
     */
    private fun getSectionColor(index: Int): Int {
        val safeIndex = if (index >= 0) {
            if (index >= SLResources.getTrackColors(requireContext()).size) 0 else index
        } else 0
        return SLResources.getTrackColors(requireContext())[safeIndex]
    }

    /**
     * Indexes 0, 1 and 2 map to the normal, middle and high speed theme colours; any other index
     * uses normal.
     */
    private fun getSpeedColor(speed: Int): Int {
        val attr = when (speed) {
            0 -> R.attr.normalSpeed
            1 -> R.attr.middleSpeed
            2 -> R.attr.highSpeed
            else -> R.attr.normalSpeed
        }

        return requireContext().getThemeColor(attr)
    }

    /**
     * A custom range chosen in the period picker.
     */
    private fun onPeriodSelected(from: Date, to: Date) {
        trackViewModel.onPeriodSelected(Custom(from, to))
    }

    /**
     * A range chosen in the date-time picker, so backToSections is false, unlike the arrow click.
     */
    private fun onDateTimeSelected(from: Date, to: Date) {
        trackViewModel.onSpeedDateTimeSelected(from, to, backToSections = false)
    }

    private fun onDateTimeCancelled() {

    }

    private fun onPeriodCanceled() {

    }

}
