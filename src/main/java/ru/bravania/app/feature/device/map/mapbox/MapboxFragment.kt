/*
 * Drives a Mapbox map screen with three display modes: inactive, a single device, and a recorded
 * track. It rebuilds GeoJSON sources and layers whenever MapViewModel, TrackViewModel,
 * MapSettingsViewModel and UiStateViewModel publish LiveData. Setup runs in a fixed order:
 * onAttach initializes Mapbox, onCreate reads the MapState argument, onActivityCreated obtains the
 * view models and starts the observers that need no map, onViewCreated wires the views and
 * requests the map, and onMapReady stores mapboxMap and starts the observers that touch it. The
 * theme observer loads a style, and its callback registers icons, adds the traffic and parking
 * layers and then notifies the view models. Drawing a track clears the shared feature lists and
 * every "section-"/"node-" layer and source before refilling them, and map clicks query rendered
 * features layer by layer in a fixed priority.
 */
package ru.bravania.app.feature.device.map.mapbox

import android.content.res.Resources
import java.text.DateFormat
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.map.model.ItemMapThemeType
import ru.bravania.app.feature.device.map.model.ItemNodeParking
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
import android.widget.LinearLayout
import androidx.core.view.isVisible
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
import java.io.Serializable
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.ui.hide
import ru.bravania.app.feature.device.ui.show
import ru.bravania.lib.std.android.showShortToast
import android.os.Looper
import android.view.animation.AnimationUtils
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import ru.bravania.app.feature.device.map.model.ItemPhoneLocation
import ru.bravania.app.mapbox.getParkingsLayer
import android.view.View.GONE
import android.view.View.VISIBLE
import android.graphics.BitmapFactory
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.gte
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.lt
import com.mapbox.mapboxsdk.style.expressions.Expression.lte
import com.mapbox.mapboxsdk.style.expressions.Expression.switchCase
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.style.sources.VectorSource
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.map.model.ItemGeo
import ru.bravania.app.feature.device.map.model.MapIcons
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.app.feature.device.map.view.animateHide
import ru.bravania.app.mapbox.addParkingsLayer
import ru.bravania.app.util.downscaleIn
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.history.ItemHistoryDescription
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionError
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSource
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSourceError
import ru.bravania.sdk.history.domain.model.EventGroup
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.turf.TurfTransformation as TurfTransformationSupport
import java.util.ArrayList
import ru.bravania.app.feature.device.common.SymbolGenerator
import ru.bravania.app.feature.device.databinding.EndPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.EventTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.InfoWindowLayoutBinding
import ru.bravania.app.feature.device.databinding.ParkingPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.SpeedTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StartPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StopPointTooltipBinding
import ru.bravania.app.feature.device.map.InfoWindow
import ru.bravania.app.feature.device.map.SpeedInfoWindow
import ru.bravania.app.feature.device.map.SpeedTooltip
import ru.bravania.app.feature.device.map.StopInfoWindow
import ru.bravania.app.feature.device.map.model.ItemNodeStop
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.sdk.common.geo.GeoCoordinate
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.RenderMode
import ru.bravania.app.feature.device.utils.RouteHelper
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showLongToast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.view.doOnLayout
import kotlin.math.atan2
import ru.bravania.app.feature.device.map.GeoFormatter
import ru.bravania.app.feature.device.model.Custom

private const val TAG = "MapboxFragment"

// Ключи для свойств состояния источников данных
private const val PROPERTY_IMAGE = "image"
/**
 * These values match the literal feature property keys that the fragment writes and later reads
 * back, such as "title", "subtitle" and "description" on node features and the
 * "eventCount"/"eventId" prefixes on event features.
 */
private const val PROPERTY_TITLE = "title"
private const val PROPERTY_DESCRIPTION = "description"
private const val PROPERTY_TIME = "time"
private const val PROPERTY_SPEED = "speed"
private const val PROPERTY_SPEED_UNIT = "speedUnit"
private const val PROPERTY_HEADING = "heading"
private const val PROPERTY_EVENT_GROUP = "eventGroup"
private const val PROPERTY_EVENT_ID = "eventId"
private const val PROPERTY_EVENT_TIME = "eventTime"
private const val PROPERTY_EVENT_TYPE = "eventType"
private const val PROPERTY_EVENT_DATE = "eventDate"
private const val PROPERTY_EVENT_SOURCE = "eventSource"
private const val PROPERTY_EVENT_DESCRIPTION = "eventDescription"
private const val PROPERTY_EVENT_COUNT = "eventCount"
private const val PROPERTY_EVENT_ERROR = "eventError"
private const val PROPERTY_SUBTITLE = "subtitle"

// Идентификаторы иконок на карте
private const val NODE_ICON_ID = "node-point"
/**
 * Image ids under which bitmaps are registered with the style. SymbolLayers reference them either
 * directly or through the per-feature "image" property.
 */
private const val START_NODE_ICON_ID = "node-point-start"
private const val END_NODE_ICON_ID = "node-point-end"
private const val STOP_NODE_ICON_ID = "node-point-stop"
private const val EVENT_NODE_ICON_ID = "node-point-event"
private const val SPEED_NODE_ICON_ID = "node-point-speed"
private const val START_NODE_WITH_EVENTS_ICON_ID = "node-point-start-events"
private const val END_NODE_WITH_EVENTS_ICON_ID = "node-point-end-events"
private const val PARKING_NODE_WITH_EVENTS_ICON_ID = "node-point-parking-events"
private const val CAR_MARKER_ICON = "car_maker_icon"
private const val CAR_MARKER_ICON_HERE = "car_maker_icon_here"
private const val CAR_MARKER_LBS_ICON = "car_maker_lbs_icon"
private const val ARROW_ICON_ID = "node-point-arrow"
private const val INFO_WINDOW_ICON_ID = "info-window-icon"
/**
 * Zero x/y offset passed to iconOffset by the stop, parking, arrow, speed and event symbol layers,
 * so those icons sit exactly on their anchor point.
 */
internal val DEFAULT_MAP_ICON_OFFSET: Array<Float> = arrayOf(0f, 0f)
/**
 * minLines for the info window subtitle. Stop windows reserve two lines because showStopNodes
 * builds their subtitle as the start date, a newline, then the duration text.
 */
private const val STOP_INFO_WINDOW_MIN_LINES = 2
private const val DEFAULT_INFO_WINDOW_MIN_LINES = 1

// Идентификаторы слоёв на карте
private const val NODE_LAYER_ID = "node-layer"
/**
 * Every one of these ids begins with "node-layer", so the prefix loops in the state methods and in
 * removeTrackAndNodes hide or remove them along with the parking layer.
 */
private const val STOP_NODE_LAYER_ID = "node-layer-stop"
private const val SPEED_NODE_LAYER_ID = "node-layer-speed"
private const val EVENT_NODE_LAYER_ID = "node-layer-event"
private const val ARROW_LAYER_ID = "node-layer-arrow"
private const val INFO_WINDOW_LAYER_ID = "info-window-layer"
private const val CAR_MARKER_LAYER = "car_maker_layer"
private const val CIRCLE_LAYER = "circle-layer"
private const val CIRCLE_LAYER_LINE = "circle-layer-line"
private const val CIRCLE_PULSE_LAYER = "circle-pulse-layer"
private const val SECTION_LAYER = "section-layer"
private const val TRAFFIC_LAYER_ID = "traffic"
/**
 * addTrafficLayer inserts the traffic line layer directly above the style layer that has this id.
 */
private const val TRAFFIC_BELOW_LAYER_ID = "highway-name-path"

// Идентификаторы источников данных для представления на карте
private const val INFO_WINDOW_SOURCE_ID = "info-window-source"
private const val CAR_MARKER_SOURCE = "car_maker_source"
private const val CIRCLE_SOURCE = "circle-source"
private const val CIRCLE_PULSE_SOURCE = "circle-pulse-source"
private const val SECTION_SOURCE = "section-source"
private const val NODE_SOURCE_ID = "node-source"
private const val STOP_NODE_SOURCE_ID = "node-source-stop"
private const val SPEED_NODE_SOURCE_ID = "node-source-speed"
private const val EVENT_NODE_SOURCE_ID = "node-source-event"
private const val ARROW_SOURCE_ID = "node-source-arrow"
/**
 * The traffic source and the traffic layer share one id string. Sources and layers are looked up
 * through separate getSource/getLayer registries, so the two do not collide.
 */
private const val TRAFFIC_SOURCE_ID = "traffic"


// Идентификатор слоя и источника данных трафика
private const val TRAFFIC_SOURCE_LAYER = "traffic_tiles"
private const val TRAFFIC_WEIGHT_KEY = "weight"
private const val TRACK_OUTLINE_COLOR = 0x44444444
private const val TRAFFIC_COLOR_0 = "#47a315"
private const val TRAFFIC_COLOR_1 = "#75090b"
private const val TRAFFIC_COLOR_2 = "#F5500F"
private const val TRAFFIC_COLOR_3 = "#FFCC00"
private const val TRAFFIC_COLOR_4 = "#47a315"
private const val TRAFFIC_COLOR_DEFAULT = "#a7a7a7"
/**
 * Thresholds for the traffic colour switchCase in addTrafficLayer. A weight of 0 or less takes
 * colour 0, below 0.1 takes colour 1, below 0.33 takes colour 2, below 0.5 takes colour 3, and 0.5
 * or more takes colour 4. For example, weight 0.2 fails the first two tests and takes colour 2.
 */
private const val TRAFFIC_WEIGHT_0 = 0f
private const val TRAFFIC_WEIGHT_1 = 0.1F
private const val TRAFFIC_WEIGHT_2 = 0.33f
private const val TRAFFIC_WEIGHT_3 = 0.5f
private const val TRAFFIC_TILEJSON_VERSION = "3.0.0"
/**
 * Read in pairs as zoom/width stops of a linear interpolation: zoom 10 gives width 2 and zoom 18
 * gives width 5. At zoom 14, halfway between the stops, the width is 2 + 3 × 0.5 = 3.5.
 */
private const val TRAFFIC_LINE_WIDTH_0 = 10
private const val TRAFFIC_LINE_WIDTH_1 = 2
private const val TRAFFIC_LINE_WIDTH_2 = 18
private const val TRAFFIC_LINE_WIDTH_3 = 5
/**
 * Passed to BottomMarginDecoration for the event history list in onViewCreated.
 */
private const val HISTORY_ITEMS_MARGIN_BOTTOM = 96

// Другие технические значения
private const val TRAFFIC_LINE_OPACITY = 0.8f
/**
 * Each track segment is drawn twice from one source: an outline layer 8 wide and a coloured layer
 * 4 wide above it. That leaves 2 units of outline visible on each side of the colour.
 */
private const val TRACK_WIDTH = 4f
private const val TRACK_OUTLINE_WIDTH = 8f
/**
 * Padding around track bounds in animateCameraToSection. The bottom side also adds the track
 * picker height, so a 300 px picker gives bottom padding 465.
 */
private const val TRACK_PADDING = 165
/**
 * The location request asks for an update every 1000 ms and allows the engine to batch results for
 * up to 5000 ms.
 */
private const val MAX_WAIT_TIME_MILLIS = 5000L
private const val LOCATION_UPDATES_INTERVAL = 1000L
private const val CIRCLE_STROKE_WIDTH = 3.0f
/**
 * Zoom 13 is used for approximate positions (radius > 0) so their accuracy circle fits on screen.
 * Zoom 14 is used for exact positions and is also the cap when fitting a track.
 */
private const val CAMERA_PRECISION_ZOOM = 13.0
private const val CAMERA_ZOOM = 14.0
private const val CAMERA_MOVE_DURATION = 1500
private const val CAMERA_ANIMATION_DURATION = 350
private const val ANIMATION_DURATION_350 = 350L

/**
 * Passed to both pickers as their month limit.
 */
private const val MONTH_LIMIT = 3
/**
 * Used to group arrows by whole minutes in addArrowFeature and to build a ±1 minute window when a
 * speed info window is clicked.
 */
private const val ONE_MINUTE_IN_MS = 60 * 1000
private const val HOUR_IN_MINUTES = 60
private const val HISTORY_ITEM_MARGIN_START = 75f

// Элементы данных
private const val MAP_STATE = "map_state"

/**
 * Integer hours in a duration of minutes. For example, 135 gives 2; any value below 60, including
 * a negative one, gives 0.
 */
private fun getHours(duration: Int) = if (duration >= HOUR_IN_MINUTES) duration / HOUR_IN_MINUTES else 0

/**
 * Minutes left after whole hours. For example, 135 gives 15; any value below 60 is returned
 * unchanged.
 */
private fun getMinutes(duration: Int) = if (duration >= HOUR_IN_MINUTES) duration - getHours(duration) * HOUR_IN_MINUTES else duration

/**
 * node.duration is treated as minutes. Below one hour only the minutes format is used (45 gives
 * minutes 45); otherwise hours and minutes are formatted together (135 gives 2 and 15).
 */
internal fun Resources.getDuration(node: ItemNodeParking): String {
    val hours = getHours(node.duration)
    val minutes = getMinutes(node.duration)
    return if (hours == 0) {
        String.format(getString(R.string.parking_duration_min), minutes)
    } else {
        String.format(getString(R.string.parking_duration_hours), hours, minutes)
    }
}

