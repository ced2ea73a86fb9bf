package ru.bravania.app.feature.device.map.mapbox

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.turf.TurfTransformationSupport
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.SymbolGenerator
import ru.bravania.app.feature.device.databinding.EndPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.EventTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.InfoWindowLayoutBinding
import ru.bravania.app.feature.device.databinding.ParkingPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.SpeedTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StartPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StopPointTooltipBinding
import ru.bravania.app.feature.device.map.InfoWindow
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.SpeedInfoWindow
import ru.bravania.app.feature.device.map.SpeedTooltip
import ru.bravania.app.feature.device.map.StopInfoWindow
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemMapThemeType
import ru.bravania.app.feature.device.map.model.ItemNodeStop
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.mapbox.MapboxUrlsProvider
import ru.bravania.lib.log.SLog

class MapboxFragment : Fragment(), MapView, OnMapReadyCallback,
    MapboxMap.OnMapClickListener, LocationEngineCallback<LocationEngineResult>, PermissionsListener {
    private companion object {
        private const val TAG = "MapboxFragment"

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

        private const val MAKER_OFFSET_X = 0f
        private const val MAKER_OFFSET_Y = -50f

        private const val NODE_PARKING_SOURCE = "node-source"
        private const val NODE_PARKING_LAYER = "node-layer"

        private const val NODE_STOP_SOURCE = "node-source-stop"
        private const val NODE_STOP_LAYER = "node-layer-stop"

        private const val NODE_POINT_STOP_IMAGE_NAME = "node-point-stop"
    }

    /**
     * Pattern is day.month.year followed by 24-hour hours:minutes, using the device's default
     * locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    private lateinit var mapboxUrlsProvider: MapboxUrlsProvider

    private lateinit var mapboxMap: MapboxMap

    private val parkings = ArrayList<Feature>()
    private val stops = ArrayList<Feature>()

    private fun createDeviceMarker(item: ItemDevice) {
        // The map style must already be loaded; this throws otherwise.
        val style = mapboxMap.style ?: throw IllegalStateException("mapBox style is null")
        // The marker is built once per style: if its layer already exists, the call returns and
        // the existing marker keeps its old position and icon, so moving it means removing the
        // layer and source first.
        if (style.getLayer(CAR_MAKER_LAYER) != null) return
        val geo = item.geo
        if (geo !is ItemGeoDefined) return

        // The isHere flag outranks the radius, so a here-device with a radius still gets
        // CAR_MAKER_ICON_HERE.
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

    private fun createCircleLayer(item: ItemDevice) {
        val style = mapboxMap.style ?: throw IllegalStateException("mapBox style is null")
        val theme = getMapTheme()

        val geo = item.geo
        if (geo !is ItemGeoDefined) return
        // A zero radius draws no circle. A negative radius passes this check and is clamped to 0
        // on the next line.
        if (geo.radius == 0) return

        val circleRaius = geo.radius.coerceAtLeast(0).toDouble()

        val sourceCircle: Geometry = TurfTransformationSupport.circle(
            Point.fromLngLat(geo.lng, geo.lat),
            circleRaius, "meters"
        )
        style.addSource(GeoJsonSource(CIRCLE_SOURCE_ID, sourceCircle))

        val circleLayer01 = FillLayer(CIRCLE_LAYER_ID, CIRCLE_SOURCE_ID)
        circleLayer01.withProperties(
            PropertyFactory.fillColor(resources.getColor(getCircleFillColorId(theme))),
            PropertyFactory.circleStrokeColor(resources.getColor(getCircleStrokeColorId(theme)))
        )
        // Each addLayerBelow inserts directly under CAR_MAKER_LAYER, so the marker stays on top.
        // The resulting order from bottom to top is fill, line, pulse, marker.
        style.addLayerBelow(circleLayer01, CAR_MAKER_LAYER)

        val circleLayer02 = LineLayer(CIRCLE_LAYER_LINE_ID, CIRCLE_SOURCE_ID)
        circleLayer02.withProperties(
            PropertyFactory.lineColor(resources.getColor(getCircleStrokeColorId(theme))),
            PropertyFactory.lineWidth(3f)
        )
        style.addLayerBelow(circleLayer02, CAR_MAKER_LAYER)

        // The pulse circle has half the accuracy radius, e.g. 200 m gives a 100 m pulse around the
        // same centre.
        val sourcePulseCircle: Geometry = TurfTransformationSupport.circle(
            Point.fromLngLat(geo.lng, geo.lat),
            circleRaius / 2, "meters"
        )
        style.addSource(GeoJsonSource(CIRCLE_PULSE_SOURCE_ID, sourcePulseCircle))

        val circlePulseLayer = FillLayer(CIRCLE_PULSE_LAYER_ID, CIRCLE_PULSE_SOURCE_ID)
        circlePulseLayer.withProperties(
            PropertyFactory.fillColor(resources.getColor(getCirclePulseFillColorId(theme))),
            PropertyFactory.circleStrokeColor(resources.getColor(getCircleStrokeColorId(theme)))
        )
        style.addLayerBelow(circlePulseLayer, CAR_MAKER_LAYER)
    }

    private fun getMapTheme(): ItemMapThemeType {
        val style = mapboxMap.style?.uri
        // Only an exact match with the dark style URI counts as dark. Any other URI, or no style,
        // gives the light theme.
        return if (style == mapboxUrlsProvider.darkThemeStyleUrl)
            ItemMapThemeType.DARK_THEME
        else
            ItemMapThemeType.LIGHT_THEME
    }

    /**
     * Layers are removed before the source they read from, because a source still used by a layer
     * is not removed.
     */
    private fun removeDeviceCircleLayer() {
        mapboxMap.style?.removeLayer(CIRCLE_LAYER_ID)
        mapboxMap.style?.removeLayer(CIRCLE_LAYER_LINE_ID)
        mapboxMap.style?.removeSource(CIRCLE_SOURCE_ID)

        mapboxMap.style?.removeLayer(CIRCLE_PULSE_LAYER_ID)
        mapboxMap.style?.removeSource(CIRCLE_PULSE_SOURCE_ID)
    }

    private fun showInfoWindow(infoWindow: InfoWindow) {
        val style = mapboxMap.style
        if (style == null) {
            SLog.w(TAG, "[showInfoWindow] rejected (style is null)")
            return
        }

        // Only one info window exists at a time. Its image, layer and source use fixed ids, so the
        // previous ones are cleared before the new ones are added under the same ids.
        if (style.getImage(INFO_WINDOW_ICON_ID) != null) {
            style.removeImage(INFO_WINDOW_ICON_ID)
        }

        style.removeLayer(INFO_WINDOW_LAYER_ID)
        style.removeSource(INFO_WINDOW_SOURCE_ID)

        val bitmap = createInfoWindowBitmap(infoWindow)

        val feature = Feature.fromGeometry(Point.fromLngLat(infoWindow.lng, infoWindow.lat))

        if (infoWindow is SpeedInfoWindow) {
            // Only speed windows carry a numeric "time" property on their feature.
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

    private fun createInfoWindowBitmap(infoWindow: InfoWindow): Bitmap {
        val binding = InfoWindowLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )

        binding.title.apply {
            // Empty texts collapse their row (GONE) instead of leaving a blank line.
            visibility = if (infoWindow.title.isNotEmpty()) View.VISIBLE else View.GONE
        }.text = infoWindow.title

        binding.accuracy.apply {
            visibility = if (infoWindow.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
            // Stop subtitles hold two lines, the start time and then the duration, as built in
            // showStopNodes.
            minLines = if (infoWindow is StopInfoWindow) 2 else 1
        }.text = infoWindow.subtitle

        binding.date.apply {
            visibility = if (infoWindow.description.isNotEmpty()) View.VISIBLE else View.GONE
        }.text = infoWindow.description

        // The view is inflated without a parent, so it has no LayoutParams until these are set.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // An UNSPECIFIED spec in both directions lets the view take its natural wrap-content size.
        // This measure is the only sizing it gets before being drawn into a bitmap.
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createEventTooltipBitmap(): Bitmap {
        val binding = EventTooltipLayoutBinding.inflate(layoutInflater)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        binding.root.measure(measureSpec, measureSpec)

        return SymbolGenerator.generate(binding.root)
    }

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
     * The parameter shadows the stops field. Features are appended to the given list without
     * clearing it, so the source is built from everything already in it. Only ItemNodeStop entries
     * among visibleNodes produce features.
     */
    private fun showStopNodes(sections: ItemSections, stops: MutableList<Feature>) {
        val itemNodeStops = sections.visibleNodes

        for (node in itemNodeStops) {
            if (node is ItemNodeStop) {
                val stopFeature = Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
                // The layer picks each icon by this "image" property, so an image named
                // NODE_POINT_STOP_IMAGE_NAME must already be registered in the style.
                stopFeature.addStringProperty("image", NODE_POINT_STOP_IMAGE_NAME)
                stopFeature.addStringProperty("title", getString(R.string.stop))
                stopFeature.addStringProperty(
                    "subtitle",
                    dateFormat.format(node.startPeriod) + '\n' + getString(
                        R.string.stop_tooltip_desc,
                        node.duration
                    )
                )
                // The description is empty so an info window built from this feature hides its
                // date row.
                stopFeature.addStringProperty("description", "")
                stops.add(stopFeature)
            }
        }

        // The features are built before the style is checked, so they are already appended to the
        // list when this throws.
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
     * Each feature must carry an "image" property naming an image registered in the style. Stop
     * nodes use the same rule.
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
}
