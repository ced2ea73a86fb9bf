package ru.bravania.app.feature.device.map.google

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
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.R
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

class GoogleMapFragment : Fragment(), MapView, OnMapReadyCallback,
    GoogleMap.OnMapClickListener, OnSuccessListener<Location?>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    companion object {

        private const val KEY_MAP_STATE = "map_state"

        /**
         * The state travels in the arguments Bundle, so it survives fragment recreation. Without
         * an argument the map starts inactive.
         */
        fun newInstance(state: MapState = MapStateInactive) = GoogleMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_MAP_STATE, state)
            }
        }
    }

    private lateinit var viewModelFactory: MapViewModelFactory
    internal lateinit var viewModel: MapViewModel
    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory
    private lateinit var uiStateViewModel: UiStateViewModel
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var trackViewModelFactory: TrackViewModelFactory

    private lateinit var binding: FragmentGoogleMapBinding

    /**
     * SimpleDateFormat is not thread-safe; these per-fragment instances should stay on one thread.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private lateinit var onCloseClickListener: MapView.OnCloseClickListener
    private var deviceMarker: Marker? = null
    private var deviceCircle: Circle? = null
    private var pulseCircle: Circle? = null
    private var googleMap: GoogleMap? = null
    private var infoLayoutAnimator: Animator? = null
    private var locationSettingsDialog: Dialog? = null
    private var device: ItemDevice = ItemDevice()

    private var hasControls = true
    private lateinit var mapSettingsViewModelFactory: MapSettingsViewModelFactory
    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    private var state: MapState = MapStateInactive
    internal var userLocation: Location? = null
    /**
     * Placeholder until a real track arrives. No coordinates, zero totals, and a sections range
     * holding only 0.
     */
    private val emptyTrack = ItemSections(
            deviceId = "",
            coordinates = emptyList(),
            duration = 0.0,
            distance = 0.0,
            speedAvg = 0.0,
            speedMax = 0.0,
            sections = 0..0,
    )
    private var track: ItemSections = emptyTrack

    /**
     * Creating the client also registers this fragment for the last known location, so the first
     * access of this property starts that request. onSuccess may receive null when no location is
     * cached.
     */
    private val locationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
                .also { it.lastLocation.addOnSuccessListener(this) }
    }

    // Track
    private val trackPolylines = mutableListOf<Polyline>()
    private val parkingMarkers = mutableListOf<Marker>()
    private val stopMarkers = mutableListOf<Marker>()
    private val arrowMarkers = mutableListOf<Marker>()
    private val arrowDate = mutableMapOf<String, Long>()
    private val speedNodesMarkers = mutableListOf<Marker>()
    private val eventNodesMarkers = mutableListOf<Marker>()
    private val eventNodesData = mutableMapOf<String, List<ItemHistory>>()
    /**
     * The context is resolved only when the dialog needs it. requireContext throws if the fragment
     * is detached by then.
     */
    private val statusDialog = StatusDialog { requireContext() }
    /**
     * With PUBLICATION, concurrent first accesses may each build a callback, but only the first
     * stored one is used.
     */
    private val locationCallback by lazy(LazyThreadSafetyMode.PUBLICATION) { GoogleMapLocationCallback(this) }
    private var lbsInfoDialog: AlertDialog? = null
    private var routeDialog: AlertDialog? = null
    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Reads trackViewModel on first access, so this must not be touched before onActivityCreated,
     * or the lateinit read throws.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback by lazy {
        val model = trackViewModel
        getBottomSheetCallbackInstance { BottomSheetTrackCallback(model) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the close listener. Any other host fails here at attach time,
        // not later on the first close click.
        onCloseClickListener = context as? MapView.OnCloseClickListener
                ?: error("context must implement MapView.OnCloseClickListener interface")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = arguments?.run {
            // API 33 adds a typed getSerializable. Older versions use the untyped call with a safe
            // cast. Missing arguments or a value of another type both end in
            // IllegalStateException.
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
        // Needed so LiveData-bound views in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        featureViewModelFactory = getDeviceFeatureComponent(activity).viewModelFactory
        // UI state is also activity-scoped and shared across the device feature screens.
        uiStateViewModel = featureViewModelFactory.of(activity).get(UiStateViewModel::class.java)
        // The state read in onCreate is passed into the component, so the MapViewModel is built
        // with it.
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
        // Scoped to the activity, so map settings are shared with other fragments of the same
        // activity. The map and track models are scoped to this fragment.
        mapSettingsViewModel = mapSettingsViewModelFactory.of(requireActivity())
                .get(MapSettingsViewModel::class.java)

        // The binding comes from onCreateView, which runs before this method, so the models can be
        // attached here.
        binding.viewModel = viewModel
        binding.trackViewModel = trackViewModel
        binding.mapSettingsViewModel = mapSettingsViewModel
        binding.uiStateViewModel = uiStateViewModel

        // These observers need the view models above, so they run last.
        observeCommandsAvailability()
        observeUnits()
    }

}