/**
 * Formats the parking's start and end instants with the caller's format, which is HH:mm from the
 * fragment, into the parking period string.
 */
internal fun Resources.getDescription(node: ItemNodeParking, timeFormat: DateFormat): String {
    val startTime = timeFormat.format(node.startPeriod)
    val endTime = timeFormat.format(node.endPeriod)
    return String.format(getString(R.string.parking_period), startTime, endTime)
}

/**
 * The when is exhaustive over ItemMapThemeType, so a new theme type needs a branch here and in the
 * two functions below.
 */
internal fun getCircleStrokeColorId(theme: ItemMapThemeType): Int {
    return when (theme) {
        ItemMapThemeType.LIGHT_THEME -> R.color.accuracy_circle_stroke_color
        ItemMapThemeType.DARK_THEME -> R.color.accuracy_circle_dark_stroke_color
    }
}

internal fun getCircleFillColorId(theme: ItemMapThemeType): Int {
    return when (theme) {
        ItemMapThemeType.LIGHT_THEME -> R.color.accuracy_circle_fill_color
        ItemMapThemeType.DARK_THEME -> R.color.accuracy_circle_dark_fill_color
    }
}

internal fun getCirclePulseFillColorId(theme: ItemMapThemeType): Int {
    return when (theme) {
        ItemMapThemeType.LIGHT_THEME -> R.color.accuracy_circle_pulse_fill_color
        ItemMapThemeType.DARK_THEME -> R.color.accuracy_circle_dark_pulse_fill_color
    }
}


/**
 * Map screen that wires the toolbar, the bottom sheets and the picker results to the view models,
 * and receives Mapbox map, click, location and permission callbacks.
 */
