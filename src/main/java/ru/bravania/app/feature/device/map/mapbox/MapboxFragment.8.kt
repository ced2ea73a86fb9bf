package ru.bravania.app.feature.device.map.mapbox

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager
import java.util.Date
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.history.ItemHistoryDescription
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionError
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSource
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSourceError
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.ui.StatusDialog
import ru.bravania.sdk.history.domain.model.EventGroup

/**
 * Fragment showing the device map and track. It forwards lifecycle calls to the Mapbox view and
 * turns taps on map layers into view model calls.
 */
class MapboxFragment : Fragment(), MapView,
    OnMapReadyCallback, MapboxMap.OnMapClickListener, LocationEngineCallback<LocationEngineResult>,
    PermissionsListener {

    lateinit var viewModel: MapViewModel

    private lateinit var trackViewModel: TrackViewModel

    private lateinit var binding: FragmentMapboxBinding

    private val statusDialog: StatusDialog = StatusDialog()

    private var routeDialog: AlertDialog? = null

    private var locationSettingsDialog: Dialog? = null

    private var lbsInfoDialog: AlertDialog? = null

    private lateinit var mapboxMap: MapboxMap

    private var infoWindowViewManager: MarkerViewManager? = null

    private var eventsBottomSheet: BottomSheetBehavior<View>? = null
    private var layersBottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Layers are queried in a fixed priority: car marker, info window, events, speed arrows,
     * stops, then parking nodes. The first layer with a rendered feature under the tap handles it
     * and consumes the click by returning true. Later layers are never checked.
     */
    override fun onMapClick(point: LatLng): Boolean {
        val screenPoint = mapboxMap.projection.toScreenLocation(point)
        val carFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint, "car_maker_layer"
        )
        if (carFeatures.isNotEmpty()) {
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
            val time = feature.getNumberProperty("time")?.toLong()
            if (time != null) {
                // Reselects the track to a two-minute window centred on the tapped point's time.
                // For example, time 1_000_000 gives 940_000 to 1_060_000 ms. A feature without a
                // time still consumes the click but changes nothing.
                val minuteInMillis = 60_000
                trackViewModel.onSpeedDateTimeSelected(
                    Date(time - minuteInMillis),
                    Date(time + minuteInMillis),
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
            // Arrow features must carry numeric speed and time and a speedUnit matching a UnitType
            // name. A missing number or an unknown unit throws here instead of being skipped.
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
            val title = feature.getStringProperty("title")
            val subtitle = feature.getStringProperty("subtitle")
            val description = feature.getStringProperty("description")
            viewModel.onStopIconClick(
                title, subtitle, description, point.latitude(), point.longitude()
            )
            return true
        }

        val layerParkingFeatures = mapboxMap.queryRenderedFeatures(
            screenPoint,
            "node-layer"
        )
        // A tap on no known layer counts as a plain map click. It closes both bottom sheets and
        // returns false so the map still handles the click.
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
     * Events are stored flattened in the feature's properties, keyed by the image group and an
     * index. For group "g" with eventCount_g = 2, the reader expects eventId_g_0, eventId_g_1,
     * eventTime_g_0 and so on. A count of 0 yields an empty list.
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
            // EventGroup.valueOf throws on a name that is not in the enum.
            val eventGroup = EventGroup.valueOf(
                feature.getStringProperty("eventGroup_${group}_$index")
            )
            val eventDate =
                feature.getNumberProperty("eventDate_${group}_$index")
                    .toLong()

            // eventType holds the simple class name of the item to rebuild. The error and source
            // properties are read only for the variants that have them. Any other name throws.
            val eventItem = when (val eventType = feature.getStringProperty("eventType_${group}_$index")) {
                ItemHistoryDescription::class.simpleName -> ItemHistoryDescription(
                    id = eventId,
                    title = eventTime,
                    description = eventDescription,
                    group = eventGroup,
                    date = Date(eventDate)
                )
                ItemHistoryDescriptionError::class.simpleName -> ItemHistoryDescriptionError(
                    id = eventId,
                    title = eventTime,
                    description = eventDescription,
                    error = feature.getStringProperty("eventError_${group}_$index"),
                    group = eventGroup,
                    date = Date(eventDate)
                )
                ItemHistoryDescriptionSource::class.simpleName -> ItemHistoryDescriptionSource(
                    id = eventId,
                    title = eventTime,
                    description = eventDescription,
                    source = feature.getStringProperty("eventSource_${group}_$index"),
                    group = eventGroup,
                    date = Date(eventDate)
                )
                ItemHistoryDescriptionSourceError::class.simpleName -> ItemHistoryDescriptionSourceError(
                    id = eventId,
                    title = eventTime,
                    description = eventDescription,
                    source = feature.getStringProperty("eventSource_${group}_$index"),
                    error = feature.getStringProperty("eventError_${group}_$index"),
                    group = eventGroup,
                    date = Date(eventDate)
                    )
                else -> error("Invalid PROPERTY_EVENT_TYPE: ${eventType::class.simpleName}")
            }
            events.add(eventItem)
        }
        return events
    }

    /**
     * The Mapbox map view must receive each host lifecycle call. Bottom-sheet callbacks are
     * attached only while the fragment is started and are detached in onStop.
     */
    override fun onStart() {
        super.onStart()
        binding.mapboxView.onStart()
        eventsBottomSheet?.addBottomSheetCallback(getEventsBottomSheetCallback())
        layersBottomSheet?.addBottomSheetCallback(getLayersBottomSheetCallback())
    }

    /**
     * routeDialog is dismissed on stop rather than on pause, so it stays open through a pause that
     * does not reach onStop.
     */
    override fun onStop() {
        super.onStop()
        routeDialog?.dismiss()
        binding.mapboxView.onStop()
        eventsBottomSheet?.removeBottomSheetCallback(getEventsBottomSheetCallback())
        layersBottomSheet?.removeBottomSheetCallback(getLayersBottomSheetCallback())
    }

    override fun onResume() {
        super.onResume()
        binding.mapboxView.onResume()
    }

    /**
     * The location settings, LBS info and status dialogs are closed as soon as the fragment leaves
     * the foreground.
     */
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
     * The marker view manager is released before the map view it draws on is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        infoWindowViewManager?.onDestroy()
        binding.mapboxView.onDestroy()
    }
}
