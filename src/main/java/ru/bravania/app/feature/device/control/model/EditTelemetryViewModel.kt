/*
 * Backs a screen where the user splits a device's telemetry indicators into a visible and a hidden
 * list and toggles one-row display. On construction it loads the device and turns its telemetry
 * snapshot into items with formatted texts. It orders those items by the saved telemetry order,
 * using the saved units to format distances, and adds icons before publishing both lists on the UI
 * scheduler. Items that the saved order does not mention are appended to the visible list. A user
 * edit first rewrites the LiveData lists and then saves the whole order through
 * TelemetryInteractor. The one-row flag is saved by reading the telemetry settings, copying them
 * with the new flag and writing them back.
 */
package ru.bravania.app.feature.device.control.model

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.lazy
import kotlin.math.roundToInt

import ru.bravania.app.R
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetryImmutable
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetryMutable
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.control.item.unique
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.settings.indicators.IndicatorsMapper
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.app.feature.device.settings.units.UnitsMapper
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.FuelLiters
import ru.bravania.sdk.device.domain.model.FuelPercent
import ru.bravania.sdk.device.domain.model.MainBattery
import ru.bravania.sdk.device.domain.model.MainBatteryImpl
import ru.bravania.sdk.device.domain.model.MainBatteryValuePercent
import ru.bravania.sdk.device.domain.model.MainBatteryValueWatt
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SatelliteCount
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SatelliteCountImpl
import ru.bravania.sdk.device.domain.model.SignalLevel
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.telemetry.domain.model.TelemetryType
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

private const val TAG = "EditTelemetryViewModel"

/**
 * Loading starts in init, so the device is requested as soon as the instance is built. Every
 * LiveData write is routed through uiScheduler, because LiveData.setValue has to run on the main
 * thread.
 */
