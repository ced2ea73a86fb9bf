/*
 * Turns the selected device's telemetry into an ordered list of display items for a control
 * screen, and also publishes a one-row flag and a one-shot distance-to-empty dialog event.
 * listenState passes each device state to applyState, which for a selected device starts three
 * subscriptions: telemetry (combined with units and icon resources), the one-row setting, and the
 * device's command list. The telemetry map runs the fill* builders on the state's TelemetryImpl
 * snapshot, orders the items by the user's visible list, and delivers them on uiScheduler. Command
 * keys go onto items either at build time or later through copyCmdKeys when commands arrive. The
 * streams share the state and commands fields, and listenState writes state only after applyState
 * returns.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.app.feature.device.control.TelemetryStorage
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryImmutable
import ru.bravania.app.feature.device.control.item.ItemTelemetryMutable
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.control.item.unique
import ru.bravania.app.feature.device.settings.indicators.IndicatorsMapper
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.app.feature.device.settings.units.UnitsMapper
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.FuelLiters
import ru.bravania.sdk.device.domain.model.FuelPercent
import ru.bravania.sdk.device.domain.model.MainBatteryImpl
import ru.bravania.sdk.device.domain.model.MainBatteryValuePercent
import ru.bravania.sdk.device.domain.model.MainBatteryValueWatt
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SatelliteCountImpl
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.statistics.StatisticsManager
import ru.bravania.sdk.statistics.model.IndicatorsEvent
import ru.bravania.sdk.statistics.model.IndicatorsInOneRowEvent
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.telemetry.domain.model.TelemetryType
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

/**
 * The constructor takes every collaborator, including the scheduler used to deliver results, so
 * the view model builds no dependencies of its own and tests can pass a synchronous scheduler.
 */
