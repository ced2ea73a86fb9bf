package ru.bravania.app.feature.device.map.mapbox

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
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
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.style.sources.VectorSource
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeo
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.MapIcons
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.app.feature.device.map.view.animateHide
import ru.bravania.app.mapbox.MapboxUrlsProvider
import ru.bravania.app.mapbox.addParkingsLayer
import ru.bravania.app.util.downscaleIn
import ru.bravania.lib.log.SLog

class MapboxFragment : Fragment(), MapView, OnMapReadyCallback, MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>, PermissionsListener {

    private lateinit var binding: FragmentMapboxBinding
    private lateinit var mapSettingsViewModel: MapSettingsViewModel
    private lateinit var mapboxMap: MapboxMap
    private lateinit var mapboxUrlsProvider: MapboxUrlsProvider
    private lateinit var trackViewModel: TrackViewModel
    lateinit var viewModel: MapViewModel
    private var device: ItemDevice? = null

    // Shows the LBS notice while the position is approximate and briefly shows
    // the GPS-restored notice when an approximate position becomes exact again.
    private fun handleGeo(oldGeo: ItemGeo?, newGeo: ItemGeo?) {
        SLog.d("MapboxFragment", "[handleGeo] geo: %s", newGeo)
        if (newGeo == oldGeo) {
            return
        }
        if (newGeo !is ItemGeoDefined) {
            return
        }
        // A negative radius matches none of these branches, so both notices keep their current
        // visibility.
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

    override fun onMapReady(map: MapboxMap) {
        map.addOnMapClickListener(this)
        map.addOnCameraIdleListener {
            viewModel.updateTrafficData(mapboxMap.cameraPosition.target)
        }
        // This must be assigned before mapboxSettings(), which reads the field. The camera idle
        // listener reads this field too, not the map parameter.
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

    private fun mapboxSettings() {
        mapboxMap.uiSettings.isAttributionEnabled = false
        mapboxMap.uiSettings.isLogoEnabled = false
        mapboxMap.uiSettings.isRotateGesturesEnabled = false
    }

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
                                requireActivity().appComponent.densityProvider.ratioToClosestDensityType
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
                                requireActivity().appComponent.densityProvider.ratioToClosestDensityType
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
            addParkingsLayer(style, mapboxUrlsProvider.parkingsLayerTilesUrl)
            // The view models are notified only after every image and both layers are added, so
            // anything they add next can use these image ids.
            mapSettingsViewModel.onStyleLoaded()
            viewModel.onStyleLoaded()
            trackViewModel.onStyleLoaded()
        }
    }

    private fun addTrafficLayer(style: Style) {
        // The same id serves as both source id and layer id.
        val tileSet = TileSet("3.0.0", mapboxUrlsProvider.trafficLayerTilesUrl)
        val source = VectorSource(TRAFFIC_LAYER_ID, tileSet)
        // A volatile source's tiles are not kept in the offline tile database, so traffic is
        // always fetched fresh.
        source.isVolatile = true
        val lineLayer = LineLayer(TRAFFIC_LAYER_ID, TRAFFIC_LAYER_ID)
        lineLayer.sourceLayer = "traffic_tiles"
        // In switchCase the first true condition wins. For example, weight 0.2 fails the first two
        // tests and passes the third (< 0.33), so it is drawn orange. Both weight <= 0 and weight
        // >= 0.5 are drawn green. The grey literal is used only when no condition holds.
        lineLayer.setProperties(
            visibility(Property.VISIBLE),
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_JOIN_ROUND),
            lineOpacity(0.8f),
            lineColor(
                switchCase(
                    lte(get("weight"), literal(0f)),
                    literal("#47a315"),
                    lt(get("weight"), literal(0.1f)),
                    literal("#75090b"),
                    lt(get("weight"), literal(0.33f)),
                    literal("#F5500F"),
                    lt(get("weight"), literal(0.5f)),
                    literal("#FFCC00"),
                    gte(get("weight"), literal(0.5f)),
                    literal("#47a315"),
                    literal("#a7a7a7")
                )
            ),
            lineWidth(
                interpolate(
                    linear(), zoom(),
                    literal(10),
                    literal(2),
                    literal(18),
                    literal(5)
                )
            )
        )
        // The source is added first because the layer refers to it by id.
        style.addSource(source)
        // This places traffic directly above the style's layer with this id, so the style at that
        // URL must contain it.
        style.addLayerAbove(lineLayer, "highway-name-path")
    }

    /**
     * The map view keeps its own state, so the saved bundle is forwarded to it after the
     * fragment's own state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapboxView.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * This id is used for both the traffic source and its line layer.
         */
        private const val TRAFFIC_LAYER_ID: String = "traffic"
    }
}
