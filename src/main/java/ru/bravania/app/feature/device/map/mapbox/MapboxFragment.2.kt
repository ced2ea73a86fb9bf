package ru.bravania.app.feature.device.map.mapbox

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.DeviceFeatureViewModelFactory
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.StatusTypeTextProviderImpl
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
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
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.app.feature.device.ui.getBottomSheetCallbackInstance
import ru.bravania.app.mapbox.MapboxUrlsProvider
import ru.bravania.lib.std.mvvm.of

internal class MapboxFragment : Fragment(),
    MapView,
    OnMapReadyCallback,
    MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>,
    PermissionsListener {

    companion object {
        fun newInstance(state: MapState = MapStateInactive) =
            MapboxFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MAP_STATE_KEY, state)
                }
            }

        private const val MAP_STATE_KEY = "map_state"
    }

    private val emptyTrack = ItemSections("", emptyList(), 0.0, 0.0, 0.0, 0.0, 0 .. 0)

    /**
     * SimpleDateFormat is not thread-safe, so these instances should only be used from one thread.
     * The locale is captured once, when the fragment is created.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private val inputCoordinates = DoubleArray(4)
    private val outputCoordinates = DoubleArray(4)

    private lateinit var binding: FragmentMapboxBinding
    private var mapboxMap: MapboxMap? = null
    private var locationComponent: LocationComponent? = null
    /**
     * Created on first access. The last known location is then delivered to this fragment's
     * onSuccess or onFailure.
     */
    private val locationEngine by lazy {
        LocationEngineProvider.getBestLocationEngine(requireContext())
            .apply {
                getLastLocation(this@MapboxFragment)
                requestLocationUpdates(this)
            }
    }
    private var permissionsManager: PermissionsManager? = null
    private var infoWindowViewManager: MarkerViewManager? = null
    private var userLocation: Location? = null

    private lateinit var uiStateViewModel: UiStateViewModel
    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory
    private lateinit var mapboxUrlsProvider: MapboxUrlsProvider
    private lateinit var viewModelFactory: MapViewModelFactory
    private lateinit var trackViewModelFactory: TrackViewModelFactory
    private lateinit var mapSettingsViewModelFactory: MapSettingsViewModelFactory

    private val parkings = arrayListOf<Feature>()
    private val stops = arrayListOf<Feature>()
    private val arrows = arrayListOf<Feature>()
    private val speedNodes = arrayListOf<Feature>()
    private val eventNodes = arrayListOf<Feature>()

    /**
     * requireContext is passed as a reference and only resolved when the dialog is used, so this
     * is safe to construct before attach but not to use before it.
     */
    private val statusDialog = StatusDialog(::requireContext)

    private var onCloseClickListener: MapView.OnCloseClickListener? = null

    /**
     * Every assignment calls onDeviceUpdated, even when the new value equals the old one.
     */
    private var device = ItemDevice()
        set(value) {
            field = value
            onDeviceUpdated()
        }

    private var track = emptyTrack

    private var locationSettingsDialog: Dialog? = null

    /** указывает имеет ли аккаунт хотя бы одно устройство,
     * которое поддерживает работу команд
     * */
    private var hasControls = true
        set(value) {
            // Every assignment calls onCommandsAvailabilityUpdated, even when the value is
            // unchanged.
            field = value
            onCommandsAvailabilityUpdated()
        }

    private var lbsInfoDialog: AlertDialog? = null
    private var trafficScoreMissingDialog: AlertDialog? = null
    private var routeDialog: AlertDialog? = null

    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    private var layersBottomSheet: BottomSheetBehavior<View>? = null

    private lateinit var viewModel: MapViewModel
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    /**
     * Lazy because trackViewModel is only assigned in onActivityCreated; touching this earlier
     * throws UninitializedPropertyAccessException.
     */
    private val eventsBottomSheetCallback by lazy {
        getBottomSheetCallbackInstance(trackViewModel::onEventsBottomSheetHidden)
    }

    /**
     * Lazy for the same reason: viewModel must be assigned first.
     */
    private val layersBottomSheetCallback by lazy {
        getBottomSheetCallbackInstance(viewModel::onLayersBottomSheetHidden)
    }

    /**
     * This default is replaced in onCreate by the value taken from the arguments.
     */
    private var state: MapState = MapStateInactive

    private var infoLayoutAnimator: Animator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement MapView.OnCloseClickListener; any other host fails here
        // with IllegalStateException as soon as the fragment is attached.
        onCloseClickListener = (context as? MapView.OnCloseClickListener)
            ?: error("context must implement MapView.OnCloseClickListener interface")

        // Mapbox is initialised with the access token in onAttach, so it runs before onCreateView
        // inflates the layout that holds the map.
        Mapbox.getInstance(context, resources.getString(ru.bravania.app.R.string.mapbox_access_token))
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 added a typed getSerializable; older versions use the deprecated untyped call
        // with a safe cast. A missing or wrong-typed argument throws, so create this fragment only
        // through newInstance.
        state =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(MAP_STATE_KEY, MapState::class.java)
            } else {
                arguments?.getSerializable(MAP_STATE_KEY) as? MapState
            } ?: error("map state must be provided")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mapbox, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()

        featureViewModelFactory = activity.getDeviceFeatureComponent().viewModelFactory

        // UiStateViewModel and MapSettingsViewModel are scoped to the activity, so they are shared
        // with its other fragments. MapViewModel and TrackViewModel below are scoped to this
        // fragment.
        uiStateViewModel = featureViewModelFactory.of(activity).get(UiStateViewModel::class.java)

        // The component is built with the state read in onCreate. Both providers get the
        // application context so they never hold on to the activity.
        val mapViewComponent = activity.getDeviceFeatureComponent()
            .mapboxViewComponent
            .mapState(state)
            .dayNameProvider(DayNameProviderImpl(requireContext().applicationContext))
            .statusTypeTextProvider(StatusTypeTextProviderImpl(requireContext().applicationContext))
            .build()

        mapboxUrlsProvider = mapViewComponent.mapboxUrlsProvider

        viewModelFactory = mapViewComponent.viewModelFactory

        viewModel = viewModelFactory.of(this).get(MapViewModel::class.java)

        trackViewModelFactory = activity.getDeviceFeatureComponent()
            .trackViewComponent
            .build()
            .trackViewModelFactory

        trackViewModel = trackViewModelFactory.of(this).get(TrackViewModel::class.java)

        mapSettingsViewModelFactory = activity.getDeviceFeatureComponent()
            .mapSettingsViewComponent
            .build()
            .mapSettingsViewModelFactory

        mapSettingsViewModel = mapSettingsViewModelFactory.of(activity).get(MapSettingsViewModel::class.java)

        // All view models must be assigned before they are bound and before the observers below
        // start.
        binding.viewModel = viewModel
        binding.mapSettingsViewModel = mapSettingsViewModel
        binding.trackViewModel = trackViewModel
        binding.uiStateViewModel = uiStateViewModel

        observeCommandsAvailability()
        observeUnits()
        observePhoneLocation()
        observeEventListEmpty()
        observeEventBottomSheetVisibility()
        observeLayersBottomSheetVisibility()
        observeProgress()
        observeOfflineReasonBarHeight()
        // The safe call skips this step when the menu has no theme item.
        binding.toolbar.menu.findItem(R.id.action_map_theme)?.isVisible = true
    }

    override fun onMapOverlayClick() {
        viewModel.onMapOverlayClick()
    }

    override fun onBackPressed(): Boolean {
        val prevPeriod = track.prevPeriod
        // While speed tooltips are shown for a period that has a previous one, back returns to
        // that previous period and consumes the event. Otherwise the view model decides whether
        // back is handled.
        return if (prevPeriod != null && track.drawSpeedTooltips) {
            trackViewModel.onPeriodSelected(prevPeriod)
            true
        } else {
            viewModel.onBackPressed()
        }
    }

}
