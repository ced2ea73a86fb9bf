/*
 * Keeps the map settings screen state in LiveData fields and saves user changes through
 * AppSettingsInteractor. Loading starts in init: getSettings re-reads stored settings each time
 * feature config emits map brands, converts them to UI items and fills every LiveData. Each user
 * action reads the current AppSettings, changes one field, swaps GOOGLE for STARLINE when Google
 * Maps is unavailable, and writes the result back through setSettings. setSettings publishes a
 * MapSettings only after the write completes. Each chain raises inProgress on subscribe and lowers
 * it in doFinally, and turning phone location on without permissions fires
 * onNeedLocationPermissions instead of saving.
 */
package ru.bravania.app.feature.device.map.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.ItemMapTypes
import ru.bravania.app.feature.device.map.model.ItemPhoneLocation
import ru.bravania.app.market.google.GooglePlayServiceManager
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor

/**
 * ViewModel настроек карты.
 * Если гугл карты недоступны, тип карты GOOGLE заменяется на STARLINE.
 */
internal class MapSettingsViewModel(
    private val googlePlayServiceManager: GooglePlayServiceManager,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val mapSettingsPermissionManager: MapSettingsPermissionManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    companion object {
        /**
         * The single-layer fallback, holding only SCHEME. Every map type except google gets this
         * list, and it also serves as the default layer when no layer has been chosen yet.
         */
        private val DEFAULT_SUPPORTED_MAP_LAYERS_LIST = listOf(ItemMapLayer.SCHEME)
    }

    /**
     * Filled once at construction. replaceMapTypeIfNeeded asks the manager again on every call, so
     * saves use the availability at that moment, not this cached value.
     */
    private val isGoogleMapSupportedInternal = MutableLiveData<Boolean>()
        .apply { value = googlePlayServiceManager.isGoogleMapsAvailable() }

    /**
     * One flag is shared by every load and save chain: each chain sets it true on subscribe and
     * false in doFinally.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Has no initial value. It stays empty until getSettings emits, so mapToAppSettings falls back
     * to the first default layer while it is null.
     */
    private val mapLayerInternal = MutableLiveData<ItemMapLayer>()

    private val supportedMapLayersInternal = MutableLiveData<List<ItemMapLayer>>()
        .apply { value = DEFAULT_SUPPORTED_MAP_LAYERS_LIST }

    private val phoneLocationInternal = MutableLiveData<ItemPhoneLocation>()
        .apply {
            // Starts non-null with all three flags false. The `!!` reads in getSettings,
            // onPhoneLocationClick and the two setLocation* methods rely on this.
            value = ItemPhoneLocation(
                locationEngineInitialized = false,
                locationUpdatesRequested = false,
                phoneLocationEnabled = false
            )
        }

    private val trafficEnabledInternal = MutableLiveData<Boolean>().apply { value = false }
    private val parkingsEnabledInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Pair order is carStopTime first and parkingTime second, in every place that writes it.
     */
    private val parkingSettingsInternal = MutableLiveData<Pair<Int, Int>>()
    /**
     * Starts at ItemMapTypes.default(). getSettings passes its current value to mapToType as the
     * base for the converted types, and setSettings needs it non-null before it will save.
     */
    internal val mapTypesInternal = MutableLiveData<ItemMapTypes>()
        .apply { value = ItemMapTypes.default() }

    /**
     * Carries source LOCAL after a load from storage, or the source passed to setSettings (ACTION
     * by default) after a successful save.
     */
    private val mapSettingsInternal = MutableLiveData<MapSettings>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val isGoogleMapSupported: LiveData<Boolean> = isGoogleMapSupportedInternal
    val supportedMapLayers: LiveData<List<ItemMapLayer>> = supportedMapLayersInternal
    val mapLayer: LiveData<ItemMapLayer> = mapLayerInternal
    val phoneLocation: LiveData<ItemPhoneLocation> = phoneLocationInternal
    val trafficEnabled: LiveData<Boolean> = trafficEnabledInternal
    val parkingsEnabled: LiveData<Boolean> = parkingsEnabledInternal
    val parkingSettings: LiveData<Pair<Int, Int>> = parkingSettingsInternal
    val mapSettings: LiveData<MapSettings> = mapSettingsInternal
    val mapTypes: LiveData<ItemMapTypes> = mapTypesInternal
    /**
     * Fired in two cases: when loaded settings have phoneLocation on but permissions are missing,
     * and when the user tries to turn phone location on without permissions.
     */
    val onNeedLocationPermissions = SingleLiveEvent<Unit>()

    init {
        // Loading runs in init, so all LiveData fields start filling as soon as the ViewModel
        // exists.
        getSettings()
    }

    /**
     * Settings are read again on each emission of getMapBrands, so the stored values are mapped.
     * inProgress goes back to false only when the whole stream terminates.
     */
    private fun getSettings() {
        // The outer getSettings result is ignored and only starts the stream. For every
        // getMapBrands emission, settings are read again, GOOGLE is replaced if needed, and a
        // Triple of raw Maps, UI map types and UI layer is built for the subscriber.
        add(
            1,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[getSettings] subscribed") }
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) } //FIXME костыль
                .flatMapPublisher { _ ->
                    featureConfigInteractor.getMapBrands()
                        .flatMapSingle { mapBrands ->
                            appSettingsInteractor.getSettings().flatMap { appSettings ->
                                val maps = replaceMapTypeIfNeeded(appSettings.maps)
                                // The Triple carries the raw Maps for the remaining flags and
                                // times, the map types converted from the current mapTypes value,
                                // the stored type and the brands, and the layer converted by
                                // mapToLayer.
                                Single.just(Triple(maps, mapToType(mapTypesInternal.value ?: ItemMapTypes.default(), maps.type, mapBrands), mapToLayer(maps.layer)))
                            }
                        }
                }
                .doOnNext { SLog.d("MapSettingsViewModel", "Get settings: $it") }
                .observeOn(uiScheduler)
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { (maps, itemMapTypes, itemMapLayer) ->

                        phoneLocationInternal.setDistinctValue(
                            phoneLocationInternal.value!!.copy(
                                phoneLocationEnabled = maps.phoneLocation,
                                locationEngineInitialized = mapTypesInternal.value == itemMapTypes
                                        && phoneLocationInternal.value?.locationEngineInitialized == true
                            )
                        )

                        // Must come after the phoneLocation update above, because that update
                        // compares the previous mapTypes value with the new one.
                        // locationEngineInitialized stays true only when the map types did not
                        // change; switching from google to yandex, for example, resets it to
                        // false.
                        mapTypesInternal.setDistinctValue(itemMapTypes)
                        // Recomputed from the new types: google selected gives SCHEME, SATELLITE
                        // and HYBRID, and any other selection gives only SCHEME.
                        supportedMapLayersInternal.setDistinctValue(getSupportedMapLayersList(itemMapTypes))
                        mapLayerInternal.setDistinctValue(itemMapLayer)
                        // Stored carStopTime and parkingTime become the (first, second) pair the
                        // UI reads.
                        parkingSettingsInternal.setDistinctValue(maps.run { carStopTime to parkingTime })
                        trafficEnabledInternal.setDistinctValue(maps.traffic)
                        parkingsEnabledInternal.setDistinctValue(maps.parkings)
                        // Marked LOCAL because these values come from storage, not from a user
                        // action.
                        mapSettingsInternal.setDistinctValue(
                            MapSettings(
                                source = MapSettingsSource.LOCAL,
                                mapAppSettings = MapAppSettings(
                                    mapTypes = itemMapTypes,
                                    mapLayer = itemMapLayer,
                                    phoneLocation = maps.phoneLocation
                                )
                            )
                        )
                        // Only checks permissions and fires the event. The stored phoneLocation
                        // value stays as it is.
                        if (maps.phoneLocation && !mapSettingsPermissionManager.areLocationPermissionsGranted()) {
                            onNeedLocationPermissions.call()
                        }
                    },
                    { throwable -> SLog.e("failed get settings", throwable) }
                )
        )
    }

    /**
     * Установка настроек с преобразованием настроек к типу itemMapType
     */
    internal fun setSettings(
        appSettings: AppSettings,
        source: MapSettingsSource = MapSettingsSource.ACTION
    ): Completable {
        // If mapTypesInternal holds null, the returned Completable finishes at once without
        // writing anything.
        val mapTypes = mapTypesInternal.value ?: return Completable.complete()

        // The write comes first. The MapSettings update runs on uiScheduler only after the write
        // completes, and on error nothing is published and the error reaches the caller's chain.
        return appSettingsInteractor.setSettings(appSettings)
            .observeOn(uiScheduler)
            .doOnComplete {
                // The mapTypes value read at call time is the base for mapToType together with the
                // saved type. The layer and phoneLocation come from the saved settings.
                mapSettingsInternal.setDistinctValue(
                    MapSettings(
                        source = source,
                        mapAppSettings = MapAppSettings(
                            mapTypes = mapToType(mapTypes, appSettings.maps.type),
                            mapLayer = mapToLayer(appSettings.maps.layer),
                            phoneLocation = appSettings.maps.phoneLocation
                        )
                    )
                )
            }
    }

    /**
     * Runs the conversion after observeOn(uiScheduler) because mapToAppSettings writes
     * supportedMapLayers and mapLayer LiveData. mapTypesInternal itself changes only after the
     * save succeeds.
     */
    private fun setMapType(mapTypes: ItemMapTypes) {
        add(
            2,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[setMapType] $mapTypes") }
                .observeOn(uiScheduler)
                .map { mapToAppSettings(it, mapTypes) }
                .map { replaceMapTypeIfNeeded(it) }
                .flatMapCompletable { setSettings(it) }
                .doOnComplete { SLog.v("MapSettingsViewModel", "[setMapType] completed") }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { mapTypesInternal.setDistinctValue(mapTypes) },
                    { throwable -> SLog.e("[setMapType] failed", throwable) }
                )
        )
    }

    /**
     * Builds new types in which exactly one of the three flags is true; for example,
     * onYandexMapTypeClicked yields google=false, yandex=true, mapbox=false. Nothing happens while
     * mapTypesInternal is null.
     */
    private fun selectMapType(google: Boolean = false, yandex: Boolean = false, mapbox: Boolean = false) {
        mapTypesInternal.value?.apply {
            setMapType(
                copy(
                    google = this.google.copy(selected = google),
                    yandex = this.yandex.copy(selected = yandex),
                    mapbox = this.mapbox.copy(selected = mapbox)
                )
            )
        }
    }

    fun onGoogleMapTypeClicked() {
        selectMapType(google = true)
    }

    fun onYandexMapTypeClicked() {
        selectMapType(yandex = true)
    }

    /**
     * mapToAppSettingsType has no mapbox branch, so this selection is stored as type STARLINE.
     */
    fun onMapboxMapTypeClicked() {
        selectMapType(mapbox = true)
    }

    /**
     * Replaces only the stored layer, then applies the GOOGLE replacement and saves.
     * mapLayerInternal is updated only after setSettings completes.
     */
    fun setMapLayer(mapLayer: ItemMapLayer) {
        add(
            2,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[setMapLayer] $mapLayer") }
                .observeOn(uiScheduler)
                .map { appSettings ->
                    appSettings.copy(maps = appSettings.maps.copy(layer = mapToAppSettingsLayer(mapLayer)))
                }
                .map { replaceMapTypeIfNeeded(it) }
                .flatMapCompletable { setSettings(it) }
                .doOnComplete { SLog.v("MapSettingsViewModel", "[setMapLayer] completed") }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { mapLayerInternal.setDistinctValue(mapLayer) },
                    { throwable -> SLog.e("[setMapLayer] failed", throwable) }
                )
        )
    }

    /**
     * Permissions are checked only when turning phone location on. If they are missing, `return`
     * leaves the whole method through the inline let, and nothing is read or saved.
     */
    fun onPhoneLocationClick() {
        phoneLocationInternal.value?.let { phoneLocation ->
            if (!phoneLocation.phoneLocationEnabled) {
                // если не разрешений, создаем событие на запрос разрешений и завершаем метод
                if (!mapSettingsPermissionManager.areLocationPermissionsGranted()) {
                    onNeedLocationPermissions.call()
                    return
                }
            }
        }

        // Toggles the stored value, not the UI value. The phoneLocation LiveData gets the toggled
        // value before setSettings is subscribed, so it changes before the save completes.
        add(
            2,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[onPhoneLocationClick] subscribed") }
                .map { it.copy(maps = it.maps.copy(phoneLocation = !it.maps.phoneLocation)) }
                .map { replaceMapTypeIfNeeded(it) }
                .observeOn(uiScheduler)
                .flatMapCompletable { appSettings ->
                    phoneLocationInternal.setDistinctValue(
                        phoneLocationInternal.value!!.copy(phoneLocationEnabled = appSettings.maps.phoneLocation)
                    )
                    return@flatMapCompletable setSettings(appSettings)
                }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { SLog.v("MapSettingsViewModel", "[onPhoneLocationClick] completed") },
                    { throwable -> SLog.e("[onPhoneLocationClick] failed", throwable) }
                )
        )
    }

    /**
     * Same read-toggle-save pattern for traffic. trafficEnabled is updated before the write
     * starts.
     */
    fun onTrafficClick() {
        add(
            4,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[onTrafficClick] subscribed") }
                .map { it.copy(maps = it.maps.copy(traffic = !it.maps.traffic)) }
                .map { replaceMapTypeIfNeeded(it) }
                .observeOn(uiScheduler)
                .flatMapCompletable { appSettings ->
                    trafficEnabledInternal.setDistinctValue(appSettings.maps.traffic)
                    return@flatMapCompletable setSettings(appSettings)
                }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.v("MapSettingsViewModel", "[onTrafficClick] completed")
                }, { throwable ->
                    SLog.e("[onTrafficClick] failed", throwable)
                })
        )
    }

    /**
     * Same read-toggle-save pattern for parkings. parkingsEnabled is updated before the write
     * starts.
     */
    fun onParkingsClick() {
        add(
            5,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[onParkingsClick] subscribed") }
                .map { it.copy(maps = it.maps.copy(parkings = !it.maps.parkings)) }
                .map { replaceMapTypeIfNeeded(it) }
                .observeOn(uiScheduler)
                .flatMapCompletable { appSettings ->
                    parkingsEnabledInternal.setDistinctValue(appSettings.maps.parkings)
                    return@flatMapCompletable setSettings(appSettings)
                }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.v("MapSettingsViewModel", "[onParkingsClick] completed")
                }, { throwable ->
                    SLog.e("[onParkingsClick] failed", throwable)
                })
        )
    }

    /**
     * Touches only the traffic and parkings LiveData through fire. Stored settings are neither
     * read nor written here.
     */
    fun onStyleLoaded() {
        trafficEnabledInternal.fire()
        parkingsEnabledInternal.fire()
    }

    /**
     * Sets an explicit value instead of toggling, and does no permission check. The UI copy
     * changes only after the save succeeds, and only if phoneLocationInternal is non-null.
     */
    fun setPhoneLocationValue(phoneLocationEnabled: Boolean) {
        add(
            3,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[setPhoneLocationValue] $phoneLocationEnabled") }
                .map { it.copy(maps = it.maps.copy(phoneLocation = phoneLocationEnabled)) }
                .map { replaceMapTypeIfNeeded(it) }
                .observeOn(uiScheduler)
                .flatMapCompletable { setSettings(it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    phoneLocationInternal.value =
                        phoneLocationInternal.value?.copy(phoneLocationEnabled = phoneLocationEnabled)
                }, { throwable ->
                    SLog.e("[setPhoneLocationValue] failed", throwable)
                })
        )
    }

    /**
     * The saved parkingTime may be raised by validateAndMapParkingValues, so the UI pair takes it
     * from the mapped settings. With stored parkingTime 5 and value 10, both the pair and storage
     * become (10, 10).
     */
    fun setCarStopTime(value: Int) {
        add(
            2,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[setCarStopTime] $value") }
                .map { validateAndMapParkingValues(it, value) }
                .map { replaceMapTypeIfNeeded(it) }
                .observeOn(uiScheduler)
                .flatMapCompletable { appSettings ->
                    parkingSettingsInternal.setDistinctValue(value to appSettings.maps.parkingTime)
                    return@flatMapCompletable setSettings(appSettings)
                }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.v("MapSettingsViewModel", "[setCarStopTime] completed")
                }, { throwable ->
                    SLog.e("[setCarStopTime] failed", throwable)
                })
        )
    }

    /**
     * The new parkingTime is stored as given; only setCarStopTime adjusts parking time. The UI
     * pair keeps the stored carStopTime as its first element.
     */
    fun setParkingTime(value: Int) {
        add(
            2,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSubscribe { SLog.v("MapSettingsViewModel", "[setParkingTime] $value") }
                .map { it.copy(maps = it.maps.copy(parkingTime = value)) }
                .map { replaceMapTypeIfNeeded(it) }
                .observeOn(uiScheduler)
                .flatMapCompletable { appSettings ->
                    parkingSettingsInternal.setDistinctValue(appSettings.maps.carStopTime to value)
                    return@flatMapCompletable setSettings(appSettings)
                }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.v("MapSettingsViewModel", "[setParkingTime] completed")
                }, { throwable ->
                    SLog.e("[setParkingTime] failed", throwable)
                })
        )
    }

    /**
     * Changes only locationEngineInitialized and leaves the other two flags as they are.
     * getSettings reads this flag when map types change.
     */
    fun setLocationEngineInitialized(initialized: Boolean) {
        phoneLocationInternal.setDistinctValue(phoneLocationInternal.value!!.copy(locationEngineInitialized = initialized))
    }

    /**
     * Changes only locationUpdatesRequested. Nothing else in this class reads this flag back.
     */
    fun setLocationUpdatesRequested(requested: Boolean) {
        phoneLocationInternal.setDistinctValue(phoneLocationInternal.value!!.copy(locationUpdatesRequested = requested))
    }

    // время парковки не может быть меньше времени остановки
    private fun validateAndMapParkingValues(appSettings: AppSettings, carStopValue: Int): AppSettings {
        // After this method, parkingTime is at least carStopTime. For example, with parkingTime 5,
        // a car stop of 3 keeps 5, while a car stop of 8 raises parkingTime to 8.
        val parkingTime = appSettings.maps.parkingTime

        return appSettings.copy(
            maps = appSettings.maps.copy(
                carStopTime = carStopValue,
                parkingTime = if (carStopValue > parkingTime) {
                    carStopValue
                } else {
                    parkingTime
                }
            )
        )
    }

    private fun mapToAppSettings(appSettings: AppSettings, mapTypes: ItemMapTypes): AppSettings {
        // при смене типа карты список поддерживаемых слоёв может измениться,
        // если ранее выбранного слоя в нём нет, выбираем первый из нового списка
        val supportedMapLayersList = getSupportedMapLayersList(mapTypes)
        // Publishes the new layer list before the save, so the UI sees it even while the write is
        // still pending.
        supportedMapLayersInternal.setDistinctValue(supportedMapLayersList)

        // The current UI layer is kept if the new type supports it.
        var mapLayer = mapLayerInternal.value

        if (!supportedMapLayersList.contains(mapLayer)) {
            // For example, going from google with SATELLITE to yandex gives the list [SCHEME], so
            // SCHEME is chosen.
            mapLayer = supportedMapLayersList.first()
        }

        // Обновляем текущую переменную mapLayerInternal, для того чтобы правильно отобразить выбранный слой
        mapLayerInternal.setDistinctValue(mapLayer ?: DEFAULT_SUPPORTED_MAP_LAYERS_LIST.first())

        // Type and layer are the only fields changed. A mapbox selection is stored as STARLINE by
        // mapToAppSettingsType.
        return appSettings.copy(
            maps = appSettings.maps.copy(
                type = mapToAppSettingsType(mapTypes),
                layer = mapToAppSettingsLayer(mapLayer!!)
            )
        )
    }

    /**
     * Only a google selection unlocks SATELLITE and HYBRID; yandex, mapbox or no selection fall
     * back to the shared SCHEME-only list.
     */
    private fun getSupportedMapLayersList(mapTypes: ItemMapTypes): List<ItemMapLayer> =
        if (mapTypes.google.selected) {
            listOf(ItemMapLayer.SCHEME, ItemMapLayer.SATELLITE, ItemMapLayer.HYBRID)
        } else {
            DEFAULT_SUPPORTED_MAP_LAYERS_LIST
        }

    /**
     * The exhaustive `when` over the enum makes a new stored layer fail to compile until it gets a
     * mapping here.
     */
    internal fun mapToLayer(mapLayer: AppSettings.Maps.Layer) =
        when (mapLayer) {
            AppSettings.Maps.Layer.SCHEME -> ItemMapLayer.SCHEME
            AppSettings.Maps.Layer.SATELLITE -> ItemMapLayer.SATELLITE
            AppSettings.Maps.Layer.HYBRID -> ItemMapLayer.HYBRID
        }

    private fun mapToAppSettingsLayer(mapLayer: ItemMapLayer): AppSettings.Maps.Layer =
        when (mapLayer) {
            ItemMapLayer.SCHEME -> AppSettings.Maps.Layer.SCHEME
            ItemMapLayer.SATELLITE -> AppSettings.Maps.Layer.SATELLITE
            ItemMapLayer.HYBRID -> AppSettings.Maps.Layer.HYBRID
        }

    /**
     * Checked in order: google first, then yandex. Mapbox selected, or nothing selected, both end
     * in STARLINE.
     */
    internal fun mapToAppSettingsType(mapTypes: ItemMapTypes): AppSettings.Maps.Type =
        when {
            mapTypes.google.selected -> AppSettings.Maps.Type.GOOGLE
            mapTypes.yandex.selected -> AppSettings.Maps.Type.YANDEX
            else -> AppSettings.Maps.Type.STARLINE
        }

    /**
     * Returns the same settings instance when the Maps part is unchanged, and a copy with the new
     * Maps otherwise.
     */
    private fun replaceMapTypeIfNeeded(settings: AppSettings): AppSettings {
        val maps = replaceMapTypeIfNeeded(settings.maps)
        return if (maps != settings.maps) settings.copy(maps = maps) else settings
    }

    /**
     * Google Maps availability is checked anew on each call. GOOGLE with the maps unavailable
     * becomes STARLINE, and every other type, or GOOGLE with the maps available, is returned as
     * is.
     */
    internal fun replaceMapTypeIfNeeded(maps: AppSettings.Maps) =
        if (maps.type == AppSettings.Maps.Type.GOOGLE && !googlePlayServiceManager.isGoogleMapsAvailable()) {
            maps.copy(type = AppSettings.Maps.Type.STARLINE)
        } else {
            maps
        }
}
