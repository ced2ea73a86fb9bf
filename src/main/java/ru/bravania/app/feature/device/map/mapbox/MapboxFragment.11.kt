package ru.bravania.app.feature.device.map.mapbox

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionError
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSource
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSourceError
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.SpeedTooltip
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.app.feature.device.utils.RouteHelper
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.sdk.common.geo.GeoCoordinate

/**
 * Mapbox map screen for a device: it draws event and speed tooltips for track sections, moves the
 * camera and receives location engine results and location permission results.
 */
class MapboxFragment : Fragment(), MapView, OnMapReadyCallback, MapboxMap.OnMapClickListener,
    LocationEngineCallback<LocationEngineResult>, PermissionsListener {

    // |                                        Fields                                         |
    private lateinit var binding: FragmentMapboxBinding

    // |                                       Mapbox                                          |
    private var locationComponent: LocationComponent? = null
    private lateinit var mapboxMap: MapboxMap
    private lateinit var permissionsManager: PermissionsManager
    private var userLocation: Location? = null
    /**
     * HH is the 24-hour clock, so 2 PM is shown as 14:05:09.
     */
    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    /**
     * This holds both speed and stop features and feeds the single "node-source-speed" source.
     */
    private val speedNodes = arrayListOf<Feature>()
    private val eventNodes = arrayListOf<Feature>()
    private lateinit var device: ItemDevice
    private var hasControls: Boolean = false

    // |                                       Events                                          |
    /**
     * Создание всплывающей подсказки для узлов событий в пунктах секций
     */
    private fun initEventTooltips(sections: ItemSections) {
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
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[toMapboxProperty] rejected (style is null)")
            return
        }
        // The bitmap must be registered under iconId. The symbol layers look up the icon through
        // Expression.get("image"), which reads the feature's "image" property.
        style.addImage(iconId, bitmap)
        val feature = Feature.fromGeometry(Point.fromLngLat(coordinate.longitude, coordinate.latitude))
        feature.addStringProperty("image", iconId)
        // Every key carries the iconId suffix, so one feature never mixes its keys with another's.
        // eventCount gives how many indexed entries, from 0 to count - 1, can be read back.
        feature.addNumberProperty("eventCount_$iconId", items.size)
        items.forEachIndexed { index, it ->
            feature.addNumberProperty("eventId_${iconId}_$index", it.id)
            feature.addStringProperty("eventTime_${iconId}_$index", it.time)
            feature.addStringProperty("eventDescription_${iconId}_$index", it.description)
            feature.addStringProperty("eventGroup_${iconId}_$index", it.type.name)
            // The date is stored as epoch milliseconds, because feature properties hold only
            // numbers and strings.
            feature.addNumberProperty("eventDate_${iconId}_$index", it.date.time)
            // This is the simple name of the runtime subclass, which tells which optional keys
            // were written.
            feature.addStringProperty("eventType_${iconId}_$index", it::class.simpleName)

            // This has no else branch. Other ItemHistory subtypes keep only the common keys, so
            // eventError and eventSource exist only for these three types.
            when (it) {
                is ItemHistoryDescriptionError ->
                    feature.addStringProperty("eventError_${iconId}_$index", it.error)

                is ItemHistoryDescriptionSource ->
                    feature.addStringProperty("eventSource_${iconId}_$index", it.source)

                is ItemHistoryDescriptionSourceError -> {
                    feature.addStringProperty("eventSource_${iconId}_$index", it.source)
                    feature.addStringProperty("eventError_${iconId}_$index", it.error)
                }
            }
        }
        // Features are only collected here. They reach the map when showEventTooltips builds its
        // source from them.
        eventNodes.add(feature)
    }

    /**
     * Отображение всплывающих подсказок для точек трека с событиями
     */
    private fun showEventTooltips(eventNodes: List<Feature>) {
        val style = mapboxMap.style ?: run {
            SLog.w("MapboxFragment", "[showEventTooltips] rejected (style is null)")
            return
        }
        // The source id must match the second argument of the SymbolLayer below, or the layer has
        // no data.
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
            // Stop features also go into speedNodes, so the speed layer draws them. The "stop" and
            // "speed" prefixes keep image ids apart when both methods see the same node id.
            speedNodes.add(feature)
        }
    }

    /**
     * Создание всплывающей подсказки для каждой точки в пунктах секции
     */
    private fun initSpeedTooltips(section: ItemSection) {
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
        // The two opposite corners, north-west and south-east, are enough to define the box.
        val latLngBounds = LatLngBounds.Builder()
            .include(LatLng(maxLat, minLng))
            .include(LatLng(minLat, maxLng))
            .build()

        //Определение положения камеры
        val position = mapboxMap.getCameraForLatLngBounds(latLngBounds)
        // Если уровень приближения больше 14
        if (position != null && position.zoom > 14.0) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngBounds.center, 14.0)
            mapboxMap.easeCamera(cameraUpdate, 1500)
        } else {
            // Получение высоты всплывающей панели с параметрами секции
            val popupHeight = binding.trackPickerLayout.trackPicker.height
            // There are 165 px on each side, plus the track picker height at the bottom so the
            // picker does not hide the section. For example, a picker 300 px high gives a bottom
            // padding of 465 px.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 165, 165, 165, 165 + popupHeight)
            mapboxMap.easeCamera(cameraUpdate, 1500)
        }
    }

    // |                                           Color                                       |
    /**
     * Получение цвета для требуемого трека, если индекс трека больше, чем размер
     * списка цветов, будет возвращен первый цвет из списка
     */
    private fun getSectionColor(index: Int): Int {
        // Negative or too-large indexes fall back to the first color. For example, with 5 colors,
        // index 7 gives color 0.
        var _index = if (index >= 0) index else 0
        if (_index >= SLResources.getTrackColors(requireContext()).size) _index = 0
        return SLResources.getTrackColors(requireContext())[_index]
    }

    /**
     * Получение цвета для отображения скорости движения объекта, расспределяется
     * по трем зонам: нормальная скорость, средняя скорость, высокая скорость
     */
    private fun getSpeedColor(speedLevel: Int): Int {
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

    override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {
        showLongToast(R.string.permission_location_rationale)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // This needs permissionsManager, which is created only in setLocationComponentEnabled when
        // permissions are missing. Before that, the lateinit access throws.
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
        // A null result clears userLocation. The forced update is skipped while locationComponent
        // is null.
        this.userLocation = result?.lastLocation
        locationComponent?.forceLocationUpdate(userLocation)
    }

    /**
     * Camera transition to specified user location
     */
    private fun animateCameraToUser() {
        // Without a known location the camera stays where it is.
        userLocation?.let {
            val position = CameraPosition.Builder()
                .target(LatLng(it.latitude, it.longitude))
                .zoom(14.0)
                .build()

            mapboxMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(position),
                1500
            )
        }
    }

    /**
     * Метод отображения камеры по выбранному устройству
     */
    private fun animateCameraToDevice(geo: ItemGeoDefined, duration: Int = 1500) {
        // Если точка имеет погрешность, то она отображается кругом, следовательно, параметр приближения камеры понижается
        val zoom = if (geo.radius > 0) 13.0 else 14.0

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
    private fun animateCameraToDeviceWithOffset(geo: ItemGeoDefined, duration: Int = 1500) {
        // Если у устройства есть интерфейсы, то всплывающие панели занимают половину экрана
        val offset = if (hasControls) binding.mapboxView.measuredHeight.toDouble() / 2
        // Если элементы управления скрыты положение камеры выставляется на 1/3 от верха
        else binding.mapboxView.measuredHeight.toDouble() / 3

        // Если точка имеет погрешность, то она отображается кругом, следовательно параметр приближения камеры понижается
        val zoom = if (geo.radius > 0) 13.0 else 14.0

        // Координаты 0,0 или отсутствие поддержки GPS означают, что у устройства нет GPS-модуля
        val noGpsModule = (geo.lat == 0.0 && geo.lng == 0.0) || !geo.supportGps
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
            // The warning uses the same top offset so that it lines up with the camera target.
            noGpsModuleMessage.gpsModuleAttentionContainer.setPadding(0, offset.toInt(), 0, 0)
            noGpsModuleMessage.gpsModuleAttentionContainer.visibility = if (noGpsModule) View.VISIBLE else View.GONE
            // The logo and the no-GPS warning are never shown together.
            starlineMapsLogo.visibility = if (!noGpsModule) View.VISIBLE else View.GONE
        }
        // Анимация перехода камеры
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), duration)
    }

    /**
     * Открытие выбора навигатора с маршрутом до местоположения транспортного средства
     */
    private fun createRouteToCar(): ItemGeoDefined? {
        val geo = device.geo
        // Only ItemGeoDefined carries coordinates. For any other geo, no activity is started and
        // null is returned.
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
            // The chooser is built around the Google Maps intent. The Yandex intents go in
            // EXTRA_INITIAL_INTENTS and are listed first, alongside the apps that handle the main
            // intent.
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
}