// Map screen on top of Mapbox, bound to the map, track, settings and UI state view models.
internal class MapboxFragment : Fragment(),
    MapView,
    OnMapReadyCallback,
    MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>,
    PermissionsListener {
    /**
     * newInstance is the only shown way to set arguments. onCreate fails if MAP_STATE_KEY is
     * absent or holds something other than a MapState.
     */
    companion object {
        /**
         * The state goes through putSerializable, so every MapState subtype has to be
         * Serializable.
         */
        fun newInstance(state: MapState = MapStateInactive) =
            MapboxFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MAP_STATE_KEY, state)
                }
            }

        private const val MAP_STATE_KEY = "map_state"

        /**
         * Inside the class body these companion names win over the top-level constants of the same
         * name, so changing a top-level copy does not affect code in this class.
         */
        private const val TAG = "MapboxFragment"

        private const val TRAFFIC_LAYER_ID: String = "traffic"

        private const val INFO_WINDOW_SOURCE_ID = "info-window-source"

        private const val INFO_WINDOW_ICON_ID = "info-window-icon"

        private const val INFO_WINDOW_LAYER_ID = "info-window-layer"

        private const val CIRCLE_SOURCE_ID = "circle-source"

        private const val CIRCLE_PULSE_SOURCE_ID = "circle-pulse-source"

        private const val CIRCLE_LAYER_ID = "circle-layer"

        private const val CIRCLE_LAYER_LINE_ID = "circle-layer-line"

        private const val CIRCLE_PULSE_LAYER_ID = "circle-pulse-layer"

        private const val CAR_MAKER_SOURCE = "car_maker_source"

        private const val CAR_MAKER_LAYER = "car_maker_layer"

        private const val CAR_MAKER_ICON = "car_maker_icon"

        private const val CAR_MAKER_LBS_ICON = "car_maker_lbs_icon"

        private const val CAR_MAKER_ICON_HERE = "car_maker_icon_here"

        /**
         * Offset of the info window icon. A negative y moves the bubble 50 upward, so it floats
         * above the clicked point instead of covering it.
         */
        private const val MAKER_OFFSET_X = 0f

        private const val MAKER_OFFSET_Y = -50f

        private const val NODE_PARKING_SOURCE = "node-source"

        private const val NODE_PARKING_LAYER = "node-layer"

        private const val NODE_STOP_SOURCE = "node-source-stop"

        private const val NODE_STOP_LAYER = "node-layer-stop"

        private const val NODE_POINT_STOP_IMAGE_NAME = "node-point-stop"

        // Sources
        const val NODE_SOURCE_ID = "node-source"

        const val NODE_SOURCE_ID_ARROW = "node-source-arrow"

        /**
         * Used as a prefix. Track sources are named "section-source-<section id>" or
         * "section-source-<start node id>-<end node id>", which removeTrackAndNodes removes by
         * prefix match.
         */
        const val SECTIONS_SOURCE_ID = "section-source"

        // Layers
        const val START_NODE_LAYER_ID = "node-layer"

        const val START_NODE_LAYER_ID_ARROW = "node-layer-arrow"

        /**
         * Used as a prefix for the outline layer. The coloured layer above it gets the same id
         * with "1" appended.
         */
        const val SECTIONS_LAYER_ID = "section-layer"

    }

    /**
     * Sentinel for "no track". showTrack and showStateActiveTrack draw nothing when items is
     * empty, and observeSections and observeDevice reset to this value.
     */
    private val emptyTrack = ItemSections("", emptyList(), 0.0, 0.0, 0.0, 0.0, 0 .. 0)

    /**
     * Formats start, end and stop subtitles using the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * Scratch buffers reused by degreesBetweenNodes. Input is lat1, lng1, lat2, lng2 and output is
     * the screen x1, y1, x2, y2, and both are overwritten on every call.
     */
    private val inputCoordinates = DoubleArray(4)

    private val outputCoordinates = DoubleArray(4)

    private lateinit var binding: FragmentMapboxBinding

    /**
     * Assigned only in onMapReady. Every observer that reads it is registered after that
     * assignment, because reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mapboxMap: MapboxMap

    private var locationComponent: LocationComponent? = null

    /**
     * Created on first access. Location results are requested separately through
     * requestLocationUpdates.
     */
    private val locationEngine by lazy {
        // requireContext() throws when the fragment is detached, so the first access has to happen
        // while attached. onDestroyView also reads this property, which creates the engine if
        // nothing used it before.
        LocationEngineProvider.getBestLocationEngine(requireContext())
    }

    /**
     * Assigned only by setLocationComponentEnabled when location permission is missing.
     * onRequestPermissionsResult reads it, so it has to be set before a permission result arrives.
     */
    private lateinit var permissionsManager: PermissionsManager

    private var infoWindowViewManager: MarkerViewManager? = null

    /**
     * Filled by onSuccess and from the location component's last known location.
     * animateCameraToUser does nothing while it is null.
     */
    private var userLocation: Location? = null

    private lateinit var uiStateViewModel: UiStateViewModel

    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory

    private lateinit var mapboxUrlsProvider: MapboxUrlsProvider

    private lateinit var viewModelFactory: MapViewModelFactory

    private lateinit var trackViewModelFactory: TrackViewModelFactory

    private lateinit var mapSettingsViewModelFactory: MapSettingsViewModelFactory

    /**
     * Feature lists filled while drawing a track and cleared together by removeTrackAndNodes.
     * arrows, stops, parkings, speedNodes and eventNodes each become one GeoJSON source in
     * showTrack.
     */
    private val parkings = arrayListOf<Feature>()

    private val stops = arrayListOf<Feature>()

    private val arrows = arrayListOf<Feature>()

    private val speedNodes = arrayListOf<Feature>()

    private val eventNodes = arrayListOf<Feature>()

    /**
     * Takes a reference to requireContext instead of a Context, so the context is resolved only
     * when a dialog is shown.
     */
    private val statusDialog = StatusDialog(::requireContext)

    /**
     * Taken from the host context in onAttach. The navigation button uses it when the view model
     * does not handle the close itself.
     */
    private lateinit var onCloseClickListener: MapView.OnCloseClickListener

    /**
     * The last device applied by observeDevice. Its id and geo are compared with each new emission
     * to decide camera moves and LBS notices.
     */
    private var device = ItemDevice()

    /**
     * The last sections received from TrackViewModel, stored even when not drawn so
     * showStateActiveTrack and onBackPressed can use them later.
     */
    private var track = emptyTrack

    private var locationSettingsDialog: Dialog? = null

    /** указывает имеет ли аккаунт хотя бы одно устройство,
     * которое поддерживает работу команд
     * */
    private var hasControls = true

    /**
     * Dialog references are kept so the previous instance can be dismissed before a new one is
     * shown, and so onPause/onStop can close them.
     */
    private var lbsInfoDialog: AlertDialog? = null

    private var trafficScoreMissingDialog: AlertDialog? = null

    private var routeDialog: AlertDialog? = null

    private var eventsBottomSheet: BottomSheetBehavior<View>? = null

    private var layersBottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Internal rather than private because MoreDetailedClickAction calls into it.
     */
    internal lateinit var viewModel: MapViewModel

    private lateinit var trackViewModel: TrackViewModel

    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    /**
     * Created lazily on the first onStart, after onActivityCreated has set trackViewModel. The
     * same instance is added in onStart and removed in onStop.
     */
    private val eventsBottomSheetCallback by lazy {
        getBottomSheetCallbackInstance(HideEventsBottomSheetFunction(trackViewModel))
    }

    private val layersBottomSheetCallback by lazy {
        getBottomSheetCallbackInstance(HideLayersBottomSheetFunction(viewModel))
    }

    /**
     * Starts as MapStateInactive, is replaced from arguments in onCreate, and is updated by
     * observeState only after a state has been applied to a loaded style.
     */
    private var state: MapState = MapStateInactive

    /**
     * The running padding animation of the info layout. It is cancelled before a new one starts so
     * two animators never write padding at the same time.
     */
    private var infoLayoutAnimator: Animator? = null

    /**
     * The host must implement OnCloseClickListener, otherwise error() throws
     * IllegalStateException. Mapbox.getInstance runs here, before onCreateView inflates the map
     * view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        onCloseClickListener = (context as? MapView.OnCloseClickListener)
            ?: error("context must implement MapView.OnCloseClickListener interface")

        Mapbox.getInstance(context, resources.getString(ru.bravania.app.R.string.mapbox_access_token))
    }

    /**
     * From TIRAMISU onward the typed getSerializable overload is used; older versions use the
     * untyped call plus a safe cast. Either way a null result throws.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        state =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(MAP_STATE_KEY, MapState::class.java)
            } else {
                arguments?.getSerializable(MAP_STATE_KEY) as? MapState
            } ?: error("map state must be provided")
    }

    /**
     * lifecycleOwner is set so the LiveData bound in the layout updates with the fragment's
     * lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mapbox, container, false)
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * Runs after onViewCreated, so the binding and the inflated toolbar menu already exist. The
     * map component receives the current MapState, which becomes the view model's starting state.
     * MapViewModel and TrackViewModel are requested with the fragment, while UiStateViewModel and
     * MapSettingsViewModel are requested with the activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()

        featureViewModelFactory = activity.getDeviceFeatureComponent().viewModelFactory

        uiStateViewModel = featureViewModelFactory.of(activity).get(UiStateViewModel::class.java)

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

        binding.viewModel = viewModel
        binding.mapSettingsViewModel = mapSettingsViewModel
        binding.trackViewModel = trackViewModel
        binding.uiStateViewModel = uiStateViewModel

        // These observers touch only views and view models. The map-dependent observers wait for
        // onMapReady.
        observeCommandsAvailability()
        observeUnits()
        observePhoneLocation()
        observeEventListEmpty()
        observeEventBottomSheetVisibility()
        observeLayersBottomSheetVisibility()
        observeProgress()
        observeOfflineReasonBarHeight()
        // The menu was inflated in onViewCreated, so the item can be found here and shown.
        binding.toolbar.menu.findItem(R.id.action_map_theme)?.isVisible = true
    }

    override fun onMapOverlayClick() {
        viewModel.onMapOverlayClick()
    }

    /**
     * While a zoomed-in speed view is drawn (drawSpeedTooltips) and a previous period exists, back
     * returns to that period and consumes the press. Otherwise MapViewModel decides.
     */
    override fun onBackPressed(): Boolean {
        val prevPeriod = track.prevPeriod
        return if (prevPeriod != null && track.drawSpeedTooltips) {
            trackViewModel.onPeriodSelected(prevPeriod)
            true
        } else {
            viewModel.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventsAdapter = HistoryAdapter()
        binding.eventHistoryLayout.recyclerView.apply {
            adapter = eventsAdapter
            addItemDecoration(
                BottomDividerDecoration(
                    requireContext(),
                    HISTORY_ITEM_MARGIN_START,
                )
            )
            addItemDecoration(BottomMarginDecoration(requireContext(), HISTORY_ITEMS_MARGIN_BOTTOM))
            addItemDecoration(DateDecoration(requireContext()))
        }
        eventsBottomSheet = BottomSheetBehavior.from(binding.eventHistoryLayout.root)
        // The event list height is fixed to half the screen height, so a 2000 px tall display
        // gives a 1000 px list.
        binding.eventHistoryLayout.recyclerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.heightPixels / 2,
        )
        binding.eventHistoryLayout.hideEvents.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
        }
        layersBottomSheet = BottomSheetBehavior.from(binding.layersPickerLayout.root)
        binding.layersPickerLayout.hideLayers.setOnClickListener {
            viewModel.hideLayersBottomSheet()
        }

        // Moves the camera only when a network or GPS provider is on. Otherwise it offers the
        // location settings dialog.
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
            val geo = device!!.geo
            // The camera moves only for a defined position; an undefined geo leaves the camera
            // where it is.
            if (geo is ItemGeoDefined) {
                animateCameraToDevice(geo)
            }
        }
        binding.period.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            // Both pickers are opened on parentFragmentManager, the same manager whose "date" and
            // "period" result listeners are registered below.
            PeriodPickerDialogFragment.open(parentFragmentManager, MONTH_LIMIT)
        }
        binding.speedTime.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            DateTimePickerDialogFragment.open(parentFragmentManager, MONTH_LIMIT)
        }
        binding.routeToCar.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            createRouteToCar()
        }
        binding.copyCoordinates.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            copyCoordinates()
        }
        binding.lbsInfoView.setOnClickListener {
            trackViewModel.hideEventsBottomSheet()
            lbsInfoDialog?.dismiss()
            // Any earlier LBS dialog is dismissed first, so repeated taps never stack dialogs.
            lbsInfoDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.lbs_info)
                .setMessage(R.string.lbs_info_message)
                .setPositiveButton(ru.bravania.app.R.string.close, null)
                .show()
        }
        binding.toolbar.setNavigationOnClickListener {
            // MapViewModel gets the first chance to handle close. Only when it returns false does
            // the host close the map.
            if (!viewModel.onMapCloseClick()) {
                onCloseClickListener.onMapCloseClick(this)
            }
        }
        binding.toolbar.inflateMenu(R.menu.configuration_menu)
        // Returns true for every item, so menu clicks never propagate further.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_dark_theme -> viewModel.setMapTheme(ItemMapThemeType.DARK_THEME)
                R.id.action_light_theme -> viewModel.setMapTheme(ItemMapThemeType.LIGHT_THEME)
                R.id.action_map_settings -> viewModel.onMapSettingsClick()
            }
            true
        }
        binding.trackPickerLayout.trackPicker.addOnLayoutChangeListener { v, _, top, _, _, _, oldTop, _, _ ->
            SLog.d("MapboxFragment", "[onTrackPickerLayoutChange] isVisible: %s, top: %s, oldTop: %s", v.isVisible, top, oldTop)
            // When the picker's top edge moves, its height changed, so the info layout's bottom
            // padding is animated to match.
            if (top != oldTop) {
                animateUpInfoLayout()
            }
        }
        binding.infoLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMapLogoPadding(uiStateViewModel.offlineReasonBarHeight.value ?: 0)
        }

        parentFragmentManager.setFragmentResultListener(
            "date", viewLifecycleOwner
        ) { _, b ->
            val selectedPeriod = if (Build.VERSION.SDK_INT >= 33) {
                b.getParcelable("selectedDate", ItemSelectedPeriod::class.java)
            } else {
                b.getParcelable<ItemSelectedPeriod>("selectedDate")
            }
            if (selectedPeriod != null) {
                if (selectedPeriod is ItemSelectedPeriodImpl) {
                    onDateTimeSelected(selectedPeriod.beginDate, selectedPeriod.endDate)
                } else if (selectedPeriod is ItemSelectedPeriodEmpty) {
                    onDateTimeCancelled()
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "period", viewLifecycleOwner
        ) { _, b ->
            val selectedPeriod = if (Build.VERSION.SDK_INT >= 33) {
                b.getParcelable("selectedPeriod", ItemSelectedPeriod::class.java)
            } else {
                b.getParcelable<ItemSelectedPeriod>("selectedPeriod")
            }
            if (selectedPeriod != null) {
                if (selectedPeriod is ItemSelectedPeriodImpl) {
                    onPeriodSelected(selectedPeriod.beginDate, selectedPeriod.endDate)
                } else if (selectedPeriod is ItemSelectedPeriodEmpty) {
                    onPeriodCanceled()
                }
            }
        }
        // Each layer row notifies MapViewModel of a layer click and toggles the matching setting.
        // The map layer changes only through the settings observers.
        binding.layersPickerLayout.trafficLayout.setOnClickListener {
            viewModel.onLayerClick()
            mapSettingsViewModel.onTrafficClick()
        }
        binding.layersPickerLayout.parkingsLayout.setOnClickListener {
            viewModel.onLayerClick()
            mapSettingsViewModel.onParkingsClick()
        }

        // onMapReady runs later, and nothing before it may touch mapboxMap.
        binding.mapboxView.getMapAsync(this)
    }

    private fun observeState() {
        // Applies a state only once the style is loaded; with no style the emission is dropped and
        // state keeps its old value. Any non-track state first dismisses the track view, and state
        // is assigned last, after the matching show method has run.
        viewModel.mapState.observe(viewLifecycleOwner) { newState ->
            val style = mapboxMap.style
            if (style != null) {
                SLog.d("MapboxFragment", "[observeState] newState: %s", newState)
                val isTrack = newState is MapStateActiveTrack
                if (!isTrack) trackViewModel.onTrackViewDismissed()
                when {
                    newState is MapStateActiveDevice -> showStateActiveDevice(newState, style)
                    isTrack -> showStateActiveTrack(style)
                    newState is MapStateInactive -> showStateInactive(style)
                }
                state = newState
            } else {
                SLog.w("MapboxFragment", "[observeState] rejected (style is null)")
            }
        }
    }

    private fun observeStatusInfoRequest() {
        // hasControls is read when the dialog asks for it, so it reflects the latest value from
        // isControlAvailable.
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
        // The two handlers differ only in whether the location engine has been started before;
        // both turn the setting off when permission is missing.
        mapSettingsViewModel.phoneLocation.observe(viewLifecycleOwner) { phoneLocation ->
            if (phoneLocation.locationEngineInitialized) {
                onLocationEngineInitialized(phoneLocation)
            } else {
                onLocationEngineNotInitialized(phoneLocation)
            }
        }
    }

    private fun observeEventListEmpty() {
        // Every emission shows the toast, including a repeated one.
        trackViewModel.onEventListEmpty.observe(viewLifecycleOwner) {
            showShortToast(R.string.track_no_events_message)
        }
    }

    private fun observeEventBottomSheetVisibility() {
        // The track picker anchor is hidden while the events sheet is up so the two do not
        // overlap.
        trackViewModel.eventsBottomSheetVisible.observe(viewLifecycleOwner) { visible ->
            binding.trackPickerAnchorView.visibility = if (visible) View.GONE else View.VISIBLE
            if (visible == true) {
                eventsBottomSheet?.show()
            } else {
                eventsBottomSheet?.hide()
            }

        }
    }

    private fun observeLayersBottomSheetVisibility() {
        // The anchor comes back only when the layers sheet closes in an active map state; when
        // inactive it stays hidden.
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
        // The progress dialog lives in childFragmentManager, so it belongs to this fragment.
        viewModel.isProgressShown.observe(viewLifecycleOwner) { visible ->
            if (visible == true) {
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

    /**
     * Posting the relayout moves it out of the current layout pass, which matters because this is
     * also called from a layout change listener.
     */
    private fun updateMapLogoPadding(offlineReasonBarHeight: Int) {
        val padding = calculateMapLogoPadding(offlineReasonBarHeight)
        binding.starlineMapsLogoWrapper.apply {
            setPadding(0, 0, 0, padding)
            post { requestLayout() }
        }
    }

    private fun observeTraffic() {
        // The traffic layer and the traffic score panel are switched together.
        mapSettingsViewModel.trafficEnabled.observe(viewLifecycleOwner) { enabled ->
            setTrafficLayerVisible(enabled)
            binding.trafficScoreLayout.isVisible = enabled
        }
    }

    private fun observeParkings() {
        mapSettingsViewModel.parkingsEnabled.observe(viewLifecycleOwner) { enabled ->
            setParkingsLayerVisible(enabled)
        }
    }

    /**
     * The offline bar height minus the taller visible notice, never negative. For example, bar 120
     * with an 80 px LBS notice gives 40, and bar 50 with the same notice gives 0.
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

    /**
     * Nothing happens when the style or the "traffic" layer is missing, for example before the
     * style has loaded.
     */
    private fun setTrafficLayerVisible(visible: Boolean) {
        val visibility = if (visible) {
            Property.VISIBLE
        } else Property.NONE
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

    /**
     * With location enabled and permitted, updates are re-registered unless already requested;
     * removing first avoids a second registration of this callback. Without permission the setting
     * is switched off, and with location disabled updates are removed.
     */
    private fun onLocationEngineInitialized(phoneLocation: ItemPhoneLocation) {
        val locationEngine = locationEngine
        when {
            phoneLocation.phoneLocationEnabled -> {
                if (PermissionsManager.areLocationPermissionsGranted(requireContext())) {
                    if (phoneLocation.locationUpdatesRequested) {
                        SLog.w(TAG, "[onLocationEngineInitialized] location updates already requested")
                    } else {
                        removeLocationUpdates(locationEngine)
                        requestLocationUpdates(locationEngine)
                    }
                } else {
                    SLog.w(TAG, "[onLocationEngineInitialized] location permissions not granted")
                    mapSettingsViewModel.setPhoneLocationValue(false)
                }
            }
            else -> {
                removeLocationUpdates(locationEngine)
                SLog.w(TAG, "[onLocationEngineInitialized] phone location is disabled")
            }
        }
    }

    /**
     * The first start of the engine: when enabled, permitted and not yet requested, updates are
     * requested and the engine is marked initialized so later emissions take the other branch.
     */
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
                                requestLocationUpdates(locationEngine)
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

    /**
     * getLastLocation reports a cached fix right away through onSuccess, then periodic updates
     * arrive on the main looper. Callers check location permission before calling this.
     */
    private fun requestLocationUpdates(locationEngine: LocationEngine) {
        locationEngine.getLastLocation(this)
        locationEngine.requestLocationUpdates(createLocationRequest(), this, Looper.getMainLooper())
        mapSettingsViewModel.setLocationUpdatesRequested(true)
    }

    private fun removeLocationUpdates(locationEngine: LocationEngine) {
        locationEngine.removeLocationUpdates(this)
        mapSettingsViewModel.setLocationUpdatesRequested(false)
    }

    /**
     * High-accuracy priority with a 1 s interval; MAX_WAIT_TIME_MILLIS lets the engine deliver
     * results batched up to 5 s apart.
     */
    private fun createLocationRequest(): LocationEngineRequest {
        return LocationEngineRequest.Builder(LOCATION_UPDATES_INTERVAL)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(MAX_WAIT_TIME_MILLIS)
            .build()
    }

    private fun showStateInactive(style: Style) {
        val itemGeoDefined = device.geo as? ItemGeoDefined

        // Matching by prefix hides every track and node layer at once, including per-section
        // layers whose ids end in section or node ids.
        style.layers.forEach {
            if (it.id.startsWith("section-layer") || it.id.startsWith("node-layer")) {
                it.setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }

        style.getLayer("node-layer-stop")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("node-layer-arrow")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("node-layer-speed")?.setProperties(PropertyFactory.visibility(Property.NONE))
        style.getLayer("node-layer-event")?.setProperties(PropertyFactory.visibility(Property.NONE))

        // Traffic and parking visibility go back to the saved settings, because the track state
        // had forced both off.
        mapSettingsViewModel.trafficEnabled.value?.let {
            setTrafficLayerVisible(it)
        }

        mapSettingsViewModel.parkingsEnabled.value?.let {
            setParkingsLayerVisible(it)
        }

        val horizontalPadding = 0
        val bottomPadding = resources.getDimensionPixelSize(
            ru.bravania.app.R.dimen.design_bottom_navigation_height
        )
        binding.lbsInfoLayout.setPadding(0, 0, 0, bottomPadding)
        // In the inactive state the camera uses the offset variant so the device is not covered by
        // the bottom panels.
        if (itemGeoDefined != null) {
            animateCameraToDeviceWithOffset(itemGeoDefined, CAMERA_ANIMATION_DURATION)
        }

        binding.lbsInfoLayout.isVisible = true
        binding.lbsInfoLayout.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)

        // The inactive state hides every map action button and the track picker.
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

    /**
     * Redraws the stored track. With exactly one visible section the camera fits that section's
     * bounds, otherwise it fits the whole track. An empty track only changes the views.
     */
    private fun showStateActiveTrack(style: Style) {
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)
        animateUpInfoLayout()

        if (track.items.isNotEmpty()) {
            val visibleItems = track.visibleItems

            showTrack(track)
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
            // The slide-in animation runs only when the picker was hidden, so repeated track
            // states do not replay it.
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

        // Device overlays, traffic and parkings are hidden while a track is shown, whatever the
        // saved settings are.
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

        setLocationComponentEnabled(style, false)
    }

    /**
     * Shows one device. When the card actions are visible, the layers sheet is hidden and the car
     * info panel slides in; otherwise the panel slides out. The camera centers on a defined
     * position, the device layers are shown, and the track layers and picker are hidden.
     */
    private fun showStateActiveDevice(newState: MapStateActiveDevice, style: Style) {
        val geo = device.geo

        // LBS
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)
        animateDownInfoLayout()

        // The anchor is visible only when actions are hidden and the layers sheet is known to be
        // closed; a null sheet state counts as open and hides it.
        binding.trackPickerAnchorView.visibility =
            if (newState.isActionsVisible || viewModel.layersBottomSheetVisible.value != false)
                GONE else VISIBLE

        binding.layers.visibility = if (newState.isActionsVisible) GONE else VISIBLE

        if (newState.isActionsVisible) {
            // The anchor is hidden again when the sheet's hide completes.
            layersBottomSheet?.hide { binding.trackPickerAnchorView.visibility = GONE }
            showCarInfo()
        } else hideCarInfo()

        if (geo is ItemGeoDefined)
            animateCameraToDevice(geo, CAMERA_ANIMATION_DURATION)

        // Traffic
        val trafficEnabled = mapSettingsViewModel.trafficEnabled.value ?: false
        binding.trafficScoreLayout.visibility = if (trafficEnabled) VISIBLE else GONE

        // Action views
        binding.findCar.visibility = VISIBLE
        // The "find me" button depends on the state's phone location flag, while "find car" is
        // always shown here.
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
        // The slide-out animation runs only if the picker is currently visible.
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
        // A loaded style is required, otherwise the emission is dropped. A null track clears
        // sections and resets to emptyTrack. A real track is drawn only in the track state but is
        // always stored, so entering that state later can draw it.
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
        // In the track state the new device is stored but the marker is not redrawn, so the track
        // view is not disturbed. Later emissions compare against this stored value.
        viewModel.device.observe(viewLifecycleOwner) { device ->
            if (mapboxMap.style == null) {
                SLog.w("MapboxFragment", "[observeDevice] rejected (style is null)")
                return@observe
            } else {
                if (state is MapStateActiveTrack) {
                    SLog.w("MapboxFragment", "[observeDevice] rejected (state is ActiveTrack)")
                    this.device = device
                    return@observe
                }
                SLog.v("MapboxFragment", "[observeDevice] device: %s", device)

                val geo = device.geo
                val oldGeo = this.device.geo

                // A different device id with a defined position clears any drawn track and moves
                // the camera to the new device, with the offset variant in the inactive state.
                if (this.device.id != device.id) {
                    if (geo is ItemGeoDefined) {
                        trackViewModel.goneSections()
                        this.track = emptyTrack
                        removeTrackAndNodes()
                        if (state is MapStateInactive) animateCameraToDeviceWithOffset(geo)
                        else animateCameraToDevice(geo)
                    }
                }

                // For the same device the camera follows only in the inactive state and only when
                // the position changed.
                if (state is MapStateInactive) {
                    if (this.device.id == device.id && oldGeo != geo && geo is ItemGeoDefined)
                        animateCameraToDeviceWithOffset(geo)
                }

                // Runs before this.device is replaced, so handleGeo still sees the previous geo.
                handleGeo(oldGeo, geo)

                // createDeviceMarker returns early while a marker layer exists, so the old marker
                // and circle are removed before being rebuilt for every emission.
                removeDeviceMarker()
                removeDeviceCircleLayer()
                createDeviceMarker(device)
                createCircleLayer(device)

                (geo as? ItemGeoDefined)?.let { setCopyCoordinates(it.lat, it.lng) }
                this.device = device
            }
        }
    }

    private fun observeInfoWindow() {
        // A null value removes the info window and any other value replaces it.
        viewModel.infoWindow.observe(viewLifecycleOwner) { infoWindow ->
            if (infoWindow == null) removeInfoWindow()
            else showInfoWindow(infoWindow)
        }
    }

    private fun observeMapTheme() {
        // Setting a style removes the sources and layers added at runtime. setMapStyle's load
        // callback adds the base ones again and notifies the view models.
        viewModel.mapTheme.observe(viewLifecycleOwner) { mapTheme ->
            val styleUrl = when (mapTheme.themeType) {
                ItemMapThemeType.LIGHT_THEME -> mapboxUrlsProvider.defaultThemeStyleUrl
                ItemMapThemeType.DARK_THEME -> mapboxUrlsProvider.darkThemeStyleUrl
            }
            setMapStyle(styleUrl, mapTheme.mapIcons)
        }
    }

    // Shows the LBS notice while the position is approximate and briefly shows
    // the GPS-restored notice when an approximate position becomes exact again.
    private fun handleGeo(oldGeo: ItemGeo?, newGeo: ItemGeo?) {
        SLog.d("MapboxFragment", "[handleGeo] geo: %s", newGeo)
        // An unchanged geo leaves both notices as they are.
        if (newGeo == oldGeo) {
            return
        }
        // An undefined position also leaves the notices untouched.
        if (newGeo !is ItemGeoDefined) {
            return
        }
        // For example, radius 500 shows the LBS notice. Old radius 500 followed by new radius 0
        // shows the GPS-restored notice, which then animates away. Radius 0 after radius 0 hides
        // both.
        if (newGeo.radius > 0) {
            binding.lbsInfoView.visibility = View.VISIBLE
            binding.gpsRestoredView.visibility = View.GONE
        } else if (newGeo.radius == 0 && oldGeo is ItemGeoDefined && oldGeo.radius > 0) {
            binding.lbsInfoView.visibility = View.GONE
            binding.gpsRestoredView.visibility = View.VISIBLE
            binding.gpsRestoredView.animateHide()
        } else if (newGeo.radius == 0) {
            binding.lbsInfoView.visibility = View.GONE
            binding.gpsRestoredView.visibility = View.GONE
        }
    }

    /**
     * mapboxMap is assigned before the observers are registered because their callbacks read it.
     * The camera idle listener asks for traffic data around the current camera center after each
     * move.
     */
    override fun onMapReady(map: MapboxMap) {
        map.addOnMapClickListener(this)
        map.addOnCameraIdleListener {
            viewModel.updateTrafficData(mapboxMap.cameraPosition.target)
        }
        mapboxMap = map
        mapboxSettings()
        observeMapTheme()
        observeDevice()
        observeInfoWindow()
        observeSections()
        observeState()
        observeStatusInfoRequest()
        observeTraffic()
        observeParkings()
    }

    /**
     * Rotate gestures are disabled, so north stays up and the screen angles computed for arrows
     * keep matching the map.
     */
    private fun mapboxSettings() {
        mapboxMap.uiSettings.isAttributionEnabled = false
        mapboxMap.uiSettings.isLogoEnabled = false
        mapboxMap.uiSettings.isRotateGesturesEnabled = false
    }

    /**
     * Images are registered before any layer that references them by id. The two device icons come
     * from the theme's file paths when set, scaled to the screen density, and fall back to bundled
     * drawables otherwise. The traffic and parking layers come next, then the three view models
     * are told the style is ready.
     */
    private fun setMapStyle(url: String, mapIcons: MapIcons) {
        mapboxMap.setStyle(Style.Builder().fromUri(url)) { style ->
            SLog.d("MapboxFragment", "onMapReady style: %s", style)
            style.addImages(
                hashMapOf(
                    "car_maker_icon" to (
                        if (mapIcons.locationGps.isEmpty()) {
                            BitmapFactory.decodeResource(
                                resources, R.drawable.ic_location_mark
                            )
                        } else {
                            BitmapFactory.decodeFile(mapIcons.locationGps).downscaleIn(
                                requireActivity().appComponent.densityProvider.getRatioToClosestDensityType()
                            )
                        }
                        ),
                    "car_maker_lbs_icon" to (
                        if (mapIcons.locationLbs.isEmpty()) {
                            BitmapFactory.decodeResource(
                                resources, R.drawable.ic_lbs_location_mark
                            )
                        } else {
                            BitmapFactory.decodeFile(mapIcons.locationLbs).downscaleIn(
                                requireActivity().appComponent.densityProvider.getRatioToClosestDensityType()
                            )
                        }
                        ),
                    "car_maker_icon_here" to BitmapFactory.decodeResource(
                        resources, R.drawable.ic_tracker_map
                    ),
                    "node-point" to SLResources.getParkingPin(requireContext()),
                    "node-point-start" to SLResources.getStartPin(requireContext()),
                    "node-point-end" to SLResources.getFinishPin(requireContext()),
                    "node-point-arrow" to SLResources.getArrow(requireContext().resources),
                    "node-point-stop" to createStopPointBitmap()
                )
            )
            addTrafficLayer(style)
            style.addParkingsLayer(mapboxUrlsProvider.parkingsLayerTilesUrl)
            mapSettingsViewModel.onStyleLoaded()
            viewModel.onStyleLoaded()
            trackViewModel.onStyleLoaded()
        }
    }

    /**
     * The vector source is marked volatile so its tiles are not kept in the tile cache. The layer
     * starts visible, and the settings and state methods toggle it afterwards.
     */
    private fun addTrafficLayer(style: Style) {
        val tileSet = TileSet("3.0.0", mapboxUrlsProvider.trafficLayerTilesUrl)
        val source = VectorSource(TRAFFIC_LAYER_ID, tileSet)
        source.isVolatile = true
        val lineLayer = LineLayer(TRAFFIC_LAYER_ID, TRAFFIC_LAYER_ID)
        lineLayer.sourceLayer = "traffic_tiles"
        // Colour is chosen by the "weight" property through the thresholds described at the weight
        // constants, with the last literal as the fallback. Width interpolates between the zoom
        // stops given by the width constants.
        lineLayer.setProperties(
            visibility(Property.VISIBLE),
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_JOIN_ROUND),
            lineOpacity(TRAFFIC_LINE_OPACITY),
            lineColor(
                switchCase(
                    lte(get("weight"), literal(TRAFFIC_WEIGHT_0)),
                    literal("#47a315"),
                    lt(get("weight"), literal(TRAFFIC_WEIGHT_1)),
                    literal("#75090b"),
                    lt(get("weight"), literal(TRAFFIC_WEIGHT_2)),
                    literal("#F5500F"),
                    lt(get("weight"), literal(TRAFFIC_WEIGHT_3)),
                    literal("#FFCC00"),
                    gte(get("weight"), literal(TRAFFIC_WEIGHT_3)),
                    literal("#47a315"),
                    literal("#a7a7a7")
                )
            ),
            lineWidth(
                interpolate(
                    linear(), zoom(),
                    literal(TRAFFIC_LINE_WIDTH_0),
                    literal(TRAFFIC_LINE_WIDTH_1),
                    literal(TRAFFIC_LINE_WIDTH_2),
                    literal(TRAFFIC_LINE_WIDTH_3)
                )
            )
        )
        style.addSource(source)
        // The traffic lines are inserted above the style layer "highway-name-path".
        style.addLayerAbove(lineLayer, "highway-name-path")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded so the map view can restore its camera and state.
        binding.mapboxView.onSaveInstanceState(outState)
    }

    /**
     * Hits are checked in a fixed priority: car marker, info window, event tooltip, arrow, stop,
     * then parking. The first match is handled and consumes the click. Only a click that hits none
     * of them reaches the generic map handler and returns false.
     */
    override fun onMapClick(point: LatLng): Boolean {
        val screenPoint = mapboxMap.projection.toScreenLocation(point)
        val carFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint, "car_maker_layer"
        )
        if (carFeatures.isNotEmpty()) {
            // A tap on the car marker selects the car and refreshes its info window.
            viewModel.onCarIconClick()
            viewModel.onUpdateInfoWindow()
            return true
        }
        val infoWindowFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint, "info-window-layer"
        )
        if (infoWindowFeatures.isNotEmpty()) {
            val feature = infoWindowFeatures.firstOrNull()
                ?: error("no feature in features: $infoWindowFeatures")
            // Only speed info windows carry "time". Clicking one requests the speed view for one
            // minute either side, so T becomes T − 60000 to T + 60000 ms, with the true flag.
            val time = feature.getNumberProperty("time")?.toLong()
            if (time != null) {
                trackViewModel.onSpeedDateTimeSelected(
                    Date(time - ONE_MINUTE_IN_MS),
                    Date(time + ONE_MINUTE_IN_MS),
                    true
                )
            }
            return true
        }

        val layerEventFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint,
            "node-layer-event"
        )
        if (layerEventFeatures.isNotEmpty()) {
            val feature = layerEventFeatures.firstOrNull()
                ?: error("no feature in features: $layerEventFeatures")
            // Event features store their events in flattened properties, rebuilt here by
            // mapboxPropertyToEvents.
            val events = mapboxPropertyToEvents(feature)
            trackViewModel.showEventsBottomSheet(events)
            return true
        }

        val layerArrowFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint,
            "node-layer-arrow"
        )
        if (layerArrowFeatures.isNotEmpty()) {
            val feature = layerArrowFeatures.firstOrNull()
                ?: error("no feature in features: $layerArrowFeatures")
            // Properties written by addArrowFeature are sent back to the view model. speedUnit
            // holds the UnitType enum name, so valueOf restores it.
            val point = feature.geometry() as? Point
                ?: error("no geometry from feature: $layerArrowFeatures")
            val title = feature.getStringProperty("title")
            val subtitle = feature.getStringProperty("subtitle")
            val description = feature.getStringProperty("description")
            viewModel.onSpeedInfoClick(
                title,
                subtitle,
                description,
                point.latitude(),
                point.longitude(),
                feature.getNumberProperty("speed").toInt(),
                UnitType.valueOf(feature.getStringProperty("speedUnit")),
                feature.getNumberProperty("time").toLong()
            )
            return true
        }

        val layerStopFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint,
            "node-layer-stop"
        )
        if (layerStopFeatures.isNotEmpty()) {
            val feature = layerStopFeatures.firstOrNull()
                ?: error("no feature in features: $layerStopFeatures")
            val point = feature.geometry() as? Point
                ?: error("no geometry from feature: $layerStopFeatures")
            // Stop features carry the title, subtitle and description written in showStopNodes.
            val title = feature.getStringProperty("title")
            val subtitle = feature.getStringProperty("subtitle")
            val description = feature.getStringProperty("description")
            viewModel.onStopIconClick(
                title, subtitle, description, point.latitude(), point.longitude()
            )
            return true
        }

        // This query matches only the layer named exactly "node-layer", which holds start, end and
        // parking features.
        val layerParkingFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint,
            "node-layer"
        )
        // An empty-map click also closes both bottom sheets.
        if (layerParkingFeatures.isEmpty()) {
            viewModel.onMapClick()
            trackViewModel.hideEventsBottomSheet()
            viewModel.hideLayersBottomSheet()
            return false
        }

        val feature = layerParkingFeatures.firstOrNull()
            ?: error("no feature in features: $layerParkingFeatures")
        val point = feature.geometry() as? Point
            ?: error("no geometry from feature: $feature")
        val title = feature.getStringProperty("title")
        val subtitle = feature.getStringProperty("subtitle")
        val description = feature.getStringProperty("description")
        viewModel.onParkingIconClick(
            title, subtitle, description, point.latitude(), point.longitude()
        )
        return true
    }

    /**
     * Reverses eventsToMapboxProperty. The "image" value is the icon id used as the key suffix, so
     * icon "node-point-start-events" with two events gives eventCount_node-point-start-events = 2,
     * and per-event keys such as eventId_node-point-start-events_0 and
     * eventId_node-point-start-events_1.
     */
    private fun mapboxPropertyToEvents(feature: Feature): List<ItemHistory> {
        //Get image property, used as the key of the event properties
        val group = feature.getStringProperty("image")
        //Get count of events
        val eventCount = feature.getNumberProperty("eventCount_$group").toInt()
        //Convert feature to event list
        val events = mutableListOf<ItemHistory>()
        for (index in 0 until eventCount) {
            val eventId = feature.getNumberProperty("eventId_${group}_$index")
                .toInt()
            val eventTime =
                feature.getStringProperty("eventTime_${group}_$index")
            val eventDescription =
                feature.getStringProperty("eventDescription_${group}_$index")
            val eventGroup = EventGroup.valueOf(
                feature.getStringProperty("eventGroup_${group}_$index")
            )
            val eventDate =
                feature.getNumberProperty("eventDate_${group}_$index")
                    .toLong()

            // eventType holds the class simpleName written by eventsToMapboxProperty; only the
            // error and source variants read the extra keys.
            val eventItem = when (val eventType = feature.getStringProperty("eventType_${group}_$index")) {
                ItemHistoryDescription::class.simpleName -> ItemHistoryDescription(
                    id = eventId,
                    time = eventTime,
                    description = eventDescription,
                    type = eventGroup,
                    date = Date(eventDate)
                )
                ItemHistoryDescriptionError::class.simpleName -> ItemHistoryDescriptionError(
                    id = eventId,
                    time = eventTime,
                    description = eventDescription,
                    error = feature.getStringProperty("eventError_${group}_$index"),
                    type = eventGroup,
                    date = Date(eventDate)
                )
                ItemHistoryDescriptionSource::class.simpleName -> ItemHistoryDescriptionSource(
                    id = eventId,
                    time = eventTime,
                    description = eventDescription,
                    source = feature.getStringProperty("eventSource_${group}_$index"),
                    type = eventGroup,
                    date = Date(eventDate)
                )
                ItemHistoryDescriptionSourceError::class.simpleName -> ItemHistoryDescriptionSourceError(
                    id = eventId,
                    time = eventTime,
                    description = eventDescription,
                    source = feature.getStringProperty("eventSource_${group}_$index"),
                    error = feature.getStringProperty("eventError_${group}_$index"),
                    type = eventGroup,
                    date = Date(eventDate)
                    )
                else -> error("Invalid PROPERTY_EVENT_TYPE: ${eventType::class.simpleName}")
            }
            events.add(eventItem)
        }
        return events
    }

    /**
     * The bottom sheet callbacks are added here and removed in onStop, so they never accumulate
     * across start/stop cycles.
     */
    override fun onStart() {
        super.onStart()
        binding.mapboxView.onStart()
        eventsBottomSheet?.addBottomSheetCallback(eventsBottomSheetCallback)
        layersBottomSheet?.addBottomSheetCallback(layersBottomSheetCallback)
    }

    override fun onStop() {
        super.onStop()
        // The route dialog is dismissed in onStop; the other dialogs are dismissed in onPause.
        routeDialog?.dismiss()
        binding.mapboxView.onStop()
        eventsBottomSheet?.removeBottomSheetCallback(eventsBottomSheetCallback)
        layersBottomSheet?.removeBottomSheetCallback(layersBottomSheetCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.mapboxView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapboxView.onPause()
        locationSettingsDialog?.dismiss()
        lbsInfoDialog?.dismiss()
        statusDialog.dismiss()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapboxView.onLowMemory()
    }

    /**
     * Stops location updates that reference this fragment as callback, then destroys the marker
     * view manager and the map view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeLocationUpdates(locationEngine)
        infoWindowViewManager?.onDestroy()
        binding.mapboxView.onDestroy()
    }

    /**
     * Does nothing while the marker layer exists, so callers remove it first. The icon is the
     * "here" icon when isHere is set, the LBS icon for radius > 0, and the GPS icon otherwise. The
     * anchor is the center for approximate positions and the bottom for the pin.
     */
    private fun createDeviceMarker(item: ItemDevice) {
        val style = mapboxMap.style ?: throw IllegalStateException("mapBox style is null")
        if (style.getLayer(CAR_MAKER_LAYER) != null) return
        val geo = item.geo
        if (geo !is ItemGeoDefined) return

        val iconId = when {
            item.isHere -> CAR_MAKER_ICON_HERE
            geo.radius > 0 -> CAR_MAKER_LBS_ICON
            else -> CAR_MAKER_ICON
        }

        val source = GeoJsonSource(
            CAR_MAKER_SOURCE,
            FeatureCollection.fromFeature(
                Feature.fromGeometry(
                    Point.fromLngLat(
                        geo.lng,
                        geo.lat
                    )
                )
            )
        )
        style.addSource(source)

        val layer = SymbolLayer(CAR_MAKER_LAYER, CAR_MAKER_SOURCE)
            .withProperties(
                PropertyFactory.iconImage(iconId),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAnchor(if (geo.radius > 0) "center" else "bottom"),
                PropertyFactory.visibility(Property.VISIBLE)
            )
        style.addLayer(layer)
    }

    /**
     * Only approximate positions (radius > 0) get circles. A polygon of radius metres gets a fill
     * and an outline, plus a fill at half radius: radius 400 gives 400 m and 200 m circles. All
     * three are inserted below the car marker layer, which therefore has to exist first.
     */
    private fun createCircleLayer(item: ItemDevice) {
        val style = mapboxMap.style ?: throw IllegalStateException("mapBox style is null")
        val theme = getMapTheme()

        val geo = item.geo
        if (geo !is ItemGeoDefined) return
        if (geo.radius == 0) return

        val circleRadius = geo.radius.coerceAtLeast(0).toDouble()

        val sourceCircle: Geometry = TurfTransformationSupport.circle(
            Point.fromLngLat(geo.lng, geo.lat),
            circleRadius, "meters"
        )
        style.addSource(GeoJsonSource(CIRCLE_SOURCE_ID, sourceCircle))

        val circleFillLayer = FillLayer(CIRCLE_LAYER_ID, CIRCLE_SOURCE_ID)
        circleFillLayer.withProperties(
            PropertyFactory.fillColor(resources.getColor(getCircleFillColorId(theme))),
            PropertyFactory.circleStrokeColor(resources.getColor(getCircleStrokeColorId(theme)))
        )
        style.addLayerBelow(circleFillLayer, CAR_MAKER_LAYER)

        val circleLineLayer = LineLayer(CIRCLE_LAYER_LINE_ID, CIRCLE_SOURCE_ID)
        circleLineLayer.withProperties(
            PropertyFactory.lineColor(resources.getColor(getCircleStrokeColorId(theme))),
            PropertyFactory.lineWidth(CIRCLE_STROKE_WIDTH)
        )
        style.addLayerBelow(circleLineLayer, CAR_MAKER_LAYER)

        val sourcePulseCircle: Geometry = TurfTransformationSupport.circle(
            Point.fromLngLat(geo.lng, geo.lat),
            circleRadius / 2, "meters"
        )
        style.addSource(GeoJsonSource(CIRCLE_PULSE_SOURCE_ID, sourcePulseCircle))

        val circlePulseLayer = FillLayer(CIRCLE_PULSE_LAYER_ID, CIRCLE_PULSE_SOURCE_ID)
        circlePulseLayer.withProperties(
            PropertyFactory.fillColor(resources.getColor(getCirclePulseFillColorId(theme))),
            PropertyFactory.circleStrokeColor(resources.getColor(getCircleStrokeColorId(theme)))
        )
        style.addLayerBelow(circlePulseLayer, CAR_MAKER_LAYER)
    }

    /**
     * Any style URI other than the dark theme URL, including no style, counts as the light theme.
     */
    private fun getMapTheme(): ItemMapThemeType {
        val style = mapboxMap.style?.uri
        return if (style == mapboxUrlsProvider.darkThemeStyleUrl)
            ItemMapThemeType.DARK_THEME
        else
            ItemMapThemeType.LIGHT_THEME
    }

    /**
     * Layers are removed before their source because a source still used by a layer cannot be
     * removed.
     */
    private fun removeDeviceCircleLayer() {
        mapboxMap.style?.removeLayer(CIRCLE_LAYER_ID)
        mapboxMap.style?.removeLayer(CIRCLE_LAYER_LINE_ID)
        mapboxMap.style?.removeSource(CIRCLE_SOURCE_ID)

        mapboxMap.style?.removeLayer(CIRCLE_PULSE_LAYER_ID)
        mapboxMap.style?.removeSource(CIRCLE_PULSE_SOURCE_ID)
    }

    /**
     * Replaces any earlier info window by removing its image, layer and source before adding new
     * ones under the same ids. Speed windows also store "time" so onMapClick can open the speed
     * view. iconAllowOverlap(false) is set on this layer.
     */
    private fun showInfoWindow(infoWindow: InfoWindow) {
        val style = mapboxMap.style
        if (style == null) {
            SLog.w(TAG, "[showInfoWindow] rejected (style is null)")
            return
        }

        if (style.getImage(INFO_WINDOW_ICON_ID) != null) {
            style.removeImage(INFO_WINDOW_ICON_ID)
        }

        style.removeLayer(INFO_WINDOW_LAYER_ID)
        style.removeSource(INFO_WINDOW_SOURCE_ID)

        val bitmap = createInfoWindowBitmap(infoWindow)

        val feature = Feature.fromGeometry(Point.fromLngLat(infoWindow.lng, infoWindow.lat))

        if (infoWindow is SpeedInfoWindow) {
            feature.addNumberProperty("time", infoWindow.time)
        }

        style.addImage(INFO_WINDOW_ICON_ID, bitmap)
        style.addSource(
            GeoJsonSource(
                INFO_WINDOW_SOURCE_ID,
                FeatureCollection.fromFeature(feature)
            )
        )
        style.addLayer(
            SymbolLayer(INFO_WINDOW_LAYER_ID, INFO_WINDOW_SOURCE_ID).withProperties(
                PropertyFactory.iconImage(INFO_WINDOW_ICON_ID),
                PropertyFactory.iconAllowOverlap(false),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconOffset(
                    arrayOf(
                        MAKER_OFFSET_X,
                        MAKER_OFFSET_Y
                    )
                ),
                PropertyFactory.visibility(Property.VISIBLE)
            )
        )
    }

    /**
     * Texts that are empty hide their views. The subtitle reserves two lines for stop windows.
     * Measuring with UNSPECIFIED lets the root wrap its content before SymbolGenerator.generate
     * receives the measured view.
     */
    private fun createInfoWindowBitmap(infoWindow: InfoWindow): Bitmap {
        val binding = InfoWindowLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )

        binding.title.apply {
            visibility = if (infoWindow.title.isNotEmpty()) View.VISIBLE else View.GONE
        }.text = infoWindow.title

        binding.accuracy.apply {
            visibility = if (infoWindow.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
            minLines = if (infoWindow is StopInfoWindow) STOP_INFO_WINDOW_MIN_LINES else DEFAULT_INFO_WINDOW_MIN_LINES
        }.text = infoWindow.subtitle

        binding.date.apply {
            visibility = if (infoWindow.description.isNotEmpty()) View.VISIBLE else View.GONE
        }.text = infoWindow.description

        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    /**
     * The event, parking, start and end tooltips below use fixed layouts with no data bound,
     * measured the same way as the info window.
     */
    private fun createEventTooltipBitmap(): Bitmap {
        val binding = EventTooltipLayoutBinding.inflate(layoutInflater)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    /**
     * Binds the speed and time text before measuring, since the size depends on them.
     */
    private fun createSpeedTooltipBitmap(tooltip: SpeedTooltip): Bitmap {
        val binding = SpeedTooltipLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )

        binding.speed.text = tooltip.speed
        binding.time.text = tooltip.time

        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createParkingPointWithEventsBitmap(): Bitmap {
        val binding = ParkingPointWithEventsTooltipLayoutBinding.inflate(layoutInflater)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createStartPointWithEventsBitmap(): Bitmap {
        val binding = StartPointWithEventsTooltipLayoutBinding.inflate(layoutInflater)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createEndPointWithEventsBitmap(): Bitmap {
        val binding = EndPointWithEventsTooltipLayoutBinding.inflate(layoutInflater)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    /**
     * Registered once per style as the "node-point-stop" image in setMapStyle.
     */
    private fun createStopPointBitmap(): Bitmap {
        val binding = StopPointTooltipBinding.inflate(layoutInflater)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    /**
     * Adds a feature for each visible stop node, titled as a stop, with its subtitle built from
     * the start date and duration and an empty description. They use the stop image registered
     * with the style. Throws IllegalStateException when no style is loaded.
     */
    private fun showStopNodes(sections: ItemSections, stops: MutableList<Feature>) {
        val itemNodeStops = sections.visibleNodes

        for (node in itemNodeStops) {
            if (node is ItemNodeStop) {
                val stopFeature = Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
                stopFeature.addStringProperty("image", NODE_POINT_STOP_IMAGE_NAME)
                stopFeature.addStringProperty("title", getString(R.string.stop))
                stopFeature.addStringProperty(
                    "subtitle",
                    dateFormat.format(node.startPeriod) + '\n' + getString(
                        R.string.stop_tooltip_desc,
                        node.duration
                    )
                )
                stopFeature.addStringProperty("description", "")
                stops.add(stopFeature)
            }
        }

        val style = mapboxMap.style ?: throw IllegalStateException("mapBox style is null")

        style.addSource(GeoJsonSource(NODE_STOP_SOURCE, FeatureCollection.fromFeatures(stops)))
        style.addLayer(
            SymbolLayer(NODE_STOP_LAYER, NODE_STOP_SOURCE)
                .withProperties(
                    PropertyFactory.iconImage(Expression.get("image")),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconOffset(DEFAULT_MAP_ICON_OFFSET),
                    PropertyFactory.visibility(Property.VISIBLE)
                )
        )
    }

    /**
     * The icon comes from each feature's "image" property, so start, end and parking icons can
     * share this one layer.
     */
    private fun showParkingNodes(parkings: List<Feature>) {
        val style = mapboxMap.style ?: throw IllegalStateException("mapBox style is null")

        style.addSource(GeoJsonSource(NODE_PARKING_SOURCE, FeatureCollection.fromFeatures(parkings)))
        style.addLayer(
            SymbolLayer(
                NODE_PARKING_LAYER,
                NODE_PARKING_SOURCE
            )
                .withProperties(
                    PropertyFactory.iconImage(Expression.get("image")),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconOffset(DEFAULT_MAP_ICON_OFFSET),
                    PropertyFactory.visibility(Property.VISIBLE)
                )
        )
    }

    private fun removeDeviceMarker() {
        mapboxMap.style?.apply {
            removeLayer("car_maker_layer")
            removeSource("car_maker_source")
        }
    }

    /**
     * Only the layer and source are removed. The info window image stays registered until
     * showInfoWindow replaces it.
     */
    private fun removeInfoWindow() {
        mapboxMap.style?.apply {
            removeLayer(INFO_WINDOW_LAYER_ID)
            removeSource(INFO_WINDOW_SOURCE_ID)
        }
    }

    /**
     * Each arrow is rotated by its "heading" property, set in addArrowFeature.
     */
    private fun showArrows(arrows: ArrayList<Feature>) {
        with(checkNotNull(mapboxMap.style) { "mapBox style is null" }) {
            addSource(GeoJsonSource(NODE_SOURCE_ID_ARROW, FeatureCollection.fromFeatures(arrows)))
            addLayer(
                    SymbolLayer(START_NODE_LAYER_ID_ARROW, NODE_SOURCE_ID_ARROW)
                        .withProperties(
                            PropertyFactory.iconImage("node-point-arrow"),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true),
                            PropertyFactory.iconOffset(DEFAULT_MAP_ICON_OFFSET),
                            PropertyFactory.iconRotate(Expression.get("heading")),

                            PropertyFactory.visibility(Property.VISIBLE)
                        )
            )
        }
    }

    /**
     * Clears all five feature lists, then removes every layer whose id starts with "section-layer"
     * or "node-layer" and every source starting with "section-source" or "node-source". Stop,
     * arrow, speed and event layers share these prefixes, so they go too.
     */
    private fun removeTrackAndNodes() {
        parkings.clear()
        stops.clear()
        arrows.clear()
        speedNodes.clear()
                eventNodes.clear()

        mapboxMap.style?.apply {
            for (layer in layers) {
                if(layer.id.startsWith(SECTIONS_LAYER_ID) || layer.id.startsWith(START_NODE_LAYER_ID)) {
                    mapboxMap.style?.removeLayer(layer)
                }
            }
            for (source in sources) {
                if(source.id.startsWith(SECTIONS_SOURCE_ID) || source.id.startsWith(NODE_SOURCE_ID)) {
                    mapboxMap.style?.removeSource(source)
                }
            }
        }
    }

    /**
     * Always clears the previous drawing first, and an empty track stops right after that. Start
     * and end markers are added only when the visible range reaches the track's first or last
     * node. Then sections are drawn, and the five feature lists become sources and layers in a
     * fixed order, each added on top of the previous one.
     */
    private fun showTrack(newTrack: ItemSections) {

        removeTrackAndNodes()
        removeInfoWindow()
        if(newTrack.items.isEmpty()) {
            return
        }
        // > firstNode
        if(newTrack.firstNode === newTrack.firstVisibleNode) {
            newTrack.firstNode.let{
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(it.lng, it.lat))
                // A start node with events becomes an event feature with the start-with-events
                // bitmap, collected in eventNodes.
                if(newTrack.hasEventsOnNode(it)) {
                    GeoCoordinate(it.lat, it.lng).let { coordinate ->
                        newTrack.eventMap[coordinate]?.let{ items ->
                            eventsToMapboxProperty(items, createStartPointWithEventsBitmap(), coordinate, "node-point-start-events")
                        }
                    }
                } else {
                    feature.addStringProperty("image", "node-point-start")
                    feature.addStringProperty("title", getString(R.string.parking_start_point))
                    feature.addStringProperty("subtitle", dateFormat.format(it.date))
                    feature.addStringProperty("description", "")
                }
                parkings.add(feature)
            }
        }

        // > lastNode
        if(newTrack.lastNode === newTrack.lastVisibleNode) {
            newTrack.lastNode.let{
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(it.lng, it.lat))
                if(newTrack.hasEventsOnNode(it)) {
                    GeoCoordinate(it.lat, it.lng).let { coordinate ->
                        newTrack.eventMap[coordinate]?.let{ items ->
                            eventsToMapboxProperty(items, createEndPointWithEventsBitmap(), coordinate, "node-point-end-events")
                        }
                    }
                } else {
                    feature.addStringProperty("image", "node-point-end")
                    feature.addStringProperty("title", getString(R.string.parking_end_point))
                    feature.addStringProperty("subtitle", dateFormat.format(it.date))
                    feature.addStringProperty("description", "")
                }
                parkings.add(feature)
            }
        }

        // One visible section is drawn in detail, split by speed, with arrows and optional speed
        // tooltips. Several sections are drawn as one line each in the section palette.
        if(newTrack.visibleItems.size == 1) {
            drawSingleSection(newTrack, newTrack.visibleItems.first())
            if(newTrack.drawSpeedTooltips) {
                initSpeedTooltips(newTrack.visibleItems.first())
            }
        } else {
            drawMultiSections(newTrack)
        }

        // Event tooltips are built only when the track asks for them; otherwise the events sheet
        // is closed.
        if(newTrack.drawEventTooltips) {
            initEventTooltips(newTrack)
        } else {
            trackViewModel.hideEventsBottomSheet()
        }


        showArrows(arrows)
        showStopNodes(newTrack, stops)
        showParkingNodes(parkings)
        showSpeedTooltips(speedNodes)
        showEventTooltips(eventNodes)
    }

    /**
     * For example, a node with duration 135 gets the hours-and-minutes subtitle, and its
     * description shows start and end times in HH:mm.
     */
    private fun addParkingNodeFeature(node: ItemNodeParking) {
        val feature = Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
        feature.addStringProperty("image",  "node-point")
        feature.addStringProperty("title", getString(R.string.parking))
        feature.addStringProperty("subtitle", resources.getDuration(node))
        feature.addStringProperty("description", resources.getDescription(node, timeFormat))
        parkings.add(feature)
    }

    /**
     * There are three cases. The track's real first node with events gets the start-with-events
     * icon. Another node with events gets the parking-with-events icon. A node without events gets
     * a plain parking pin titled as the start point.
     */
    private fun addFirstNodeFeature(sections: ItemSections, node: ItemNode) {
        if(sections.firstNode == sections.firstVisibleNode && sections.hasEventsOnNode(node)) {
            GeoCoordinate(node.lat, node.lng).let {coordinate ->
                sections.eventMap[coordinate]?.let{ items ->
                    eventsToMapboxProperty(items, createStartPointWithEventsBitmap(), coordinate, "node-point-start-events")
                }
            }
        } else
            if(sections.hasEventsOnNode(node)) {
                GeoCoordinate(node.lat, node.lng).let { coordinate ->
                    sections.eventMap[coordinate]?.let{ items ->
                        eventsToMapboxProperty(items, createParkingPointWithEventsBitmap(), coordinate, "node-point-parking-events")
                    }
                }
            } else {
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
                feature.addStringProperty("image", "node-point")
                feature.addStringProperty("title", getString(R.string.parking_start_point))
                feature.addStringProperty("subtitle", dateFormat.format(node.date))
                feature.addStringProperty("description", "")
                parkings.add(feature)
            }
    }

    /**
     * Mirrors addFirstNodeFeature for the last node, using the end-with-events icon and the end
     * point title.
     */
    private fun addLastNodeFeature(sections: ItemSections, node: ItemNode) {
        if(sections.lastNode == sections.lastVisibleNode && sections.hasEventsOnNode(node)) {
            GeoCoordinate(node.lat, node.lng).let {coordinate ->
                sections.eventMap[coordinate]?.let{ items ->
                    eventsToMapboxProperty(items, createEndPointWithEventsBitmap(), coordinate, "node-point-end-events")
                }
            }
        } else
            if(sections.hasEventsOnNode(node)) {
                GeoCoordinate(node.lat, node.lng).let { coordinate ->
                    sections.eventMap[coordinate]?.let{ items ->
                        eventsToMapboxProperty(items, createParkingPointWithEventsBitmap(), coordinate, "node-point-parking-events")
                    }
                }
            } else {
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
                feature.addStringProperty("image", "node-point")
                feature.addStringProperty("title", getString(R.string.parking_end_point))
                feature.addStringProperty("subtitle", dateFormat.format(node.date))
                feature.addStringProperty("description", "")
                parkings.add(feature)
            }

    }

    /**
     * The first node has no predecessor and gets no arrow.
     */
    private fun addArrowFeature(section: ItemSection, index: Int, node: ItemNode) {
        val previousNode = section.nodes.getOrNull(index - 1) ?: return
        // Times are grouped by whole minutes through integer division: 59000 ms and 61000 ms fall
        // in minutes 0 and 1, so an arrow is placed at the earlier node pointing toward the later
        // one.
        if (node.date.time / ONE_MINUTE_IN_MS != previousNode.date.time / ONE_MINUTE_IN_MS) { // only when the minute changes between nodes
                        val feature = Feature.fromGeometry(Point.fromLngLat(previousNode.lng, previousNode.lat))
            // The heading is computed from the current screen projection when the track is drawn.
            feature.addNumberProperty("heading", mapboxMap.degreesBetweenNodes(previousNode, node))
            feature.addStringProperty("title", node.speedText)
            feature.addStringProperty("subtitle", "")
            feature.addStringProperty("description", fullTimeFormat.format(node.date))
            feature.addNumberProperty("speed", node.speed)
            feature.addStringProperty("speedUnit", node.speedUnit.name)
            feature.addNumberProperty("time", node.date.time)
            arrows.add(feature)
        }
    }

    /**
     * Ids come from both node ids. Nodes 7 and 12 give source "section-source-7-12", outline layer
     * "section-layer-7-12" and coloured layer "section-layer-7-121". Existing ids are skipped, and
     * the colour comes from the start node's speedIndex.
     */
    private fun addLayersIfNeeded(startNode: ItemNode, node: ItemNode, sameIndex: List<Point>) {
        val nodeSourceId = "$SECTIONS_SOURCE_ID-${startNode.id}-${node.id}"
        val nodeId = "$SECTIONS_LAYER_ID-${startNode.id}-${node.id}"

        val section = FeatureCollection.fromFeature(
                Feature.fromGeometry(
                    LineString.fromLngLats(sameIndex)
                )
        )
        if (mapboxMap.style?.getSource(nodeSourceId) == null) {
            mapboxMap.style?.addSource(
                    GeoJsonSource(
                            nodeSourceId,
                            section,
                            GeoJsonOptions().withLineMetrics(true)
                    )
            )
        }

        if (mapboxMap.style?.getLayer(nodeId) == null) {
            mapboxMap.style?.addLayer(
                LineLayer(nodeId, nodeSourceId)
                    .withProperties(
                        PropertyFactory.lineWidth(TRACK_OUTLINE_WIDTH),
                        PropertyFactory.lineColor(TRACK_OUTLINE_COLOR)
                    )
            )
            mapboxMap.style?.addLayerAbove(
                LineLayer("$nodeId" + "1", nodeSourceId)
                    .withProperties(
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                        PropertyFactory.lineWidth(TRACK_WIDTH),
                        PropertyFactory.lineColor(getSpeedColor(startNode.speedIndex))
                    ),
                nodeId
            )
        }
    }

    /**
     * Splits the section into runs of equal speedIndex, each drawn by addLayersIfNeeded. The point
     * where the speed changes ends one run and starts the next, so the line stays continuous. It
     * also collects parking, start/end and arrow features along the way, then fits the camera to
     * the section.
     */
    private fun drawSingleSection(sections: ItemSections, section: ItemSection) {
        SLog.d("MapboxFragment", "[drawSingleSection]")

        if(section.nodes.isEmpty()) return


        var startNode: ItemNode? = null
        var sameIndex: MutableList<Point> = ArrayList()
        val lastIndex = section.nodes.lastIndex
        section.nodes.forEachIndexed { index, node ->
            if (startNode == null) {
                startNode = node
            }

            // The first node is skipped here because addFirstNodeFeature handles it.
            if (node is ItemNodeParking && node != section.nodes.first()) {
                addParkingNodeFeature(node)
            }

            if (node === section.nodes.first()) {
                addFirstNodeFeature(sections, node)
            }

            if (node === section.nodes.last()) {
                addLastNodeFeature(sections, node)
            }

            addArrowFeature(section, index, node)

            sameIndex.add(Point.fromLngLat(node.lng, node.lat))
            // Trace with speed indexes [0, 0, 1, 1]. At index 2 the run n0..n2 is drawn in speed-0
            // colour and n2 starts the next run. At the last index, run n2..n3 is drawn in speed-1
            // colour.
            if (node.speedIndex != startNode!!.speedIndex || index == lastIndex ) {
                addLayersIfNeeded(startNode!!, node, sameIndex)
                startNode = node
                sameIndex = arrayListOf()
                sameIndex.add(Point.fromLngLat(startNode!!.lng, startNode!!.lat))
            }
        }

        animateCameraToSection(section.maxLat, section.minLng,
                                                        section.minLat, section.maxLng)
    }

    /**
     * Draws only the sections whose index is in visible, each as one outlined line. The colour is
     * chosen by section index and every parking node gets a feature. Finally the camera fits the
     * whole track's bounds.
     */
    private fun drawMultiSections(sections: ItemSections) {

        for (id in 0 until sections.items.size) {
            val section = sections.items[id]
            val nodeSourceId =
                    SECTIONS_SOURCE_ID + "-${section.id}"
            val nodeId =
                    SECTIONS_LAYER_ID + "-${section.id}"
            if(id in sections.visible) {
                val trackPoints: MutableList<Point> = ArrayList()
                for (node in section.nodes) {
                    trackPoints.add(Point.fromLngLat(node.lng, node.lat))
                    if (node is ItemNodeParking) {
                        addParkingNodeFeature(node)
                    }
                }

                val singleSection = FeatureCollection.fromFeature(
                    Feature.fromGeometry(
                        LineString.fromLngLats(trackPoints)
                    )
                )
                if (mapboxMap.style?.getSource(nodeSourceId) == null) {
                    mapboxMap.style?.addSource(
                        GeoJsonSource(
                            nodeSourceId,
                            singleSection,
                            GeoJsonOptions().withLineMetrics(true)
                        )
                    )
                }
                if (mapboxMap.style?.getLayer(nodeId) == null) {
                    mapboxMap.style?.addLayer(
                            LineLayer(nodeId, nodeSourceId)
                                    .withProperties(
                                            PropertyFactory.lineWidth(TRACK_OUTLINE_WIDTH),
                                            PropertyFactory.lineColor(TRACK_OUTLINE_COLOR)
                                    )
                    )
                    mapboxMap.style?.addLayerAbove(
                        LineLayer("$nodeId" + "1", nodeSourceId)
                            .withProperties(
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineWidth(TRACK_WIDTH),
                                PropertyFactory.lineColor(getSectionColor(id))
                            ), nodeId
                    )
                }
            }
        }
        animateCameraToSection(sections.maxLat, sections.minLng,
            sections.minLat, sections.maxLng)
    }

    // |                                       Events                                          |
    /**
     * Создание всплывающей подсказки для узлов событий в пунктах секций
     */
    private fun initEventTooltips(sections: ItemSections) {
        // Coordinates equal to the first or last visible node are skipped because showTrack draws
        // those with start/end bitmaps. Every other location gets its own icon id containing the
        // coordinate.
        sections.eventMap.forEach {
            // Если список событий не пуст
            if (it.value.isNotEmpty()) {
                val coordinate = it.key
                // Если точка события сопадает с начальной или конечной точкой секции
                if (coordinate == GeoCoordinate(sections.firstVisibleNode.lat, sections.firstVisibleNode.lng)
                    || coordinate == GeoCoordinate(sections.lastVisibleNode.lat, sections.lastVisibleNode.lng)) return@forEach
                // Создание маркера всплывающей подсказки
                eventsToMapboxProperty(
                    it.value,
                    createEventTooltipBitmap(),
                    coordinate,
                    "node-point-event-$coordinate"
                )
            }
        }
    }

    /**
     * Добавление маркера и ему свойств
     */
    private fun eventsToMapboxProperty(
        items: List<ItemHistory>,
        bitmap: Bitmap,
        coordinate: GeoCoordinate,
        iconId: String
    ) {
        // When no style is loaded nothing is added, not even the feature.
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[toMapboxProperty] rejected (style is null)")
            return
        }
        style.addImage(iconId, bitmap)
        val feature = Feature.fromGeometry(Point.fromLngLat(coordinate.longitude, coordinate.latitude))
        feature.addStringProperty("image", iconId)
        // Every key is suffixed with the icon id and, for each event, its index, so several event
        // features can coexist and mapboxPropertyToEvents can read them back through the "image"
        // property.
        feature.addNumberProperty("eventCount_$iconId", items.size)
        items.forEachIndexed { index, it ->
            feature.addNumberProperty("eventId_${iconId}_$index", it.id)
            feature.addStringProperty("eventTime_${iconId}_$index", it.time)
            feature.addStringProperty("eventDescription_${iconId}_$index", it.description)
            feature.addStringProperty("eventGroup_${iconId}_$index", it.type.name)
            feature.addNumberProperty("eventDate_${iconId}_$index", it.date.time)
            feature.addStringProperty("eventType_${iconId}_$index", it::class.simpleName)

            // ItemHistoryDescription keeps only the common keys, so eventError and eventSource exist
            // only for these three types.
            when (it) {
                is ItemHistoryDescriptionError ->
                    feature.addStringProperty("eventError_${iconId}_$index", it.error)

                is ItemHistoryDescriptionSource ->
                    feature.addStringProperty("eventSource_${iconId}_$index", it.source)

                is ItemHistoryDescriptionSourceError -> {
                    feature.addStringProperty("eventSource_${iconId}_$index", it.source)
                    feature.addStringProperty("eventError_${iconId}_$index", it.error)
                }
                is ItemHistoryDescription -> Unit
            }
        }
        // Collected here; showEventTooltips turns the list into the event layer.
        eventNodes.add(feature)
    }

    /**
     * Отображение всплывающих подсказок для точек трека с событиями
     */
    private fun showEventTooltips(eventNodes: List<Feature>) {
        // Draws all event features in one layer, each showing the icon named by its "image"
        // property.
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[showEventTooltips] rejected (style is null)")
            return
        }
        style.addSource(
            GeoJsonSource("node-source-event", FeatureCollection.fromFeatures(eventNodes))
        )
        style.addLayer(
            SymbolLayer("node-layer-event", "node-source-event").withProperties(
                PropertyFactory.iconImage(Expression.get("image")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconOffset(DEFAULT_MAP_ICON_OFFSET),
                PropertyFactory.visibility("visible")
            )
        )
    }

    // |                                      Sections                                         |
    /**
     * Создание всплывающей подсказки для узлов остановок в пунктах секции
     */
    private fun initStopTooltips(section: ItemSection) {
        // Registers a speed/time bitmap per node under "node-point-stop-<node id>" and adds the
        // features to speedNodes, so they are drawn by showSpeedTooltips.
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[initStopTooltips] rejected (style is null)")
            return
        }
        section.nodes.forEach { node ->
            val speed = node.speedText
            val time = fullTimeFormat.format(node.date)
            val bitmap = createSpeedTooltipBitmap(SpeedTooltip(speed, time))
            val tooltipName = "node-point-stop-${node.id}"

            style.addImage(tooltipName, bitmap)
            val feature =
                Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
            feature.addStringProperty("image", tooltipName)
            speedNodes.add(feature)
        }
    }

    /**
     * Создание всплывающей подсказки для каждой точки в пунктах секции
     */
    private fun initSpeedTooltips(section: ItemSection) {
        // Registers one bitmap per node under "node-point-speed-<node id>", so a section with 300
        // nodes adds 300 images to the style.
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[initSpeedTooltips] rejected (style is null)")
            return
        }
        section.nodes.forEach { node ->
            val speed = node.speedText
            val time = fullTimeFormat.format(node.date)
            val bitmap = createSpeedTooltipBitmap(SpeedTooltip(speed, time))
            val tooltipName = "node-point-speed-${node.id}"

            style.addImage(tooltipName, bitmap)
            val feature =
                Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
            feature.addStringProperty("image", tooltipName)
            speedNodes.add(feature)
        }
    }

    /**
     * Отображение всплывающих подсказок для каждой точки
     */
    private fun showSpeedTooltips(speedNodes: List<Feature>) {
        // Draws all speed features in one layer, each showing the icon named by its "image"
        // property.
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[showSpeedTooltips] rejected (style is null)")
            return
        }
        style.addSource(
            GeoJsonSource("node-source-speed", FeatureCollection.fromFeatures(speedNodes))
        )
        style.addLayer(
            SymbolLayer("node-layer-speed", "node-source-speed").withProperties(
                PropertyFactory.iconImage(Expression.get("image")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconOffset(DEFAULT_MAP_ICON_OFFSET),
                PropertyFactory.visibility("visible")
            )
        )
    }

    /**
     * Приближение камеры до указанных границ секции
     */
    private fun animateCameraToSection(maxLat: Double, minLng: Double, minLat: Double, maxLng: Double) {
        // The bounds are built from the north-west and south-east corners.
        val latLngBounds = LatLngBounds.Builder()
            .include(LatLng(maxLat, minLng))
            .include(LatLng(minLat, maxLng))
            .build()

        //Определение положения камеры
        val position = mapboxMap.getCameraForLatLngBounds(latLngBounds)
        // Если уровень приближения больше 14
        if (position != null && position.zoom > CAMERA_ZOOM) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngBounds.center, CAMERA_ZOOM)
            mapboxMap.easeCamera(cameraUpdate, CAMERA_MOVE_DURATION)
        } else {
            // Получение высоты всплывающей панели с параметрами секции
            val popupHeight = binding.trackPickerLayout.trackPicker.height
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, TRACK_PADDING, TRACK_PADDING, TRACK_PADDING, TRACK_PADDING + popupHeight)
            mapboxMap.easeCamera(cameraUpdate, CAMERA_MOVE_DURATION)
        }
    }

    // |                                           Color                                       |
    /**
     * Получение цвета для требуемого трека, если индекс трека больше, чем размер
     * списка цветов, будет возвращен первый цвет из списка
     */
    private fun getSectionColor(index: Int): Int {
        // Negative indexes and indexes past the palette both map to colour 0; with a five-colour
        // palette, 7 and −3 both give the first colour.
        var _index = if (index >= 0) index else 0
        if (_index >= SLResources.getTrackColors(requireContext()).size) _index = 0
        return SLResources.getTrackColors(requireContext())[_index]
    }

    /**
     * Получение цвета для отображения скорости движения объекта, расспределяется
     * по трем зонам: нормальная скорость, средняя скорость, высокая скорость
     */
    private fun getSpeedColor(speedLevel: Int): Int {
        // Speed levels 0, 1 and 2 pick the normal, middle and high theme attributes, and any other
        // level falls back to normal. The colour is resolved from the current theme.
        val attribute = when (speedLevel) {
            0 -> R.attr.normalSpeed //normal
            1 -> R.attr.middleSpeed //middle
            2 -> R.attr.highSpeed //high
            else -> R.attr.normalSpeed
        }
        return requireContext().getThemeColor(attribute)
    }

    // |                                           Permissions                                 |
    /**
     * Установка отображения индикатора текущей локации пользователя
     */
    @SuppressLint("MissingPermission")
    private fun setLocationComponentEnabled(style: Style, enabled: Boolean) {
        // Проверка прав на отображение лоакции пользователя
        if (PermissionsManager.areLocationPermissionsGranted(requireContext())) {
            //Подключение индикатора текущего местоположения
            mapboxMap.locationComponent.apply {
                // Инициализация параметров для индикатора местоположения
                val activationOptions =
                    LocationComponentActivationOptions.builder(requireContext(), style).build()
                // Активация параметров индикатора для вывода
                activateLocationComponent(activationOptions)
                // Разрешено ли location component для отображения на карте
                isLocationComponentEnabled = enabled
                // Установка режима отображения location component
                renderMode = RenderMode.COMPASS
                // Получение последней известной локации
                userLocation = lastKnownLocation
            }
        } else {
            // Создание менеджера разрешений
            permissionsManager = PermissionsManager(this)
        }
    }

    /**
     * Called by PermissionsManager when location access needs explaining; the rationale is shown
     * as a toast.
     */
    override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {
        showLongToast(R.string.permission_location_rationale)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards the result to permissionsManager, which must already have been created by
        // setLocationComponentEnabled.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            showLongToast(R.string.permission_location_denied)
        }
    }

    // |                                           User location                               |
    /**
     * Callback используется в location services и отправляем уведомление о новом местополжении пользователя
     */
    override fun onSuccess(result: LocationEngineResult?) {
        // Handles both the one-shot last location and periodic updates; a null result clears
        // userLocation.
        this.userLocation = result?.lastLocation
        locationComponent?.forceLocationUpdate(userLocation)
    }

    /**
     * Camera transition to specified user location
     */
    private fun animateCameraToUser() {
        // Does nothing until a location has been received.
        userLocation?.let {
            val position = CameraPosition.Builder()
                .target(LatLng(it.latitude, it.longitude))
                .zoom(CAMERA_ZOOM)
                .build()

            mapboxMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(position),
                CAMERA_MOVE_DURATION
            )
        }
    }

    /**
     * Метод отображения камеры по выбранному устройству
     */
    private fun animateCameraToDevice(geo: ItemGeoDefined, duration: Int = CAMERA_MOVE_DURATION) {
        // Если точка имеет погрешность, то она отображается кругом, следовательно, параметр приближения камеры понижается
        val zoom = if (geo.radius > 0) CAMERA_PRECISION_ZOOM else CAMERA_ZOOM

        // Zero padding replaces any top padding left by animateCameraToDeviceWithOffset, so the
        // device ends up centered on the whole map.
        val position = CameraPosition.Builder()
            .target(LatLng(geo.lat, geo.lng))
            .padding(
                0.0, 0.0, 0.0, 0.0
            )
            .zoom(zoom)
            .build()
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), duration)
    }

    /**
     * Метод отображения камеры по выбранному устройству
     */
    private fun animateCameraToDeviceWithOffset(geo: ItemGeoDefined, duration: Int = CAMERA_MOVE_DURATION) {
        // Если у устройства есть интерфейсы, то всплывающие панели занимают половину экрана
        val offset = if (hasControls) binding.mapboxView.measuredHeight.toDouble() / 2
        // Если элементы управления скрыты положение камеры выставляется на 1/3 от верха
        else binding.mapboxView.measuredHeight.toDouble() / 3

        // Если точка имеет погрешность, то она отображается кругом, следовательно параметр приближения камеры понижается
        val zoom = if (geo.radius > 0) CAMERA_PRECISION_ZOOM else CAMERA_ZOOM

        // Координаты 0,0 или отсутствие поддержки GPS означают, что у устройства нет GPS-модуля
        val noGpsModule = (geo.lat == 0.0 && geo.lng == 0.0) || !geo.supportGps
        // For a 1200 px tall map, the top padding is 600 px when the account has controls and 400
        // px otherwise, which pushes the device below the panels. The no-GPS notice is padded by
        // the same amount and replaces the logo.
        val position = CameraPosition.Builder()
            .target(LatLng(geo.lat, geo.lng))
            // Отступ сверху смещает центр видимой области карты
            .padding(
                0.0,
                offset, 0.0,
                0.0
            ).zoom(zoom)
            .build()

        // Параметры окна предупреждения
        with(binding) {
            noGpsModuleMessage.gpsModuleAttentionContainer.setPadding(0, offset.toInt(), 0, 0)
            noGpsModuleMessage.gpsModuleAttentionContainer.visibility = if (noGpsModule) View.VISIBLE else View.GONE
            starlineMapsLogo.visibility = if (!noGpsModule) View.VISIBLE else View.GONE
        }
        // Анимация перехода камеры
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), duration)
    }

    /**
     * Открытие выбора навигатора с маршрутом до местоположения транспортного средства
     */
    private fun createRouteToCar(): ItemGeoDefined? {
        // Returns the geo used, or null when the position is undefined and nothing is opened. The
        // chooser targets the first route intent and offers the other two as initial intents.
        val geo = device.geo
        if (geo is ItemGeoDefined) {
            val googleMapsRoute = createViewIntent(
                RouteHelper.createGoogleMapsRoute(geo.lat, geo.lng)
            )
            val yandexMapsRoute = createViewIntent(
                RouteHelper.createYandexMapsRoute(geo.lat, geo.lng)
            )
            val yandexNaviRoute = createViewIntent((
                    RouteHelper.createYandexNaviRoute(geo.lat, geo.lng))
            )
            val chooser = Intent.createChooser(
                googleMapsRoute,
                requireContext().getString(R.string.navigator_chooser_title)
            )
            chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, arrayOf(yandexMapsRoute, yandexNaviRoute)
            )
            requireContext().startActivity(chooser)
            return geo
        }
        return null
    }

    private fun createViewIntent(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * The screen shows decimal and degrees-minutes-seconds forms; the clipboard copy uses the
     * latter.
     */
    private fun setCopyCoordinates(lat: Double, lng: Double) {
        binding.coordinateType1.text = GeoFormatter.formatDegreeFloat(lat, lng)
        binding.coordinateType2.text = GeoFormatter.formatDegreeMinutesSeconds(lat, lng)
    }

    /**
     * Copies only a defined position, then confirms with a toast. Returns the geo copied or null.
     */
    private fun copyCoordinates(): ItemGeoDefined? {
        (device.geo as? ItemGeoDefined)?.let {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", GeoFormatter.formatDegreeMinutesSeconds(it.lat, it.lng))
            clipboard.setPrimaryClip(clip)
            showShortToast(R.string.copied_to_clipboard)
            return it
        }

        return null
    }

    /*
    **************************************************************************************************
    * Date-time
    **************************************************************************************************
    */

    private fun onPeriodSelected(from: Date, to: Date) {
        // A picked period becomes a Custom period for the track view model.
        trackViewModel.onPeriodSelected(Custom(from, to))
    }

    private fun onPeriodCanceled() {
    }

    private fun onDateTimeSelected(from: Date, to: Date) {
        // The false flag separates a picked range from the ±1 minute range opened from an info
        // window, which passes true.
        trackViewModel.onSpeedDateTimeSelected(from, to, false)
    }

    private fun onDateTimeCancelled() {
    }

    // Screen-space bearing from node1 to node2, rotated so that 0 points up.
    private fun MapboxMap.degreesBetweenNodes(
            node1: ItemNode,
            node2: ItemNode
    ): Double {

        inputCoordinates[0] = node1.lat
        inputCoordinates[1] = node1.lng
        inputCoordinates[2] = node2.lat
        inputCoordinates[3] = node2.lng

        // Projects both nodes to screen pixels so the angle matches what the user sees.
        projection.toScreenLocations(inputCoordinates, outputCoordinates)

        // Screen y grows downward, so atan2 measures clockwise from the right. Adding 90 makes 0
        // mean up: a node straight above gives atan2(−d, 0) = −90, which becomes 0, and a node to
        // the right gives 90.
        return Math.toDegrees(
            atan2(
                    y = outputCoordinates[3] - outputCoordinates[1],
                    x = outputCoordinates[2] - outputCoordinates[0]
            )
        ) + 90
    }

    /*
    **************************************************************************************************
    * 🚗
    **************************************************************************************************
    */

    private fun showCarInfo() {
        // Runs only when the panel is hidden. It waits for layout to know the height, then slides
        // the panel to 0 while lifting the find buttons by half and the info layout by the full
        // height: height 400 gives −200 and −400.
        if (binding.carInfoLayout.visibility != View.VISIBLE) {
            binding.carInfoLayout.visibility = View.VISIBLE
            binding.carInfoLayout.doOnLayout {
                val set = AnimatorSet()
                val translationY = binding.carInfoLayout.height.toFloat()
                set.playTogether(
                        ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", 0f),
                        ObjectAnimator.ofFloat(binding.findMe, "translationY", -translationY / 2),
                        ObjectAnimator.ofFloat(binding.findCar, "translationY", -translationY / 2),
                        ObjectAnimator.ofFloat(binding.infoLayout, "translationY", -translationY)
                )
                set.duration = ANIMATION_DURATION_350
                set.start()
            }
        }
    }

    /**
     * Slides the panel down by its height rounded down to even (401 gives 400) and returns the
     * other views to 0. After the animation the panel is GONE and the anchor follows the current
     * state.
     */
    private fun hideCarInfo() {
        if (binding.carInfoLayout.visibility == View.VISIBLE) {
            val translation = binding.carInfoLayout.height.toFloat()
            val remainder = translation - (binding.carInfoLayout.height % 2)
            val set = AnimatorSet()
            set.playTogether(
                    ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", remainder),
                    ObjectAnimator.ofFloat(binding.findMe, "translationY", 0f),
                    ObjectAnimator.ofFloat(binding.findCar, "translationY", 0f),
                    ObjectAnimator.ofFloat(binding.infoLayout, "translationY", 0f)
            )
            set.duration = ANIMATION_DURATION_350
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationEnd(animator: Animator) {
                    binding.carInfoLayout.visibility = View.GONE
                    binding.trackPickerAnchorView.visibility =
                            if (viewModel.mapState.value is MapStateActive) View.VISIBLE else View.GONE
                }
            })
            set.start()
        }
    }

    /**
     * Animates the bottom padding from 0 up to the picker's height, skipping when it already
     * matches, and cancels any running padding animation first.
     */
    private fun animateUpInfoLayout(): FragmentMapboxBinding {
        val paddingBottom = binding.trackPickerLayout.root.height
        if (binding.infoLayout.paddingBottom != paddingBottom) {
            infoLayoutAnimator?.cancel()
            val infoAnimator = ValueAnimator.ofInt(0, paddingBottom)
            infoAnimator.addUpdateListener {
                binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int)
            }
            infoAnimator.duration = ANIMATION_DURATION_350
            infoAnimator.start()
            infoLayoutAnimator = infoAnimator
        }
        return binding
    }

    /**
     * Animates the bottom padding from the picker's height down to 0, skipping when it is already
     * 0.
     */
    private fun animateDownInfoLayout(): FragmentMapboxBinding {
        if (binding.infoLayout.paddingBottom != 0) {
            infoLayoutAnimator?.cancel()
            val infoAnimator = ValueAnimator.ofInt(binding.trackPickerLayout.root.height, 0)
            infoAnimator.addUpdateListener {
                binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int)
            }
            infoAnimator.duration = ANIMATION_DURATION_350
            infoAnimator.start()
            infoLayoutAnimator = infoAnimator
        }
        return binding
    }

    /*
    **************************************************************************************************
    * Location
    **************************************************************************************************
    */

    private fun isLocationProviderEnabled() : Boolean {
        // The fragment must be attached: a null activity makes the cast to LocationManager throw.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the network or the GPS provider is enough.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @SuppressLint("CheckResult")
    private fun showLocationCheckDialog() {
        // The previous dialog is dismissed so only one is shown. Settings open only if the
        // fragment is still added when the button is pressed.
        locationSettingsDialog?.dismiss()
        locationSettingsDialog =
                AlertDialog.Builder(requireContext())
                        .setTitle(getString(ru.bravania.app.R.string.attention))
                        .setMessage(R.string.permission_location_rationale)
                        .setPositiveButton(R.string.dialog_settings) { _, _ ->
                            activity?.apply {
                                if (isAdded)
                                    this@MapboxFragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            }
                        }
                        .setNegativeButton(resources.getString(R.string.cancel), null)
                        .show()
    }

    /**
     * Location engine failures are ignored, and userLocation keeps its last value.
     */
    override fun onFailure(exception: Exception) {}

}
