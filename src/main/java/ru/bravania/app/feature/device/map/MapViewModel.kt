/*
 * Turns the device interactor's state stream into LiveData for a device map screen: the selected
 * device becomes an ItemDevice with formatted geo, a status item and per-device units. It also
 * exposes map state, theme, info window and traffic score. Saved app map settings are combined
 * with vehicle icon resources to set the theme, the three map icon URIs and the phone-location
 * flag. Click, close and back handlers move mapState between MapStateInactive,
 * MapStateActiveDevice and MapStateActiveTrack and choose which info window to show.
 * isPhoneLocationAllowed is written by the settings stream and read whenever a new active state is
 * built.
 */
package ru.bravania.app.feature.device.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.combineLatest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo
import ru.bravania.app.feature.device.control.item.ItemIconsResources
import ru.bravania.app.feature.device.control.item.ItemIconsResourcesDefined
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemGeoNone
import ru.bravania.app.feature.device.map.model.ItemMapTheme
import ru.bravania.app.feature.device.map.model.ItemMapThemeType
import ru.bravania.app.feature.device.map.model.ItemPrecision
import ru.bravania.app.feature.device.map.model.MapIcons
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.model.copy
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.app.feature.device.settings.units.UnitsMapper
import ru.bravania.app.feature.device.utils.DateUtil
import ru.bravania.app.feature.device.utils.mapToIconResources
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.GeoImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.maps.domain.MapsInteractor
import ru.bravania.sdk.maps.domain.model.Coordinates
import ru.bravania.sdk.maps.domain.model.TrafficScore
import ru.bravania.sdk.maps.domain.model.TrafficScoreEmpty
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

/**
 * The constructor's state becomes the first value of mapState, and every stream result is moved
 * onto uiScheduler before it writes LiveData.
 */