class EditTelemetryViewModel(
    private val deviceId: Long,
    private val obdNameProvider: ObdNameProvider,
    private val telemetryInteractor: TelemetryInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    // display preferences
    private val visibleItemsList = MutableLiveData<List<ItemEditableTelemetry>>().apply { value = emptyList() }
    /**
     * Both lists start as empty lists rather than null, so the user-event handlers can read them
     * with !! even before the first load completes.
     */
    private val hiddenItemsList = MutableLiveData<List<ItemEditableTelemetry>>().apply { value = emptyList() }
    /**
     * Starts false, so a toggle made before getSettings answers requests true.
     */
    private val oneRawEnabledInternal = MutableLiveData<Boolean>().apply { value = false }

    val visible: LiveData<List<ItemEditableTelemetry>> get() = visibleItemsList
    val hidden: LiveData<List<ItemEditableTelemetry>> get() = hiddenItemsList
    val oneRawEnabled: LiveData<Boolean> get() = oneRawEnabledInternal

    /**
     * Carries one-shot error messages: R.string.error_load_msg when the settings fail to load, and
     * R.string.error_save_msg when the one-row flag fails to save.
     */
    val command = SingleLiveEvent<ErrorResult>()

    /**
     * Lazily built and reused by toBatteryItems. RoundingMode.DOWN cuts off digits past the first
     * fraction digit, and minimumFractionDigits 0 drops a trailing zero. For example, 12.68
     * becomes "12.6" and 12.0 becomes "12".
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat().apply {
            roundingMode = RoundingMode.DOWN
            maximumFractionDigits = 1
            minimumFractionDigits = 0
        }
    }

    init {
        getDevice()
    }

    /**
     * A failure to load the device does not show an error; it leaves the screen through
     * navigateUp. applyDevice does the same for telemetry it cannot map.
     */
    private fun getDevice() {
        add(1, deviceInteractor.getDevice(deviceId)
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(TAG, "[getDevice] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getDevice] failed: %s", it) }
            .subscribe({ applyDevice(it) }, { navigator.navigateUp() })
        )
    }

    /**
     * Only a TelemetryImpl snapshot can be mapped. The settings and the sorted lists are then
     * loaded as two separate subscriptions, so one can fail while the other still succeeds.
     */
    private fun applyDevice(device: Device) {
        (device.telemetry as? TelemetryImpl)
            ?.let {
                getSettings(deviceId)
                getSortedItems(it)
            }
            ?: run {
                SLog.w(TAG, "[applyDevice] failed")
                navigator.navigateUp()
            }
    }

    /**
     * The values shown come from the telemetry passed in, which is read once from the device.
     * zipWith waits for both the saved order and the units, so both must succeed before any
     * mapping happens.
     */
    private fun getSortedItems(telemetry: TelemetryImpl) {
        add(2, telemetryInteractor.getTelemetry(deviceId)
            .zipWith(settingsInteractor.getUnits(deviceId))
            .doOnSubscribe { SLog.d(TAG, "[getSortedItems] %s", deviceId) }
            .map { (types, units) ->
                SLog.d(TAG, "[getSortedItems] types = %s", types)
                // Each unique key is mapped to its position in the saved list. If two entries
                // share a key, toMap keeps the later index.
                val hidden = types.hidden.distinct()
                    .mapIndexed { i, it -> IndicatorsMapper.toUniqueView(it.type) to i }
                    .toMap()
                val visible = types.visible.distinct()
                    .mapIndexed { i, it -> IndicatorsMapper.toUniqueView(it.type) to i }
                    .toMap()
                val unitInfo = UnitsMapper.mapToView(units)
                // Items come in mapper order: cabin, engine, heaters, battery, mileage, fuel, main
                // battery, GPS, GSM, balance, motor hours. That order decides where new items land
                // in the visible list.
                val items = mapTelemetryToItems(types, telemetry, unitInfo)
                // An item counts as hidden or visible when item.type.unique() matches one of the
                // keys. distinctBy keeps the first item of each full type, and sortedBy puts the
                // items in saved order. Example: a hidden order [B, A] with items [C, A, D, B]
                // gives hidden [B, A].
                val sortedHiddenItems = items.filter { hidden.containsKey(it.type.unique()) }
                    .distinctBy { it.type }
                    .sortedBy { hidden[it.type.unique()] }
                val sortedVisibleItems = items.filter { visible.containsKey(it.type.unique()) }
                    .distinctBy { it.type }
                    .sortedBy { visible[it.type.unique()] }
                SLog.d(
                    TAG,
                    "[getSortedItems] hidden = %s, visible = %s, items = %s, sortedHiddenItems = %s, sortedVisibleItems = %s",
                    hidden, visible, items, sortedHiddenItems, sortedVisibleItems
                )
                // Whatever matched neither saved list is new. With visible order [C] and the items
                // above, newItems is [D], so the visible list becomes [C, D]. minus removes by
                // equality, so a same-typed item dropped by distinctBy stays here and is appended
                // too, unless it equals the item that was kept.
                val newItems = items.minus(sortedHiddenItems)
                    .minus(sortedVisibleItems)
                val finalSortedVisibleItems = sortedVisibleItems.plus(newItems)
                SLog.d(
                    TAG,
                    "[getSortedItems] newItems = %s, finalSortedVisibleItems = %s",
                    newItems, finalSortedVisibleItems
                )

                // The two lists then go through setIcons one after the other: visible first, then
                // hidden.
                finalSortedVisibleItems to sortedHiddenItems
            }
             .flatMap { (visibleItems, hiddenItems) ->
                 setIcons(visibleItems).flatMap { visibleItemsWithIcons ->
                     setIcons(hiddenItems).map { hiddenItemsWithIcons -> visibleItemsWithIcons to hiddenItemsWithIcons }
                 }
             }
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // Both lists are replaced together, and only when the whole chain succeeds. On
                    // failure they keep their previous values and the error is only logged, with
                    // no message to the user.
                    visibleItemsList.value = it.first
                    hiddenItemsList.value = it.second
                    SLog.d(
                        TAG,
                        "[getSortedItems] completed deviceId: %s, sortedVisibleItems: %s, sortedHiddenItems: %s",
                        deviceId, it.first, it.second
                    )
                },
                {
                    SLog.e(TAG, "[getSortedItems] failed: %s", it)
                }
            )
        )
    }

    /**
     * concatMapSingle handles the items one at a time, so the output keeps the input order. Only
     * cabin Temperature items change. The first emission of vehicle icon resources is mapped and
     * applied to the item by TelemetryIndicatorUpdater. If that stream completes without emitting,
     * singleOrError fails and the whole list fails with it. Every other item passes through
     * unchanged through Single.just.
     */
    @VisibleForTesting
    internal fun setIcons(items: List<ItemEditableTelemetry>): Single<List<ItemEditableTelemetry>> =
        Observable.fromIterable(items)
            .concatMapSingle { item ->
                item.type.let {
                    if (it is ItemTelemetryType.Temperature) {
                        // cabin temperature takes its icon from the vehicle icon resources
                        vehiclesInteractor.observeIconResources()
                            .map(IconResourcesMapper)
                            .map(TelemetryIndicatorUpdater(item))
                            .take(1)
                            .singleOrError()
                    } else {
                        Single.just(item)
                    }
                }
            }
            .toList()

    /**
     * Visible and hidden are sent together as one TelemetryTypes, so every save rewrites the full
     * order. A failed save is only logged, and the lists on screen keep the user's edit.
     */
    private fun updateOrder(deviceId: Long) {
        // distinct collapses repeated types, so two Fuel items are saved as one entry. Every entry
        // gets the item's showFirstValue as its second argument, or true when the item has none.
        val visible = visibleItemsList.value?.toTelemetryTypes()?.distinct().orEmpty()
        val hidden = hiddenItemsList.value?.toTelemetryTypes()?.distinct().orEmpty()
        // Visible entries come first and hidden entries second, matching the two lists
        // getSortedItems later reads back.
        val order = TelemetryTypes(visible, hidden)
        add(3, telemetryInteractor.setTelemetry(deviceId, order)
            .doOnSubscribe { SLog.d(TAG, "[updateOrder] order[%s]: %s", deviceId, order) }
            .observeOn(uiScheduler)
            .subscribe(
                { SLog.d(TAG, "[updateOrder] completed order[%s]: %s", deviceId, order) },
                { SLog.e(TAG, "[updateOrder] failed order[%s]: %s, %s", deviceId, order, it) }
            )
        )
    }

    /**
     * On failure the user gets the load-error message through command, and oneRawEnabled keeps its
     * current value.
     */
    private fun getSettings(deviceId: Long) {
        add(4, telemetryInteractor.getSettings(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[getSettings] deviceId: %s", deviceId) }
            .observeOn(uiScheduler)
            .subscribe(
                {
                    SLog.v(TAG, "[getSettings] succeed: %s", it)
                    oneRawEnabledInternal.value = it.oneRawEnabled
                },
                {
                    SLog.e(TAG, "[getSettings] failed: %s", it)
                    command.value = ErrorResult.Error(R.string.error_load_msg)
                }
            )
        )
    }

    /**
     * The new flag is the negation of the LiveData value at click time, so false becomes true.
     * Fresh settings are fetched and only oneRawEnabled is changed by copy, so the other fields
     * are written back as they were read. The LiveData changes only after setSettings completes,
     * on the UI scheduler. Two clicks made before the first save completes both read the old value
     * and request the same flag.
     */
    fun onShowInOneRowClick() {
        val oneRawEnabled = !oneRawEnabledInternal.value!!
        add(5, telemetryInteractor.getSettings(deviceId)
            .doOnSubscribe {
                SLog.v(TAG, "[onShowInOneRowClick] deviceId: %s, oneRawEnabled: %s", deviceId, oneRawEnabled)
            }
            .map { it.copy(oneRawEnabled = oneRawEnabled) }
            .flatMapCompletable { settings ->
                telemetryInteractor.setSettings(deviceId, settings)
                    .observeOn(uiScheduler)
                    .doOnComplete { oneRawEnabledInternal.value = settings.oneRawEnabled }
            }
            .doOnComplete { SLog.v(TAG, "[onShowInOneRowClick] completed") }
            .doOnError {
                // The save-error message is shown and the flag LiveData stays as it was.
                // onErrorComplete then ends the stream normally, so subscribe(), which has no
                // error handler, never receives the error.
                SLog.e(TAG, "[onShowInOneRowClick] failed: %s", it)
                command.value = ErrorResult.Error(R.string.error_save_msg)
            }
            .onErrorComplete()
            .subscribe()
        )
    }

    /**
     * The result is the concatenation of every mapper's list, and an empty part adds nothing. Fuel
     * and main battery both receive distanceToEmpty so each can show it as a second text. types
     * supplies their saved showFirstValue.
     */
    private fun mapTelemetryToItems(
        types: TelemetryTypes,
        telemetry: TelemetryImpl,
        unitInfo: UnitInfo
    ): List<ItemEditableTelemetry> =
        telemetry.cabin.toCabinItems() +
            telemetry.engine.toEngineItems() +
            telemetry.heaterAir.toHeaterAirItems() +
            telemetry.heaterLiquid.toHeaterLiquidItems() +
            telemetry.battery.toBatteryItems() +
            telemetry.mileage.toMileageItems(unitInfo) +
            telemetry.fuel.toFuelItems(telemetry.distanceToEmpty, types, unitInfo) +
            telemetry.mainBattery.toMainBatteryItems(telemetry.distanceToEmpty, types, unitInfo) +
            telemetry.gps.toGPSItems() +
            telemetry.gsm.toGSMItems() +
            telemetry.balance.toBalanceItems() +
            telemetry.motorHours.toMotorHoursItems()

    // region User events
    fun onRemoveVisibleItem(item: ItemEditableTelemetry) {
        // Every visible item whose type equals item.type is dropped, while only the item passed in
        // is put at the front of the hidden list.
        val visibleItems = visibleItemsList.value!!
        val hiddenItems = hiddenItemsList.value!!
        val updatedVisibleItems = visibleItems.filter { it.type != item.type }
        val updatedHiddenItems = listOf(item) + hiddenItems

        // The lists are set before saveOrder, because updateOrder reads the order back from these
        // LiveData values.
        visibleItemsList.value = updatedVisibleItems
        hiddenItemsList.value = updatedHiddenItems

        saveOrder()
    }

    fun onRemoveHiddenItem(item: ItemEditableTelemetry) {
        val visibleItems = visibleItemsList.value!!
        val hiddenItems = hiddenItemsList.value!!
        // Mirror of onRemoveVisibleItem: the item goes first in the visible list, and hidden items
        // of the same type are all removed.
        val updatedVisibleItems = listOf(item) + visibleItems
        val updatedHiddenItems = hiddenItems.filter { it.type != item.type }

        visibleItemsList.value = updatedVisibleItems
        hiddenItemsList.value = updatedHiddenItems

        saveOrder()
    }

    private fun saveOrder() {
        // With deviceId -1 the lists still change on screen, but nothing is saved.
        if (deviceId != -1L) updateOrder(deviceId)
    }

    /**
     * Only the visible list is replaced, taking the order the view reports. The hidden list is
     * left as it is and saved along with it.
     */
    fun onItemsOrderChanged(items: List<ItemEditableTelemetry>) {
        visibleItemsList.value = items

        saveOrder()
    }
    // endregion

    // region Service Mappers
    private fun List<ItemEditableTelemetry>.toTelemetryTypes(): List<TelemetryTypeWrapper> =
        map { TelemetryTypeWrapper(it.type.toDomain(), (it as? ItemEditableTelemetryMutable)?.showFirstValue ?: true) }

    /**
     * Only the kind of the type is carried over. Payloads such as GPS or GSM strength and the
     * balance payment and operator are not kept, so a GPS item of any strength maps to GPS_LEVEL.
     */
    private fun ItemTelemetryType.toDomain(): TelemetryType = when (this) {
        is ItemTelemetryType.BalanceActiveOk -> TelemetryType.BALANCE_ACTIVE_OK
        is ItemTelemetryType.BalanceActiveLow -> TelemetryType.BALANCE_ACTIVE_LOW
        is ItemTelemetryType.BalanceStandByOk -> TelemetryType.BALANCE_STAND_BY_OK
        is ItemTelemetryType.BalanceStandByLow -> TelemetryType.BALANCE_STAND_BY_LOW
        is ItemTelemetryType.BatteryVoltOk -> TelemetryType.BATTERY_VOLT_OK
        is ItemTelemetryType.BatteryVoltLow -> TelemetryType.BATTERY_VOLT_LOW
        is ItemTelemetryType.BatteryPercentOk -> TelemetryType.BATTERY_PERCENT_OK
        is ItemTelemetryType.BatteryPercentLow -> TelemetryType.BATTERY_PERCENT_LOW
        is ItemTelemetryType.Temperature -> TelemetryType.TEMPERATURE
        is ItemTelemetryType.EngineTemperature -> TelemetryType.ENGINE_TEMPERATURE
        is ItemTelemetryType.HeaterAirTemperature -> TelemetryType.HEATER_AIR_TEMPERATURE
        is ItemTelemetryType.HeaterLiquidTemperature -> TelemetryType.HEATER_LIQUID_TEMPERATURE
        is ItemTelemetryType.Fuel -> TelemetryType.FUEL
        is ItemTelemetryType.MainBatteryPercentNotCharging -> TelemetryType.MAIN_BATTERY_PERCENT_NOT_CHARGING
        is ItemTelemetryType.MainBatteryPercentCharging -> TelemetryType.MAIN_BATTERY_PERCENT_CHARGING
        is ItemTelemetryType.MainBatteryWattNotCharging -> TelemetryType.MAIN_BATTERY_WATT_NOT_CHARGING
        is ItemTelemetryType.MainBatteryWattCharging -> TelemetryType.MAIN_BATTERY_WATT_CHARGING
        is ItemTelemetryType.Mileage -> TelemetryType.MILEAGE
        is ItemTelemetryType.MotorHours -> TelemetryType.MOTORHOURS
        is ItemTelemetryType.GPS -> TelemetryType.GPS_LEVEL
        is ItemTelemetryType.GSM -> TelemetryType.GSM_LEVEL
    }
    // endregion

    private fun convertedUnit(mileage: Int, unitInfo: UnitInfo): String {
        // With convert set, the value is changed into the other unit before formatting. For KM it
        // is divided by the factor, so 100 becomes 160.93 and rounds to 161. Otherwise it is
        // multiplied, so 100 becomes 62.14 and rounds to 62. Without convert the value passes
        // through unchanged, and only the formatter is chosen by the unit.
        val isKilometers = unitInfo.unit == UnitType.KM
        return if (unitInfo.convert) {
            if (isKilometers) obdNameProvider.formatMileageKm((mileage / .62137119).roundToInt())
            else obdNameProvider.formatMileageMl((mileage * .62137119).roundToInt())
        } else {
            if (isKilometers) obdNameProvider.formatMileageKm(mileage)
            else obdNameProvider.formatMileageMl(mileage)
        }
    }

    // region Mappers
    private fun List<Fuel>.toFuelItems(
        distanceToEmpty: DistanceToEmpty,
        types: TelemetryTypes,
        unitInfo: UnitInfo
    ): List<ItemEditableTelemetry> {
        // convert mileage
        val distanceToEmptyString = (distanceToEmpty as? DistanceToEmptyImpl)
            ?.let { convertedUnit(it.value, unitInfo) }

        // With no fuel readings, a distance alone still produces one immutable Fuel item that
        // shows only the distance. With no readings and no distance, there is no item.
        if (isEmpty()) {
            return distanceToEmptyString
                ?.let { listOf(ItemEditableTelemetryImmutable(ItemTelemetryType.Fuel, it)) }
                ?: emptyList()
        }

        // The flag is read from the saved visible FUEL entry. If FUEL is saved only as hidden, or
        // not at all, it defaults to true. Every fuel item in this list shares the same flag.
        val showFirstValue = types.visible.find { it.type == TelemetryType.FUEL }?.showFirstValue ?: true

        return map { item ->
            distanceToEmptyString?.let {
                // With a distance, each reading becomes a mutable item with the reading first and
                // the distance second, and showFirstValue chooses between them. Without a
                // distance, the item is immutable and shows only the reading.
                when (item) {
                    is FuelLiters -> ItemEditableTelemetryMutable(
                        type = ItemTelemetryType.Fuel,
                        firstText = obdNameProvider.formatLiters(item.liters),
                        secondText = it,
                        showFirstValue = showFirstValue
                    )
                    is FuelPercent -> ItemEditableTelemetryMutable(
                        type = ItemTelemetryType.Fuel,
                        firstText = obdNameProvider.formatPercent(item.percent.toString()),
                        secondText = it,
                        showFirstValue = showFirstValue
                    )
                }
            } ?: when (item) {
                is FuelLiters -> ItemEditableTelemetryImmutable(ItemTelemetryType.Fuel, obdNameProvider.formatLiters(item.liters))
                is FuelPercent -> ItemEditableTelemetryImmutable(ItemTelemetryType.Fuel, obdNameProvider.formatPercent(item.percent.toString()))
            }
        }
    }

    private fun MainBattery.toMainBatteryItems(
        distanceToEmpty: DistanceToEmpty,
        types: TelemetryTypes,
        unitInfo: UnitInfo
    ): List<ItemEditableTelemetry> {
        // convert mileage
        val distanceToEmptyString = (distanceToEmpty as? DistanceToEmptyImpl)
            ?.let { convertedUnit(it.value, unitInfo) }

        // A value that is not a MainBatteryImpl gives an empty list. Otherwise exactly one item is
        // built, its type chosen by the value kind and isCharging. For example, a percent value
        // while charging becomes MainBatteryPercentCharging.
        return (this as? MainBatteryImpl)?.let { impl ->
            listOf(
                when (val value = impl.value) {
                    is MainBatteryValuePercent -> if (distanceToEmptyString != null) {
                        // showFirstValue is looked up among the saved visible entries for the
                        // matching domain type, so the charging and non-charging flags are stored
                        // apart. A missing entry gives true.
                        ItemEditableTelemetryMutable(
                            type = if (impl.isCharging) ItemTelemetryType.MainBatteryPercentCharging
                            else ItemTelemetryType.MainBatteryPercentNotCharging,
                            firstText = obdNameProvider.formatPercent(value.value),
                            secondText = distanceToEmptyString,
                            showFirstValue = types.visible.find { item ->
                                item.type ==
                                        if (impl.isCharging) TelemetryType.MAIN_BATTERY_PERCENT_CHARGING
                                        else TelemetryType.MAIN_BATTERY_PERCENT_NOT_CHARGING
                            }?.showFirstValue ?: true
                        )
                    } else {
                        // Without a distance-to-empty there is no second text, so the item is
                        // immutable and shows only the percent.
                        ItemEditableTelemetryImmutable(
                            type = if (impl.isCharging) ItemTelemetryType.MainBatteryPercentCharging
                            else ItemTelemetryType.MainBatteryPercentNotCharging,
                            value = obdNameProvider.formatPercent(value.value)
                        )
                    }
                    is MainBatteryValueWatt -> if (distanceToEmptyString != null) {
                        // Same as the percent branch, but the value is formatted as kilowatts and
                        // the flag is read from the watt entries.
                        ItemEditableTelemetryMutable(
                            type = if (impl.isCharging) ItemTelemetryType.MainBatteryWattCharging
                            else ItemTelemetryType.MainBatteryWattNotCharging,
                            firstText = obdNameProvider.formatKilowatts(value.value),
                            secondText = distanceToEmptyString,
                            showFirstValue = types.visible.find { item ->
                                item.type ==
                                        if (impl.isCharging) TelemetryType.MAIN_BATTERY_WATT_CHARGING
                                        else TelemetryType.MAIN_BATTERY_WATT_NOT_CHARGING
                            }?.showFirstValue ?: true
                        )
                    } else {
                        ItemEditableTelemetryImmutable(
                            type = if (impl.isCharging) ItemTelemetryType.MainBatteryWattCharging
                            else ItemTelemetryType.MainBatteryWattNotCharging,
                            value = obdNameProvider.formatKilowatts(value.value)
                        )
                    }
                }
            )
        } ?: emptyList()
    }

    /**
     * The satellite count becomes plain text through toString. The strength is carried inside the
     * GPS type, after IndicatorsMapper converts it.
     */
    private fun SatelliteCount.toGPSItems(): List<ItemEditableTelemetryImmutable> =
        when (this) {
            is SatelliteCountImpl -> listOf(
                ItemEditableTelemetryImmutable(
                    ItemTelemetryType.GPS(IndicatorsMapper.toItemSatelliteStrength(strength)),
                    value.toString()
                )
            )
            is SatelliteCountEmpty -> listOf()
        }

    /**
     * Same shape as toGPSItems: the signal value becomes the text, and the mapped strength is
     * carried inside the GSM type.
     */
    private fun SignalLevel.toGSMItems(): List<ItemEditableTelemetryImmutable> =
        when (this) {
            is SignalLevelImpl -> listOf(
                ItemEditableTelemetryImmutable(
                    ItemTelemetryType.GSM(IndicatorsMapper.toItemSignalStrength(strength)),
                    value.toString()
                )
            )
            is SignalLevelEmpty -> listOf()
        }

    /**
     * Mileage goes through the same unit conversion as distance-to-empty, so 100 with convert set
     * and KM shows as 161.
     */
    private fun Mileage.toMileageItems(unitInfo: UnitInfo) = when (this) {
        is MileageImpl -> listOf(
            ItemEditableTelemetryImmutable(ItemTelemetryType.Mileage, convertedUnit(mileage, unitInfo))
        )
        is MileageEmpty -> listOf()
    }

    /**
     * A percent of 33 or less is Low and 34 is Ok. A voltage of 11.5 or less is Low and 11.6 is
     * Ok. The text goes through decimalFormat, with volts first turned into a BigDecimal, so 12.68
     * V shows as "12.6".
     */
    private fun Battery.toBatteryItems() = when (this) {
        is BatteryImpl -> listOf(
            ItemEditableTelemetryImmutable(
                when (val batteryValue = value) {
                    is BatteryValuePercent -> if (batteryValue.value <= 33) ItemTelemetryType.BatteryPercentLow else ItemTelemetryType.BatteryPercentOk
                    is BatteryValueVolt -> if (batteryValue.value <= 11.5) ItemTelemetryType.BatteryVoltLow else ItemTelemetryType.BatteryVoltOk
                },
                when (val batteryValue = value) {
                    is BatteryValuePercent -> obdNameProvider.formatPercent(decimalFormat.format(batteryValue.value))
                    is BatteryValueVolt -> obdNameProvider.formatVoltage(decimalFormat.format(batteryValue.value.toBigDecimal()))
                }
            )
        )
        is BatteryEmpty -> listOf()
    }

    /**
     * Engine, heater-air and heater-liquid readings each map to their own type with the same
     * formatTemp text, and an empty reading gives no item.
     */
    private fun Temperature.toEngineItems() = when (this) {
        is TemperatureImpl -> listOf(
            ItemEditableTelemetryImmutable(ItemTelemetryType.EngineTemperature, obdNameProvider.formatTemp(value))
        )
        is TemperatureEmpty -> listOf()
    }

    /**
     * The cabin reading maps to ItemTelemetryType.Temperature, the only type whose icon setIcons
     * replaces.
     */
    private fun Temperature.toCabinItems() = when (this) {
        is TemperatureImpl -> listOf(
            ItemEditableTelemetryImmutable(ItemTelemetryType.Temperature, obdNameProvider.formatTemp(value))
        )
        is TemperatureEmpty -> listOf()
    }

    private fun Temperature.toHeaterAirItems() = when (this) {
        is TemperatureImpl -> listOf(
            ItemEditableTelemetryImmutable(ItemTelemetryType.HeaterAirTemperature, obdNameProvider.formatTemp(value))
        )
        is TemperatureEmpty -> listOf()
    }

    private fun Temperature.toHeaterLiquidItems() = when (this) {
        is TemperatureImpl -> listOf(
            ItemEditableTelemetryImmutable(ItemTelemetryType.HeaterLiquidTemperature, obdNameProvider.formatTemp(value))
        )
        is TemperatureEmpty -> listOf()
    }

    /**
     * formatHours is given the raw minutes value.
     */
    private fun MotorHours.toMotorHoursItems() = when (this) {
        is MotorHoursImpl -> listOf(
            ItemEditableTelemetryImmutable(ItemTelemetryType.MotorHours, obdNameProvider.formatHours(minutes))
        )
        is MotorHoursEmpty -> listOf()
    }

    /**
     * An empty value gives empty text. toBalanceItems keeps only BalanceValueInt values, so from
     * there only the second branch is reached.
     */
    private fun Balance.asText(): String = when (val v = value) {
        is BalanceValueEmpty -> ""
        is BalanceValueInt -> obdNameProvider.formatBalance(v.value, currency)
    }

    /**
     * Balances with an empty value or the UNEXPECTED type are filtered out before mapping. A
     * missing PaymentUrlImpl leaves payment as an empty string.
     */
    private fun List<Balance>.toBalanceItems(): List<ItemEditableTelemetryImmutable> =
        filter { it.value is BalanceValueInt && it.type != Balance.Type.UNEXPECTED }
            .map { balance ->
                val payment = (balance.paymentUrl as? PaymentUrlImpl)?.url.orEmpty()
                val operator = IndicatorsMapper.mapOperatorToView(balance.operator)
                // The Ok or Low subtype, together with ACTIVE or STAND_BY, picks one of four item
                // types. Any other type that reaches this point makes error throw
                // IllegalStateException, which fails the getSortedItems chain, where it is only
                // logged.
                val type = when (balance) {
                    is BalanceOk -> when (balance.type) {
                        Balance.Type.ACTIVE -> ItemTelemetryType.BalanceActiveOk(payment, operator)
                        Balance.Type.STAND_BY -> ItemTelemetryType.BalanceStandByOk(payment, operator)
                        else -> error("unexpected Balance.Type: ${balance.type}")
                    }
                    is BalanceLow -> when (balance.type) {
                        Balance.Type.ACTIVE -> ItemTelemetryType.BalanceActiveLow(payment, operator)
                        Balance.Type.STAND_BY -> ItemTelemetryType.BalanceStandByLow(payment, operator)
                        else -> error("unexpected Balance.Type: ${balance.type}")
                    }
                }
                ItemEditableTelemetryImmutable(type, balance.asText())
            }
    // endregion
}