class TelemetryViewModel(
    private val obdNameProvider: ObdNameProvider,
    private val telemetryInteractor: TelemetryInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val telemetryStorage: TelemetryStorage,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    // region Private Fields

    private var commands: Commands? = null

    /**
     * Formats the motor-hours reset timestamp as day.month.year hours:minutes in the device's
     * default locale, for example 05.03.2024 14:07.
     */
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

    /**
     * Backing list for telemetry. It is written only through observeOn(uiScheduler) callbacks, so
     * setValue is used rather than postValue.
     */
    private val telemetryList = MutableLiveData<List<ItemTelemetry>>()
    /**
     * Backing value for oneRawEnabled. Only observeSettings updates it after init.
     */
    private val oneRawEnabledInternal = MutableLiveData<Boolean>()

    /**
     * The last state applied by listenState. applyState and its callees still see the previous
     * state here, which lets getTelemetry detect a repeated device and telemetry pair.
     * fillMotorHours and copyCmdKeys read it for the motor-hours reset feature.
     */
    internal var state: State = StateEmpty

    /**
     * Number format used only for battery values. It is created on first use by fillBattery.
     */
    private val decimalFormat: DecimalFormat by lazy { TelemetryDecimalFormat() }

    // endregion

    // region Public Fields

    val telemetry: LiveData<List<ItemTelemetry>> = telemetryList
    /**
     * True when the user chose to show indicators in one row. It follows the settings stream of
     * the selected device.
     */
    val oneRawEnabled: LiveData<Boolean> = oneRawEnabledInternal
    /**
     * One-shot event carrying the formatted fuel text first and the formatted distance-to-empty
     * text second.
     */
    val showDistanceToEmptyDialog = SingleLiveEvent<Pair<String, String>>()

    // endregion

    // region Constructor

    init {
        // Seeds both LiveData values before any subscription starts, so observers see an empty
        // list and false rather than null until the streams deliver.
        telemetryList.value = listOf()
        oneRawEnabledInternal.value = false
        // Started last, after the LiveData values are seeded, because applyState may write
        // telemetryList synchronously on the first emission.
        listenState()
    }

    // endregion

    // region Obtaining Information

    private fun listenState() {
        // Subscribes for the lifetime of the view model. Each new state is applied first and
        // stored second, so the getTelemetry comparison runs against the previous state. An error
        // is only logged, and it ends this subscription.
        val disposable = deviceInteractor.state
            .observeOn(uiScheduler)
            .subscribe(
                { newState -> applyState(newState).also { state = newState } },
                { error -> SLog.w(TAG, "[listenState] failed: %s", error) }
            )
        // Registered with the base class under ID_STATE. The other subscriptions use their own ids
        // from the top-level constants.
        add(ID_STATE, disposable)
    }

    /**
     * Only a selected device starts any work. Idle, undefined and empty states leave the current
     * list, flag and subscriptions untouched.
     */
    private fun applyState(state: State) {
        when (state) {
            StateIdle -> Unit
            StateUndefined -> Unit
            StateEmpty -> Unit
            is StateSelected -> {
                // Telemetry is requested before settings and commands. As a result, the first item
                // list may be built while commands is still null or still holds another device's
                // commands.
                val deviceId = state.device.id
                getTelemetry(deviceId, state)
                observeSettings(deviceId)
                getCommands(deviceId)
            }
        }
    }

    /**
     * Guards the telemetry subscription. A device whose telemetry is not a TelemetryImpl clears
     * the list. A state with the same device id and equal telemetry as the stored state is
     * ignored, so no new subscription is made. Any other state subscribes again with the new
     * snapshot.
     */
    private fun getTelemetry(deviceId: Long, newState: StateSelected) {
        val newTelemetry = newState.device.telemetry as? TelemetryImpl
        if (newTelemetry == null) {
            SLog.w(TAG, "[getTelemetry] rejected (telemetry is not TelemetryImpl): %s", deviceId)
            telemetryList.value = listOf()
            return
        }

        // state is still the previous value here, because listenState assigns it after applyState.
        // If the previous state was not a selection, currentState is null and the check below
        // fails.
        val currentState = state as? StateSelected
        if (currentState?.device?.id == deviceId && currentState.device.telemetry == newTelemetry) {
            SLog.w(
                TAG,
                "[getTelemetry] rejected (deviceId & telemetry are the same); deviceId: %s, newTelemetry: %s",
                deviceId,
                newTelemetry
            )
            return
        }

        // The snapshot passed on is fixed for this subscription. Later emissions of types or units
        // re-map this same telemetry, and fresh telemetry values only arrive through a new state.
        getTelemetry(deviceId, newTelemetry)
    }

    /**
     * Builds and delivers the ordered item list for one device. It emits whenever telemetry types,
     * units or icon resources change, once each of the three has emitted at least once. The map
     * builds items from the captured snapshot, orders them, records statistics and may raise the
     * dialog. The UI-thread filter drops lists for a device that is no longer selected.
     */
    @Suppress("Detekt.LongMethod")
    private fun getTelemetry(deviceId: Long, telemetry: TelemetryImpl) {
        // combineLatest waits for all three sources. The icon resources value is unused in the
        // map, but each of its emissions still triggers a rebuild.
        val disposable = telemetryInteractor.observeTelemetry(deviceId)
            .combineLatest(
                settingsInteractor.observeUnits(deviceId),
                vehiclesInteractor.observeIconResources()
            )
            .map { (types, data, _) ->
                SLog.d(TAG, "[getTelemetry] types = %s", types)
                // Noted before the items read commands for their keys: a list made before the
                // command list arrived gets the keys where it is delivered, if commands is set by then.
                val commandsLoaded = commands != null
                // Maps each hidden indicator's key to its position in the user's hidden list. If
                // two wrappers share a key, toMap keeps the later index.
                val hidden = types.hidden
                    .mapIndexed { index, wrapper -> IndicatorsMapper.toUniqueView(wrapper.type) to index }
                    .toMap()
                // Maps each visible indicator's key to its position in the visible list. This
                // position is used below as the sort key.
                val visible = types.visible
                    .mapIndexed { index, wrapper -> IndicatorsMapper.toUniqueView(wrapper.type) to index }
                    .toMap()
                // Unit settings converted to UnitInfo, which convertedUnit uses for mileage and
                // distance-to-empty.
                val map = UnitsMapper.mapToView(data)
                // Builds every item the snapshot has data for, in the fixed fill order of
                // mapTelemetryToItems, before any filtering.
                val items = mapTelemetryToItems(telemetry, types, map)
                // Hidden items are collected only so they can be removed from the result. Their
                // order matters only for the statistics event.
                val sortedHiddenItems = items
                    .filter { hidden.containsKey(it.type.unique()) }
                    .sortedBy { hidden[it.type.unique()] }
                val sortedVisibleItems = items
                    .filter { visible.containsKey(it.type.unique()) }
                    .sortedBy { visible[it.type.unique()] }
                SLog.d(
                    TAG,
                    "[getTelemetry] hidden = %s, visible = %s, items = %s, sortedHiddenItems = %s, sortedVisibleItems = %s",
                    hidden,
                    visible,
                    items,
                    sortedHiddenItems,
                    sortedVisibleItems
                )
                // Visible items come first in the user's order. Items that are neither hidden nor
                // visible follow in fill order, and hidden items are dropped. Example: items
                // [Temperature, EngineTemperature, Mileage, GPS] with visible {Mileage:0,
                // Temperature:1} and hidden {GPS:0} give [Mileage, Temperature,
                // EngineTemperature].
                val result = sortedVisibleItems + (items - sortedHiddenItems - sortedVisibleItems)
                SLog.d(TAG, "[getTelemetry] result = %s", result)
                // A statistics event is sent on every rebuild, not only when the ordering changes.
                StatisticsManager.collect(
                    IndicatorsEvent(
                        sortedHiddenItems.map { it.type.toString() },
                        sortedVisibleItems.map { it.type.toString() }
                    )
                )
                // Runs inside the map on every rebuild, so the dialog event can be posted
                // repeatedly for as long as the storage flag allows it.
                showDistanceToEmptyDialogIfNeeded(telemetry, map)
                // The second value records whether commands were already set while the items read
                // their keys. The subscriber uses it to decide whether to copy keys in.
                Pair(result, commandsLoaded)
            }
            .observeOn(uiScheduler)
            // Checked on the UI thread, after listenState has set state: checked where the items are
            // made, a new device's first items could be dropped before its state was set.
            .filter { (state as? StateSelected)?.device?.id == deviceId }
            .doOnNext { (items, _) ->
                val telemetryString = items.joinToString(separator = "\n")
                // The items are joined with line breaks so each one logs on its own line.
                SLog.d(TAG, "[getTelemetry] deviceId = %d, telemetry = %s", deviceId, telemetryString)
            }
            .subscribe(
                { (items, commandsLoaded) ->
                    telemetryList.value = commands?.takeUnless { commandsLoaded }?.let { items.copyCmdKeys(it) } ?: items
                },
                { error -> SLog.w(TAG, "[getTelemetry] failed: %s", error) }
            )
        // Registered under ID_GET_TELEMETRY, the same id on every call for every device.
        add(ID_GET_TELEMETRY, disposable)
    }

    /**
     * Posts the fuel and distance-to-empty pair only when the snapshot has both values and
     * telemetryStorage.showDistanceToEmpty is true. postValue is used because this runs inside the
     * stream's map, before observeOn(uiScheduler).
     */
    private fun showDistanceToEmptyDialogIfNeeded(telemetry: TelemetryImpl, unitInfo: UnitInfo) {
        val isFuelAndDistanceToEmptyAvailable = isFuelAndDistanceToEmptyAvailable(telemetry)
        if (isFuelAndDistanceToEmptyAvailable.not()) return

        if (telemetryStorage.showDistanceToEmpty.not()) return

        // This cast relies on the check above, which ensured distanceToEmpty is not
        // DistanceToEmptyBlank.
        val distanceToEmpty = telemetry.distanceToEmpty as DistanceToEmptyImpl
        val distanceToEmptyText = convertedUnit(mileage = distanceToEmpty.value, unitInfo)

        // Each fuel entry posts its own event with the same distance text. With two entries, a
        // liters one and a percent one, two pairs are posted in that order.
        telemetry.fuel.forEach { fuel ->
            val fuelText = when (fuel) {
                is FuelLiters -> obdNameProvider.formatLiters(value = fuel.liters)
                is FuelPercent -> obdNameProvider.formatPercent(value = fuel.percent.toString())
            }
            showDistanceToEmptyDialog.postValue(fuelText to distanceToEmptyText)
        }
    }

    /**
     * True only when there is at least one fuel entry and the distance-to-empty value is not
     * blank.
     */
    private fun isFuelAndDistanceToEmptyAvailable(telemetry: TelemetryImpl): Boolean {
        val notEmptyFuel = telemetry.fuel.isNotEmpty()
        val notEmptyDistanceToEmpty = telemetry.distanceToEmpty !is DistanceToEmptyBlank
        return notEmptyFuel && notEmptyDistanceToEmpty
    }

    /**
     * Fetches commands only when none are stored or the stored ones belong to another device.
     * Selecting the same device again keeps the existing commands and subscription.
     */
    private fun getCommands(deviceId: Long) {
        val previousCommands = commands

        if (previousCommands?.deviceId != deviceId) {
            // On each emission, the command keys are written into the list already on screen
            // first, and only then is commands replaced. Lists built later read the new keys
            // directly in the fill* methods.
            val disposable = cmdInteractor.getCommands(deviceId)
                .observeOn(uiScheduler)
                .subscribeBy(
                    onNext = { newCommands ->
                        telemetryList.value = telemetryList.value?.copyCmdKeys(newCommands)
                        commands = newCommands
                    }
                )

            // Registered under ID_GET_COMMANDS. Errors have no handler in subscribeBy here.
            add(ID_GET_COMMANDS, disposable)
        }
    }

    /**
     * Sets command keys on the item types that have actions. Balance items get the get-balance
     * command, and battery and temperature items get the update-info command. Motor hours gets the
     * reset command only when the selected device supports reset. Every other item is returned
     * unchanged.
     */
    private fun List<ItemTelemetry>.copyCmdKeys(newCommands: Commands): List<ItemTelemetry> = map { item ->
        when (item.type) {
            is ItemTelemetryType.BalanceActiveOk,
            is ItemTelemetryType.BalanceActiveLow,
            is ItemTelemetryType.BalanceStandByOk,
            is ItemTelemetryType.BalanceStandByLow -> {
                item.copyCmdKey(newCommands, CMD_KEY_GET_BALANCE)
            }
            is ItemTelemetryType.BatteryVoltOk,
            is ItemTelemetryType.BatteryVoltLow,
            is ItemTelemetryType.BatteryPercentOk,
            is ItemTelemetryType.BatteryPercentLow,
            is ItemTelemetryType.HeaterLiquidTemperature,
            is ItemTelemetryType.HeaterAirTemperature,
            is ItemTelemetryType.EngineTemperature,
            is ItemTelemetryType.Temperature -> {
                item.copyCmdKey(newCommands, CMD_KEY_UPDATE_INFO)
            }
            is ItemTelemetryType.MotorHours -> {
                // Reads the stored state, not the state being applied. During applyState this is
                // still the previous selection.
                if ((state as? StateSelected)?.device?.supportedFeatures?.motorhoursReset == true) {
                    item.copyCmdKey(newCommands, CMD_KEY_MOTOHOURS_RESET)
                } else {
                    item
                }
            }
            else -> item
        }
    }

    /**
     * Copies the command key onto either item variant. If the command list has no command with
     * that key, the item keeps its current key unchanged, even a non-empty one.
     */
    private fun ItemTelemetry.copyCmdKey(newCommands: Commands, cmdKey: String): ItemTelemetry {
        val cmd = newCommands.commands.firstOrNull { it.key == cmdKey } ?: return this
        // The copy is done per variant because each variant has its own copy function. The
        // resulting item keeps its variant and its other fields.
        return when (this) {
            is ItemTelemetryImmutable -> copy(cmdKey = cmd.key)
            is ItemTelemetryMutable -> copy(cmdKey = cmd.key)
        }
    }

    /**
     * Follows the device's telemetry settings and publishes only the one-row flag. Each emission
     * is also reported to statistics, whether or not the flag changed.
     */
    private fun observeSettings(deviceId: Long) {
        val disposable = telemetryInteractor.observeSettings(deviceId)
            .observeOn(uiScheduler)
            .subscribe(
                { settings ->
                    SLog.v(TAG, "[observeSettings] succeed: %s", settings)
                    StatisticsManager.collect(IndicatorsInOneRowEvent(oneRawEnabled = settings.oneRawEnabled))
                    oneRawEnabledInternal.setDistinctValue(settings.oneRawEnabled)
                },
                { error -> SLog.w(TAG, "[observeSettings] failed: %s", error) }
            )
        // Registered under ID_GET_SETTINGS, so each selected device has one settings subscription
        // under this id.
        add(ID_GET_SETTINGS, disposable)
    }

    /**
     * Runs every fill* builder in a fixed order on one snapshot. This order is the fallback order
     * for items the user has neither shown nor hidden. Each builder skips a value its snapshot
     * lacks, so the list can be empty.
     */
    private fun mapTelemetryToItems(
        telemetry: TelemetryImpl,
        types: TelemetryTypes,
        unitInfo: UnitInfo
    ): List<ItemTelemetry> {
        val items = mutableListOf<ItemTelemetry>()
        fillCabin(telemetry, items)
        fillEngine(telemetry, items)
        fillHeaterAir(telemetry, items)
        fillHeaterLiquid(telemetry, items)
        fillBattery(telemetry, items)
        fillMileage(telemetry, unitInfo, items)
        fillFuel(telemetry, types, unitInfo, items)
        fillMainBattery(telemetry, types, unitInfo, items)
        fillGps(telemetry, items)
        fillGsm(telemetry, items)
        fillBalance(telemetry, items)
        fillMotorHours(telemetry, items)
        return items
    }

    /**
     * Adds the cabin temperature when it is a TemperatureImpl. The cmdKey is the update-info
     * command key, or empty when commands are not yet loaded or have no such command.
     */
    private fun fillCabin(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val cabin = (telemetry.cabin as? TemperatureImpl) ?: return
        val valueText = obdNameProvider.formatTemp(value = cabin.value)
        val cmdKey = commands?.commands?.firstOrNull { it.key == CMD_KEY_UPDATE_INFO }?.key.orEmpty()
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.Temperature,
                value = valueText,
                cmdKey = cmdKey
            )
        )
    }

    /**
     * Same as fillCabin, for the engine temperature.
     */
    private fun fillEngine(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val engine = (telemetry.engine as? TemperatureImpl) ?: return
        val valueText = obdNameProvider.formatTemp(value = engine.value)
        val cmdKey = commands?.commands?.firstOrNull { it.key == CMD_KEY_UPDATE_INFO }?.key.orEmpty()
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.EngineTemperature,
                value = valueText,
                cmdKey = cmdKey
            )
        )
    }

    /**
     * Same as fillCabin, for the heater air temperature.
     */
    private fun fillHeaterAir(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val heaterAir = (telemetry.heaterAir as? TemperatureImpl) ?: return
        val valueText = obdNameProvider.formatTemp(value = heaterAir.value)
        val cmdKey = commands?.commands?.firstOrNull { it.key == CMD_KEY_UPDATE_INFO }?.key.orEmpty()
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.HeaterAirTemperature,
                value = valueText,
                cmdKey = cmdKey
            )
        )
    }

    /**
     * Same as fillCabin, for the heater liquid temperature.
     */
    private fun fillHeaterLiquid(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val heaterLiquid = (telemetry.heaterLiquid as? TemperatureImpl) ?: return
        val valueText = obdNameProvider.formatTemp(value = heaterLiquid.value)
        val cmdKey = commands?.commands?.firstOrNull { it.key == CMD_KEY_UPDATE_INFO }?.key.orEmpty()
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.HeaterLiquidTemperature,
                value = valueText,
                cmdKey = cmdKey
            )
        )
    }

    /**
     * Chooses the Low or Ok type from the battery's unit and value, then formats the value with
     * decimalFormat.
     */
    private fun fillBattery(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val battery = (telemetry.battery as? BatteryImpl) ?: return
        val type = when (val value = battery.value) {
            is BatteryValuePercent -> {
                // The bound is inclusive: 33 percent is Low and 34 is Ok.
                if (value.value <= LOW_BATTERY_PERCENT_THRESHOLD) {
                    ItemTelemetryType.BatteryPercentLow
                } else {
                    ItemTelemetryType.BatteryPercentOk
                }
            }
            is BatteryValueVolt -> {
                // The bound is inclusive: 11.5 volts is Low and 11.6 is Ok.
                if (value.value <= LOW_BATTERY_VOLT_THRESHOLD) {
                    ItemTelemetryType.BatteryVoltLow
                } else {
                    ItemTelemetryType.BatteryVoltOk
                }
            }
        }
        // Voltage goes through BigDecimal before formatting, while percent is formatted directly.
        val valueText = when (val value = battery.value) {
            is BatteryValuePercent -> obdNameProvider.formatPercent(decimalFormat.format(value.value))
            is BatteryValueVolt -> obdNameProvider.formatVoltage(decimalFormat.format(value.value.toBigDecimal()))
        }
        val cmdKey = commands?.commands?.firstOrNull { it.key == CMD_KEY_UPDATE_INFO }?.key.orEmpty()
        items.add(
            ItemTelemetryImmutable(
                type = type,
                value = valueText,
                cmdKey = cmdKey
            )
        )
    }

    /**
     * Mileage has no command key. Its text comes from convertedUnit, so it follows the unit and
     * convert flag in UnitInfo.
     */
    private fun fillMileage(telemetry: TelemetryImpl, unitInfo: UnitInfo, items: MutableList<ItemTelemetry>) {
        val mileage = (telemetry.mileage as? MileageImpl) ?: return
        val valueText = convertedUnit(mileage.mileage, unitInfo)
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.Mileage,
                value = valueText
            )
        )
    }

    /**
     * There are three cases. No fuel but a distance-to-empty value gives one Fuel item showing the
     * distance. Each fuel entry together with a distance gives a mutable item with the distance as
     * its hint. Fuel without a distance gives plain items.
     */
    private fun fillFuel(
        telemetry: TelemetryImpl,
        types: TelemetryTypes,
        unitInfo: UnitInfo,
        items: MutableList<ItemTelemetry>
    ) {
        val distanceToEmpty = (telemetry.distanceToEmpty as? DistanceToEmptyImpl)
        val distanceToEmptyText = distanceToEmpty?.let { convertedUnit(it.value, unitInfo) }
        // With no fuel and no distance-to-empty value, no Fuel item is added.
        if (telemetry.fuel.isEmpty()) {
            if (distanceToEmptyText != null) {
                items.add(
                    ItemTelemetryImmutable(
                        type = ItemTelemetryType.Fuel,
                        value = distanceToEmptyText
                    )
                )
            }
        } else {
            // One item is added per fuel entry, so two entries add two Fuel items of the same
            // type.
            telemetry.fuel.forEach { fuel ->
                if (distanceToEmptyText != null) {
                    items.add(
                        ItemTelemetryMutable(
                            type = ItemTelemetryType.Fuel,
                            value = when (fuel) {
                                is FuelLiters -> obdNameProvider.formatLiters(fuel.liters)
                                is FuelPercent -> obdNameProvider.formatPercent(fuel.percent.toString())
                            },
                            hint = distanceToEmptyText,
                            showFirstValue = types.visible
                                .firstOrNull { it.type == TelemetryType.FUEL }?.showFirstValue ?: true
                        )
                    )
                } else {
                    items.add(
                        ItemTelemetryImmutable(
                            type = ItemTelemetryType.Fuel,
                            value = when (fuel) {
                                is FuelLiters -> obdNameProvider.formatLiters(fuel.liters)
                                is FuelPercent -> obdNameProvider.formatPercent(fuel.percent.toString())
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Adds one main-battery item, typed by unit (percent or watt) and charging state. The item is
     * mutable, with a distance hint, only when distance-to-empty is known.
     */
    private fun fillMainBattery(
        telemetry: TelemetryImpl,
        types: TelemetryTypes,
        unitInfo: UnitInfo,
        items: MutableList<ItemTelemetry>
    ) {
        // The distance text is computed before the early return below, so it is computed even when
        // there is no main battery.
        val distanceToEmpty = (telemetry.distanceToEmpty as? DistanceToEmptyImpl)
        val distanceToEmptyText = distanceToEmpty?.let { convertedUnit(it.value, unitInfo) }
        val mainBattery = (telemetry.mainBattery as? MainBatteryImpl) ?: return
        if (distanceToEmptyText != null) {
            items.add(
                when (val value = mainBattery.value) {
                    is MainBatteryValuePercent -> {
                        ItemTelemetryMutable(
                            type = if (mainBattery.isCharging) {
                                ItemTelemetryType.MainBatteryPercentCharging
                            } else {
                                ItemTelemetryType.MainBatteryPercentNotCharging
                            },
                            value = obdNameProvider.formatPercent(value.value),
                            hint = distanceToEmptyText,
                            showFirstValue = types.visible
                                .firstOrNull {
                                    // The wrapper lookup uses the TelemetryType matching the
                                    // charging state, so charging and not charging keep separate
                                    // showFirstValue flags.
                                    it.type == if (mainBattery.isCharging) {
                                        TelemetryType.MAIN_BATTERY_PERCENT_CHARGING
                                    } else {
                                        TelemetryType.MAIN_BATTERY_PERCENT_NOT_CHARGING
                                    }
                                }
                                ?.showFirstValue ?: true
                        )
                    }
                    is MainBatteryValueWatt -> {
                        ItemTelemetryMutable(
                            type = if (mainBattery.isCharging) {
                                ItemTelemetryType.MainBatteryWattCharging
                            } else {
                                ItemTelemetryType.MainBatteryWattNotCharging
                            },
                            value = obdNameProvider.formatKilowatts(value.value),
                            hint = distanceToEmptyText,
                            showFirstValue = types.visible
                                .firstOrNull {
                                    it.type == if (mainBattery.isCharging) {
                                        TelemetryType.MAIN_BATTERY_WATT_CHARGING
                                    } else {
                                        TelemetryType.MAIN_BATTERY_WATT_NOT_CHARGING
                                    }
                                }
                                ?.showFirstValue ?: true
                        )
                    }
                }
            )
        } else {
            // Without a distance-to-empty value, the item is immutable and has no hint or toggle.
            items.add(
                when (val value = mainBattery.value) {
                    is MainBatteryValuePercent -> {
                        ItemTelemetryImmutable(
                            type = if (mainBattery.isCharging) {
                                ItemTelemetryType.MainBatteryPercentCharging
                            } else {
                                ItemTelemetryType.MainBatteryPercentNotCharging
                            },
                            value = obdNameProvider.formatPercent(value.value)
                        )
                    }
                    is MainBatteryValueWatt -> {
                        ItemTelemetryImmutable(
                            type = if (mainBattery.isCharging) {
                                ItemTelemetryType.MainBatteryWattCharging
                            } else {
                                ItemTelemetryType.MainBatteryWattNotCharging
                            },
                            value = obdNameProvider.formatKilowatts(value.value)
                        )
                    }
                }
            )
        }
    }

    /**
     * Adds the satellite count as text, with its strength mapped into the GPS item type.
     */
    private fun fillGps(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val gps = (telemetry.gps as? SatelliteCountImpl) ?: return
        val valueText = gps.value.toString()
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.GPS(strength = IndicatorsMapper.toItemSatelliteStrength(gps.strength)),
                value = valueText
            )
        )
    }

    /**
     * Adds the GSM level as text, with its strength mapped into the GSM item type.
     */
    private fun fillGsm(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val gsm = (telemetry.gsm as? SignalLevelImpl) ?: return
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.GSM(strength = IndicatorsMapper.toItemSignalStrength(gsm.strength)),
                value = gsm.value.toString()
            )
        )
    }

    /**
     * Adds one item for each balance entry that has an integer value. Entries with other value
     * types are skipped, so asText's empty branch is not reached from here.
     */
    private fun fillBalance(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        items += telemetry.balance
            .filter { it.value is BalanceValueInt }
            .map {
                val type = it.mapToType()
                val valueText = it.asText()
                val cmdKey = commands?.commands?.firstOrNull { cmd -> cmd.key == CMD_KEY_GET_BALANCE }?.key.orEmpty()
                ItemTelemetryImmutable(
                    type = type,
                    value = valueText,
                    cmdKey = cmdKey
                )
            }
    }

    /**
     * Adds motor hours formatted from minutes, with the reset command key only when the selected
     * device supports reset. The timestamp is the formatted reset time, or empty when none is
     * recorded.
     */
    private fun fillMotorHours(telemetry: TelemetryImpl, items: MutableList<ItemTelemetry>) {
        val motorHours = telemetry.motorHours as? MotorHoursImpl ?: return
        val valueText = obdNameProvider.formatHours(motorHours.minutes)
        val supportedFeatures = (state as? StateSelected)?.device?.supportedFeatures
        // Reads the stored state. While applyState runs, that is still the previous selection.
        val cmdKey = if (supportedFeatures?.motorhoursReset == true) {
            commands?.commands?.firstOrNull { it.key == CMD_KEY_MOTOHOURS_RESET }?.key.orEmpty()
        } else {
            ""
        }
        // Only a TimestampImpl yields a date, and any other timestamp type leaves the text empty.
        val resetTimestamp = telemetry.motorHoursResetTimestamp as? TimestampImpl
        val resetTimestampValue = resetTimestamp?.let { dateFormat.format(it.date) }.orEmpty()
        items.add(
            ItemTelemetryImmutable(
                type = ItemTelemetryType.MotorHours,
                value = valueText,
                cmdKey = cmdKey,
                timestamp = resetTimestampValue
            )
        )
    }

    /**
     * Combines the balance level (Low or Ok) with its slot (ACTIVE or STAND_BY) into one of four
     * item types. paymentUrl is empty unless it is a PaymentUrlImpl.
     */
    private fun Balance.mapToType(): ItemTelemetryType.Balance = when (this) {
        is BalanceLow -> {
            when (type) {
                Balance.Type.ACTIVE -> ItemTelemetryType.BalanceActiveLow(
                    paymentUrl = (paymentUrl as? PaymentUrlImpl)?.url.orEmpty(),
                    operator = IndicatorsMapper.mapOperatorToView(operator)
                )
                Balance.Type.STAND_BY -> ItemTelemetryType.BalanceStandByLow(
                    paymentUrl = (paymentUrl as? PaymentUrlImpl)?.url.orEmpty(),
                    operator = IndicatorsMapper.mapOperatorToView(operator)
                )
                Balance.Type.UNEXPECTED -> TODO()
            }
        }
        is BalanceOk -> {
            when (type) {
                Balance.Type.ACTIVE -> ItemTelemetryType.BalanceActiveOk(
                    paymentUrl = (paymentUrl as? PaymentUrlImpl)?.url.orEmpty(),
                    operator = IndicatorsMapper.mapOperatorToView(operator)
                )
                Balance.Type.STAND_BY -> ItemTelemetryType.BalanceStandByOk(
                    paymentUrl = (paymentUrl as? PaymentUrlImpl)?.url.orEmpty(),
                    operator = IndicatorsMapper.mapOperatorToView(operator)
                )
                Balance.Type.UNEXPECTED -> TODO()
            }
        }
    }

    /**
     * An empty balance value gives empty text. An integer balance is formatted together with its
     * currency.
     */
    private fun Balance.asText(): String = when (val value = value) {
        BalanceValueEmpty -> ""
        is BalanceValueInt -> obdNameProvider.formatBalance(value.value, currency)
    }

    // endregion

    // region Obtaining Information

    private fun convertedUnit(mileage: Int, unitInfo: UnitInfo): String {
        // unit is true when the display unit is kilometers. With convert set, the value is scaled
        // by the km-to-mile factor and rounded: 100 shown in kilometers gives 100 / 0.62137119 ≈
        // 160.9, so 161, and 100 shown in miles gives 62.137, so 62. Without convert, the value is
        // shown as is.
        val unit = unitInfo.unit == UnitType.KM
        return if (unitInfo.convert) {
            when (unit) {
                true -> obdNameProvider.formatMileageKm(value = (mileage / CONVERT_KM_TO_MILE).roundToInt())
                else -> obdNameProvider.formatMileageMl(value = (mileage * CONVERT_KM_TO_MILE).roundToInt())
            }
        } else {
            when (unit) {
                true -> obdNameProvider.formatMileageKm(value = mileage)
                else -> obdNameProvider.formatMileageMl(value = mileage)
            }
        }
    }

    // endregion

    // region Handling Actions

    fun onChangeValueClick(type: ItemTelemetryType) {
        // Does nothing unless a device is selected.
        val deviceId = (state as? StateSelected)?.device?.id ?: return
        // The new flag is the opposite of the current mutable item's flag. When no mutable item of
        // this type is in the list, it is true.
        val showFirstValue = (telemetryList.value?.find {
            it is ItemTelemetryMutable && it.type == type
        } as? ItemTelemetryMutable)?.showFirstValue?.not() ?: true
        // Reads the stored telemetry configuration, flips the flag on the matching wrapper in both
        // the visible and hidden lists, and saves it. The list itself is not changed here; items
        // read showFirstValue from the types that getTelemetry's stream maps.
        val disposable = telemetryInteractor.getTelemetry(deviceId = deviceId)
            .flatMapCompletable { entity ->
                telemetryInteractor.setTelemetry(
                    deviceId = deviceId,
                    telemetry = entity.copy(
                        visible = entity.visible.changeShowValue(type, showFirstValue),
                        hidden = entity.hidden.changeShowValue(type, showFirstValue)
                    )
                )
            }
            .observeOn(uiScheduler)
            .subscribe(
                { SLog.v(TAG, "[onChangeValueClick] completed") },
                { error -> SLog.w(TAG, "[onChangeValueClick] failed: %s", error) }
            )
        // Registered under ID_UPDATE_TELEMETRY_STATUS, the same id for every click.
        add(ID_UPDATE_TELEMETRY_STATUS, disposable)
    }

    /**
     * Sets showFirstValue on each wrapper whose domain type matches and leaves the others as they
     * are. For example, MainBatteryPercentCharging matches only MAIN_BATTERY_PERCENT_CHARGING.
     */
    private fun List<TelemetryTypeWrapper>.changeShowValue(
        type: ItemTelemetryType,
        showFirstValue: Boolean
    ): List<TelemetryTypeWrapper> {
        return map {
            if (it.type == type.toDomain()) it.copy(showFirstValue = showFirstValue) else it
        }
    }

    /**
     * Forwards to the storage. The dialog check in showDistanceToEmptyDialogIfNeeded reads the
     * storage's showDistanceToEmpty flag.
     */
    fun onDistanceToEmptyDialogShown() {
        telemetryStorage.setDistanceToEmptyDialogAlreadyShown()
    }

    // endregion

    companion object {
        private const val TAG = "TelemetryViewModel"
        /**
         * Kilometers-to-miles factor. convertedUnit multiplies by it to get miles and divides by
         * it to get kilometers.
         */
        private const val CONVERT_KM_TO_MILE = 0.62137119
        /**
         * Inclusive low-battery bound in percent, used by fillBattery.
         */
        private const val LOW_BATTERY_PERCENT_THRESHOLD = 33
        /**
         * Inclusive low-battery bound in volts, used by fillBattery.
         */
        private const val LOW_BATTERY_VOLT_THRESHOLD = 11.5f
        /**
         * Command keys looked up in the device's Commands. An item carries a key only if the
         * device's command list contains that exact key.
         */
        private const val CMD_KEY_UPDATE_INFO = "update_info"
        private const val CMD_KEY_GET_BALANCE = "getbalance"
        private const val CMD_KEY_MOTOHOURS_RESET = "motohours_reset"

        private const val DATE_FORMAT = "dd.MM.yyyy HH:mm"
    }
}


private const val TAG = "TelemetryViewModel"
/**
 * Ids under which each subscription is registered with the base class. There is one id per kind of
 * stream, shared across devices.
 */
private const val ID_STATE = 1
private const val ID_GET_COMMANDS = 2
private const val ID_GET_TELEMETRY = 3
private const val ID_GET_SETTINGS = 4
private const val ID_UPDATE_TELEMETRY_STATUS = 5
private const val EMPTY = ""
private const val BATTERY_THRESHOLD_PERCENT = 33
private const val BATTERY_THRESHOLD_VOLT = 11.5

/**
 * Maps an item type to its persisted TelemetryType, ignoring any payload such as the GPS or GSM
 * strength or the balance URL and operator. The when covers each listed type, and changeShowValue
 * uses the result to match wrappers.
 */
internal fun ItemTelemetryType.toDomain(): TelemetryType {
    return when (this) {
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
}