class MapViewModel(
        private val state: MapState,
        private val navigator: DeviceFeatureNavigator,
        private val deviceInteractor: DeviceInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val vehiclesInteractor: VehiclesInteractor,
        private val mapsInteractor: MapsInteractor,
        private val dayNameProvider: DayNameProvider,
        private val statusTypeTextProvider: StatusTypeTextProvider,
        private val precisionFormatter: (ItemPrecision) -> String,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    private companion object {
        const val TAG = "MapViewModel"

        /**
         * Used until the first StateSelected overwrites isControlAvailable with the device's
         * controls feature flag.
         */
        const val IS_CONTROL_AVAILABLE_DEFAULT = true

        val IC_ITEM_MAP_THEME_TYPE_DEFAULT = ItemMapThemeType.LIGHT_THEME
        /**
         * Initial icons for mapTheme, replaced once getSettings receives the three URIs from
         * observeIconResources.
         */
        val IC_MAP_ICONS_DEFAULT = MapIcons("", "", "")
    }

    /**
     * Used for timestamps older than yesterday, where the day name is not enough.
     */
    private val fullDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    /**
     * The leading space lets the time follow the day label, giving the today label followed by "
     * HH:mm".
     */
    private val dateFormat = SimpleDateFormat(" HH:mm", Locale.getDefault())
    /**
     * Stays false until getSettings gets its first maps settings, so active states created before
     * that carry false.
     */
    private var isPhoneLocationAllowed = false

    private val mapStateInternal = MutableLiveData(state)
    private val deviceInternal = MutableLiveData(ItemDevice())
    private val mapThemeInternal = MutableLiveData(ItemMapTheme(IC_ITEM_MAP_THEME_TYPE_DEFAULT, IC_MAP_ICONS_DEFAULT))
    private val infoWindowInternal = MutableLiveData<InfoWindow>()
    private val isControlAvailableInternal = MutableLiveData(IS_CONTROL_AVAILABLE_DEFAULT)
    private val unitsInternal = MutableLiveData(UnitInfo(UnitType.KM, false))
    /**
     * Starts as Undefined with an empty text and the creation time, and is replaced only by a
     * status that differs from it.
     */
    private val deviceStatusInfoInternal = MutableLiveData(ItemDeviceStatusInfo(StatusType.Undefined, "", Date()))
    private val isProgressShownInternal = MutableLiveData(false)
    private val layersBottomSheetVisibleInternal = MutableLiveData(false)
    /**
     * TrafficScoreEmpty means no score; each request resets to it at subscription and again on
     * error.
     */
    private val trafficScoreInternal = MutableLiveData<TrafficScore>(TrafficScoreEmpty)
    private val isTrafficScoreLoadingInternal = MutableLiveData(false)

    val mapState: LiveData<MapState> = mapStateInternal
    val device: LiveData<ItemDevice> = deviceInternal
    val mapTheme: LiveData<ItemMapTheme> = mapThemeInternal
    val infoWindow: LiveData<InfoWindow> = infoWindowInternal
    val isControlAvailable: LiveData<Boolean> = isControlAvailableInternal
    val units: LiveData<UnitInfo> = unitsInternal
    val deviceStatusInfo: LiveData<ItemDeviceStatusInfo> = deviceStatusInfoInternal
    /**
     * statusInfoRequested is a SingleLiveEvent, so a requested status is delivered as a one-off
     * event rather than a lasting state.
     */
    val statusInfoRequested = SingleLiveEvent<StatusType>()
    val isProgressShown: LiveData<Boolean> = isProgressShownInternal
    val layersBottomSheetVisible: LiveData<Boolean> = layersBottomSheetVisibleInternal
    val trafficScore: LiveData<TrafficScore> = trafficScoreInternal
    val isTrafficScoreLoading: LiveData<Boolean> = isTrafficScoreLoadingInternal

    /**
     * The device state subscription starts as soon as the view model is constructed.
     */
    init {
        listenState()
    }

    /**
     * The camera position is converted to Coordinates, and the score is delivered 250 ms after the
     * interactor emits, then observed on uiScheduler.
     */
    fun updateTrafficData(cameraCoordinates: LatLng) {
        val coordinates = Coordinates(cameraCoordinates.latitude, cameraCoordinates.longitude)
        add(6, mapsInteractor.getTrafficScore(coordinates)
                .delay(250, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // Runs on the subscribing thread before the request, so the score for the
                    // previous camera position is cleared while loading is shown.
                    trafficScoreInternal.value = TrafficScoreEmpty
                    isTrafficScoreLoadingInternal.setDistinctValue(true)
                }
                .doFinally { isTrafficScoreLoadingInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.d(TAG, "[updateTrafficData] traffic data: %s", it)
                    trafficScoreInternal.value = it.score
                }, {
                    SLog.e(TAG, it, "[updateTrafficData] failed: %s", it)
                    trafficScoreInternal.value = TrafficScoreEmpty
                }))
    }

    // Positions: 0 - map button, 1 - GPS location icon, 2 - LBS location icon
    private fun getUriByType(type: Int, resources: ItemIconsResources): String {
        // If the resources are not ItemIconsResourcesDefined, all three positions give an empty
        // string, as does any other index.
        return when (type) {
            0 -> (resources as? ItemIconsResourcesDefined)?.mapButton ?: ""
            1 -> (resources as? ItemIconsResourcesDefined)?.locationGps ?: ""
            2 -> (resources as? ItemIconsResourcesDefined)?.locationLbs ?: ""
            else -> ""
        }
    }

    /**
     * Only device is passed to fire here; onStyleLoaded also does this for the info window and map
     * state.
     */
    fun onUpdateInfoWindow() {
        SLog.d(TAG, "[onUpdateInfoWindow] no args")
        deviceInternal.fire()
    }

    fun onStyleLoaded() {
        SLog.d(TAG, "[onStyleLoaded] no args")
        deviceInternal.fire()
        infoWindowInternal.fire()
        mapStateInternal.fire()
    }

    /**
     * Errors are only logged in doOnError, and each state is handled on uiScheduler.
     */
    private fun listenState() {
        add(1, deviceInteractor.state
                .observeOn(uiScheduler)
                .doOnError { SLog.d(TAG, "[listenState] failed: %s", it) }
                .subscribe { applyState(it) })
    }

    /**
     * Only StateSelected changes anything; idle, undefined and empty states leave every LiveData
     * as it was. The inner call resolves to the StateSelected overload through the smart cast.
     */
    private fun applyState(state: State) {
        when (state) {
            is StateIdle, is StateUndefined, is StateEmpty -> Unit
            is StateSelected -> applyState(state)
        }
    }

    private fun applyState(state: StateSelected) {
        isControlAvailableInternal.value = state.device.supportedFeatures.controls

        // mapIcons are not passed here; getSettings copies the current icons into the device item.
        val device = ItemDevice(
                state.device.id,
                state.device.name,
                state.device.supportedFeatures.iconHere,
                geo = when (val geo = state.device.geo) {
                    is GeoEmpty -> ItemGeoNone
                    is GeoImpl -> geo.mapToView(state.device.supportedFeatures.geo)
                }
        )

        val status = StatusTypeMapper.mapToItemDeviceStatusInfo(state.device, statusTypeTextProvider)
        // Writes only when the mapped status changes, so observers are not notified for repeated
        // equal states.
        if (deviceStatusInfoInternal.value != status) {
            deviceStatusInfoInternal.value = status
        }

        // Must run before deviceInternal is overwritten, because it compares the new id with the
        // previous item's id. A new units subscription therefore starts only when the selected
        // device changes.
        if (deviceInternal.value?.id != device.id) getUnits(device.id)
        if (deviceInternal.value != device) {
            deviceInternal.value = device
            // In track mode the info window is left as track interactions set it, since entering
            // track mode clears it.
            if (mapState.value !is MapStateActiveTrack) showDeviceInfoWindow()
        }

        // Runs on every StateSelected with a GeoImpl position, and each call passes a new settings
        // subscription to add.
        if (state.device.geo is GeoImpl) getSettings()
    }

    private fun getSettings() {
        // Emits the saved settings once, then every change, and pairs each maps section with the
        // latest icon list. In each pair handled on uiScheduler, a theme change takes priority:
        // only the theme is updated, and the phone-location flag reaches mapState only on an
        // emission whose theme is unchanged. For example, a saved DARK theme while LIGHT is shown
        // updates the theme, and mapState changes on the next emission.
        add(2, appSettingsInteractor.getSettings()
                .toFlowable()
                .concatWith(appSettingsInteractor.observeChanges())
                .doOnSubscribe { SLog.v(TAG, "[getSettings] no args") }
                .map { it.maps }
                .combineLatest(observeIconResources())
                .observeOn(uiScheduler)
                .doOnNext { SLog.v(TAG, "[getSettings] received: %s", it) }
                .subscribe({ (maps, list) ->

                    isPhoneLocationAllowed = maps.phoneLocation

                    // Read before any write below, so it holds the theme shown before this
                    // emission.
                    val theme = mapTheme.value?.themeType
                    val themeType = maps.theme.mapToView()
                    // The list order comes from observeIconResources, which fills positions 0 to 2
                    // through getUriByType.
                    val mapIcons = MapIcons(
                            list[0],
                            list[1],
                            list[2]
                    )

                    // Replaced only when the icons differ, which avoids a needless theme emission.
                    mapThemeInternal.value?.mapIcons?.let { currentIcons ->
                        if (currentIcons != mapIcons) {
                            mapThemeInternal.value = mapThemeInternal.value?.copy(mapIcons = mapIcons)
                        }
                    }
                    // Unlike the theme, the device item is reassigned on every emission, even with
                    // the same icons.
                    deviceInternal.value = deviceInternal.value?.copy(mapIcons = mapIcons)

                    if (theme != themeType) {
                        mapThemeInternal.value = mapThemeInternal.value?.copy(themeType = themeType)
                    } else {
                        // Passes the phone-location flag to the imported copy extension and writes
                        // only when the resulting state differs from the current one.
                        val state = mapState.value?.copy(maps.phoneLocation)
                        if (state != mapState.value) mapStateInternal.value = state
                    }
                }, {
                    SLog.e(TAG, "[getSettings] failed: %s", it)
                }))
    }

    /**
     * Each icon resource emission becomes one list of exactly three strings, built by mapping
     * indices 0, 1 and 2 through getUriByType. Resources that are not defined give three empty
     * strings.
     */
    private fun observeIconResources(): Flowable<MutableList<String>> {
        return vehiclesInteractor.observeIconResources()
                .map { it.mapToIconResources() }
                .flatMapSingle { resources ->
                    Flowable.range(0, 3)
                            .map { type -> getUriByType(type, resources) }
                            .toList()
                }
    }

    /**
     * Choosing the theme already shown is ignored. Otherwise the current settings are read, their
     * maps theme is replaced and the result is saved. mapTheme changes on uiScheduler only after
     * the save completes. Errors are logged and turned into completion by onErrorComplete, so
     * subscribe needs no error handler.
     */
    fun setMapTheme(theme: ItemMapThemeType) {
        if (theme == mapTheme.value?.themeType) {
            SLog.w(TAG, "[setMapTheme] rejected (same theme): %s", theme)
            return
        }

        // The inverse of Theme.mapToView; the when has no else branch, so every ItemMapThemeType
        // value must be listed.
        val settingsTheme = when (theme) {
            ItemMapThemeType.LIGHT_THEME -> AppSettings.Maps.Theme.LIGHT
            ItemMapThemeType.DARK_THEME -> AppSettings.Maps.Theme.DARK
        }
        add(3, appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v(TAG, "[setMapTheme] theme: %s", theme) }
                .map { it.copy(maps = it.maps.copy(theme = settingsTheme)) }
                .flatMapCompletable { settings ->
                    appSettingsInteractor.setSettings(settings)
                            .observeOn(uiScheduler)
                            .doOnComplete {
                                mapThemeInternal.value = mapThemeInternal.value?.copy(themeType = settings.maps.theme.mapToView())
                            }
                }
                .doOnComplete { SLog.v(TAG, "[setMapTheme] completed") }
                .doOnError { SLog.e(TAG, "[setMapTheme] failed: %s", it) }
                .onErrorComplete()
                .subscribe())
    }

    /**
     * Called from applyState only when the device id changes. Each units emission is stored and
     * the device info window is rebuilt.
     */
    private fun getUnits(deviceId: Long) {
        add(4, settingsInteractor.observeUnits(deviceId)
                .doOnSubscribe { SLog.d(TAG, "[getUnits] deviceId: %d", deviceId) }
                .map { UnitsMapper.mapToView(it) }
                .observeOn(uiScheduler)
                .subscribe({
                    SLog.d(TAG, "[getUnits] succeed: %s", it)
                    unitsInternal.value = it
                    showDeviceInfoWindow()
                }, {
                    SLog.e(TAG, "[getUnits] failed: %s", it)
                }))
    }

    /**
     * An empty timestamp gives an empty time label. A today or yesterday timestamp gives the day
     * name plus the time, and any other timestamp gives the full date and time. hasFeature is the
     * device's geo feature flag.
     */
    private fun GeoImpl.mapToView(hasFeature: Boolean): ItemGeoDefined {
        return ItemGeoDefined(
                when (val timestamp = this.timestamp) {
                    is TimestampEmpty -> ""
                    is TimestampImpl -> when {
                        DateUtil.isToday(timestamp.date) -> dayNameProvider.today + dateFormat.format(timestamp.date)
                        DateUtil.isYesterday(timestamp.date) -> dayNameProvider.yesterday + dateFormat.format(timestamp.date)
                        else -> fullDateFormat.format(timestamp.date)
                    }
                },
                latitude,
                longitude,
                speed,
                satelliteCount,
                radius,
                hasFeature
        )
    }

    private fun AppSettings.Maps.Theme.mapToView(): ItemMapThemeType {
        return when (this) {
            AppSettings.Maps.Theme.LIGHT -> ItemMapThemeType.LIGHT_THEME
            AppSettings.Maps.Theme.DARK -> ItemMapThemeType.DARK_THEME
        }
    }

    /**
     * Toggles between device and track mode and is ignored while the map is inactive. Entering
     * track mode clears the info window, and leaving it shows the device window again. Both new
     * states are built fresh with the current isPhoneLocationAllowed, so isActionsVisible is not
     * carried over from the previous state.
     */
    fun onTrackPickerAnchorClick() {
        val curState = mapStateInternal.value
        if (curState !is MapStateActive) {
            SLog.w(TAG, "[onTrackPickerAnchorClick] rejected (state is not Active) %s", curState)
            return
        }
        SLog.d(TAG, "[onTrackPickerAnchorClick] curState: %s", curState)
        val newState = when (curState) {
            is MapStateActiveDevice -> {
                infoWindowInternal.value = null
                MapStateActiveTrack(isPhoneLocationAllowed)
            }
            is MapStateActiveTrack -> {
                showDeviceInfoWindow()
                MapStateActiveDevice(isPhoneLocationAllowed)
            }
        }
        mapStateInternal.value = newState
    }

    fun onLayersClick() {
        // The flag starts as false, so value is not null here and each call flips it.
        layersBottomSheetVisibleInternal.value = layersBottomSheetVisibleInternal.value?.not()
    }

    fun hideLayersBottomSheet() {
        layersBottomSheetVisibleInternal.value = false
    }

    /**
     * Shows progress for 250 ms and then hides the layers sheet. The progress flag is set on the
     * calling thread at subscription and cleared by doFinally on completion, error or disposal.
     */
    fun onLayerClick() {
        add(5, Completable.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .doOnSubscribe { isProgressShownInternal.setDistinctValue(true) }
                .doFinally { isProgressShownInternal.setDistinctValue(false) }
                .subscribe({
                    hideLayersBottomSheet()
                    SLog.d(TAG, "[onLayerClick] complete")
                }, {
                    SLog.e(TAG, it, "[onLayerClick] failed: %s", it)
                }))
    }

    /**
     * Only a non-active map becomes MapStateActiveDevice; clicks on an already active map change
     * nothing.
     */
    fun onMapOverlayClick() {
        val curState = mapState.value
        if (curState is MapStateActive) {
            SLog.w(TAG, "[onMapOverlayClick] rejected (state is already Active): %s", curState)
            return
        }
        SLog.d(TAG, "[onMapOverlayClick] mapState: %s", curState)
        mapStateInternal.value = MapStateActiveDevice(isPhoneLocationAllowed)
    }

    fun onMapSettingsClick() {
        SLog.d(TAG, "[onMapSettingsClick] no args")
        navigator.navigateToMapSettings()
    }

    /**
     * Works only in MapStateActiveDevice. With a defined geo whose radius is above 0, for example
     * 50, the click is ignored. With a radius of 0, or a geo that is not defined, the action
     * visibility flips and the device window is shown again.
     */
    fun onCarIconClick() {
        val curState = mapState.value
        val geo = deviceInternal.value?.geo
        if (curState !is MapStateActiveDevice) {
            SLog.w(TAG, "[onCarIconClick] rejected (state is not ActiveDevice): %s", curState)
            return
        }
        if (geo is ItemGeoDefined) {
            SLog.w(TAG, "[onCarIconClick] rejected (radius > 0): %s", geo.radius)
            if (geo.radius > 0) return
        }
        SLog.d(TAG, "[onCarIconClick] mapState: %s", curState)
        mapStateInternal.value = curState.copy(isActionsVisible = !curState.isActionsVisible)
        showDeviceInfoWindow()
    }

    /**
     * Does nothing unless the device geo is ItemGeoDefined, so any window already set stays in
     * place. The window has an empty title and subtitle, and its description is the formatted time
     * label.
     */
    private fun showDeviceInfoWindow() {
        deviceInternal.value?.geo?.let {
            if (it is ItemGeoDefined) infoWindowInternal.value = InfoWindow(
                    "",
                    "",
                    it.time,
                    it.lat,
                    it.lng
            )
        }
    }

    /**
     * In track mode a click only clears the info window. In device mode the first click hides
     * visible actions and shows the device window again; once actions are hidden, a click clears
     * the window instead.
     */
    fun onMapClick() {
        val curState = mapState.value
        if (curState is MapStateInactive) {
            SLog.w(TAG, "[onMapClick] rejected (state is Inactive): %s", curState)
            return
        }
        if (curState is MapStateActiveTrack) {
            SLog.w(TAG, "[onMapClick] rejected (state is ActiveTrack): %s", curState)
            infoWindowInternal.value = null
            return
        }
        if (curState is MapStateActiveDevice) {
            SLog.d(TAG, "[onMapClick] no args")
            val newState = curState.copy(isActionsVisible = false)
            if (newState != curState) {
                mapStateInternal.value = newState
                showDeviceInfoWindow()
            } else {
                infoWindowInternal.value = null
            }
        }
    }

    /**
     * Like onBackPressed, returns true when closeMap consumed the action by stepping back within
     * the map.
     */
    fun onMapCloseClick(): Boolean {
        SLog.d(TAG, "[onMapCloseClick] no args")
        return closeMap()
    }

    fun onBackPressed(): Boolean {
        SLog.d(TAG, "[onBackPressed] no args")
        return closeMap()
    }

    /**
     * Steps back one layer per call: first the layers sheet, then visible actions, then track
     * mode, and finally the inactive map. Only the last step returns false, so the caller handles
     * the close itself. For example, in track mode with the sheet open, the first call hides the
     * sheet and the second returns to device mode.
     */
    private fun closeMap(): Boolean {
        if (layersBottomSheetVisible.value == true) {
            hideLayersBottomSheet()
            return true
        }
        val curState = mapState.value
        if (curState is MapStateActiveDevice && curState.isActionsVisible) {
            SLog.w(TAG, "[closeMap] rejected (state is ActiveDevice(isActionsVisible=true))")
            mapStateInternal.value = curState.copy(isActionsVisible = false)
            showDeviceInfoWindow()
            return true
        }
        if (curState is MapStateActiveTrack) {
            SLog.w(TAG, "[closeMap] rejected (state is ActiveTrack)")
            mapStateInternal.value = MapStateActiveDevice(isPhoneLocationAllowed)
            showDeviceInfoWindow()
            return true
        }
        SLog.d(TAG, "[closeMap] no args")
        // Even the inactive map gets the device info window, if the geo is defined.
        mapStateInternal.value = MapStateInactive
        showDeviceInfoWindow()
        return false
    }

    fun onStopIconClick(title: String, subtitle: String, description: String, lat: Double, lng: Double) {
        SLog.d(TAG, "[onStopIconClick] title: %s,  lat: %s, lng: %s", title, lat, lng)
        // StopInfoWindow can be assigned to the InfoWindow LiveData, so observers must check the
        // subtype to tell stop windows from parking windows, which use the base type.
        infoWindowInternal.value = StopInfoWindow(title, subtitle, description, lat, lng)
    }

    fun onParkingIconClick(title: String, subtitle: String, description: String, lat: Double, lng: Double) {
        SLog.d(TAG, "[onParkingIconClick] title: %s, lat: %s, lng: %s", title, lat, lng)
        infoWindowInternal.value = InfoWindow(title, subtitle, description, lat, lng)
    }

    fun onMoreDetailedClick() {
        navigator.navigateToDeviceOfflineVideo()
    }

    fun onOfflineTooltipClick() {
        // Emits the current status as a one-off event; the status info starts non-null, so an
        // event is always sent.
        statusInfoRequested.value = deviceStatusInfoInternal.value?.status
    }

    fun onSpeedInfoClick(title: String, subtitle: String, description: String, lat: Double, lng: Double,
                         speed: Int, speedUnit: UnitType, time: Long) {
        SLog.d(TAG, "[onSpeedInfoClick] title: %s, lat: %s, lng: %s speed: %s %s time: %s",
                title, lat, lng, speed, speedUnit, time)
        // Speed, unit and the raw time value are passed through unchanged for the view to format.
        infoWindowInternal.value = SpeedInfoWindow(
                title,
                subtitle,
                description,
                lat,
                lng,
                speed,
                speedUnit,
                time
        )
    }
}
