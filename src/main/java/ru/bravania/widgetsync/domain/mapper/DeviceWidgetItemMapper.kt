/*
 * Turns an SDK Device into a DeviceWidgetItem that a widget can render. mapToDeviceWidgetItem
 * reads the state, sensors and telemetry through safe casts to their Impl types, so any other
 * implementation or a null value falls back to empty, hidden or false fields instead of failing.
 * Each part then goes through a small private mapper for timers, guard, indicators, balances,
 * battery, hood locks and mode, and the results are put into one item. The mappers keep no shared
 * state and can run in any order. Battery criticality compares the reading with one of two
 * thresholds, chosen by whether it is in percent or in volts.
 */
package ru.bravania.widgetsync.domain.mapper

import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.Value
import ru.bravania.sdk.widget.domain.model.BalanceOperator
import ru.bravania.sdk.widget.domain.model.BalanceValueImpl
import ru.bravania.sdk.widget.domain.model.BatteryType
import ru.bravania.sdk.widget.domain.model.BatteryValueImpl
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand
import ru.bravania.sdk.widget.domain.model.ItemGuard
import ru.bravania.sdk.widget.domain.model.ItemHoodLocks
import ru.bravania.sdk.widget.domain.model.ItemIndicator
import ru.bravania.sdk.widget.domain.model.ItemStatus
import ru.bravania.sdk.widget.domain.model.ItemTimer
import ru.bravania.sdk.widget.domain.model.ItemVehicleState
import ru.bravania.sdk.widget.domain.model.StatusValueEmpty
import ru.bravania.sdk.widget.domain.model.StatusValueImpl
import ru.bravania.widgetsync.domain.hasBleConnection

/**
 * Percent readings at or below this are critical: 33 is critical, 34 is not.
 */
private const val BATTERY_THRESHOLD_PERCENT = 33

/**
 * Volt readings at or below this are critical: 11.5 V is critical, 11.6 V is not.
 */
private const val BATTERY_THRESHOLD_VOLT = 11.5

/**
 * Payment url given to a balance whose paymentUrl is not a PaymentUrlImpl.
 */
private const val EMPTY = ""

/**
 * Stateless and without fields, so the single instance can be shared by any caller.
 */
object DeviceWidgetItemMapper {

    /**
     * The uris, alpha, canSelectOtherDevice, controlWithoutAuth and biometricsEnabled go into the
     * item unchanged; currentTime is read only when the device has no usable timestamp.
     */
    fun mapToDeviceWidgetItem(
        device: Device,
        defaultUriString: String,
        iconUriString: String,
        alpha: Float,
        controlWithoutAuth: Boolean,
        biometricsEnabled: Boolean,
        canSelectOtherDevice: Boolean,
        currentTime: Long,
    ): DeviceWidgetItem {
        // Both prolong flags are copied straight into the matching has-prolong actions of the
        // item.
        val isProlongRStart = device.supportedFeatures.prolongRStart
        val isProlongWebasto = device.supportedFeatures.prolongWebasto

        // A state of another type is treated like null, so every state-based field below falls to
        // its hidden or false default.
        val state = device.state as? DeviceStateImpl
        val sensor = state?.sensors as? SensorsImpl

        val telemetry = device.telemetry as? TelemetryImpl

        // Each temperature is kept only from a TemperatureImpl; otherwise it becomes an empty
        // status, and temperatures are never critical.
        val cabinTemp = (telemetry?.cabin as? TemperatureImpl)?.value
        val engineTemp = (telemetry?.engine as? TemperatureImpl)?.value
        val heaterLiquidTemp = (telemetry?.heaterLiquid as? TemperatureImpl)?.value
        val heaterAirTemp = (telemetry?.heaterAir as? TemperatureImpl)?.value

        // The three battery helpers read the same telemetry battery. Without a BatteryImpl the
        // value is null, the type is VOLTAGE and it is not critical, so the item shows an empty,
        // non-critical battery.
        val battery = getBatteryValue(telemetry?.battery)?.toFloat()
        val batteryType = getBatteryType(telemetry?.battery)
        val isCriticalBattery = isBatteryValueCritical(telemetry?.battery)

        val cabinTempItem = mapItemStatus(cabinTemp, isCritical = false)
        val engineTempItem = mapItemStatus(engineTemp, isCritical = false)
        val liquidHeaterTempItem = mapItemStatus(heaterLiquidTemp, isCritical = false)
        val airHeaterTempItem = mapItemStatus(heaterAirTemp, isCritical = false)

        val id = device.id
        val name = device.name
        val bleConnected = device.hasBleConnection()
        val isOnline = device.status is StatusOnline
        // Falls back to currentTime when the timestamp is not a TimestampImpl or its date is null.
        val timestampMilliseconds = (device.timestamp as? TimestampImpl)?.date?.time ?: currentTime
        val autostartTimer = mapTimerItem(state?.autostartTimer)
        val webastoTimer = mapTimerItem(state?.webastoTimer)
        val vehicleState = mapToVehicleState(state)
        val guard = mapGuardItem(state?.guard)
        // Casts device.state again, which gives the same result as reading stayHome from state.
        val isStayHomeAlarmActive = (device.state as? DeviceStateImpl)?.stayHome ?: false
        val isHandsFreeActive = mapItemIndicator(state?.handsFree)
        // The brake indicator fills the parking field and the ignition indicator fills the key
        // field of the item.
        val isBrakeActive = mapItemIndicator(state?.brake)
        val isIgnitionActive = mapItemIndicator(state?.ignition)
        val isNeutralActive = mapItemIndicator(state?.neutral)
        val balanceList = mapBalanceList(telemetry)
        val battItem = mapItemStatus(battery = battery, type = batteryType, isCritical = isCriticalBattery)
        val controls = device.supportedFeatures.controls
        val controlsRestricted = device.supportedFeatures.controlsRestricted
        val mode = mapMode(state?.mode)
        val engineLock = state?.engineLock ?: false
        // The command list always starts empty here.
        val pendingCommands = emptyList<ItemCommand>()
        // A hit counts when either the low or the high shock flag is set; with no SensorsImpl all
        // three sensors read false.
        val hitSensor = sensor?.let { it.shockLow || it.shockHigh } ?: false
        val tiltSensor = sensor?.tilt ?: false
        val moveSensor = sensor?.move ?: false
        val itemHoodLocks = mapHoodLocks(state?.hoodLocks)

        // The vehicle is always marked visible, and both image uris start as the given ones.
        return DeviceWidgetItem(
            id = id,
            alias = name,
            bleOnline = bleConnected,
            online = isOnline,
            updateTimestamp = timestampMilliseconds,
            alpha = alpha,
            canSelectOtherDevice = canSelectOtherDevice,
            autostartTimer = autostartTimer,
            webastoTimer = webastoTimer,
            vehicleState = vehicleState,
            vehicleUri = defaultUriString,
            icons = iconUriString,
            guard = guard,
            stayHome = isStayHomeAlarmActive,
            handsFree = isHandsFreeActive,
            parking = isBrakeActive,
            key = isIgnitionActive,
            neutral = isNeutralActive,
            balanceList = balanceList,
            cabinTemp = cabinTempItem,
            engineTemp = engineTempItem,
            liquidHeaterTemp = liquidHeaterTempItem,
            airHeaterTemp = airHeaterTempItem,
            battery = battItem,
            hasControls = controls,
            controlsRestricted = controlsRestricted,
            controlWithoutAuth = controlWithoutAuth,
            biometricsEnabled = biometricsEnabled,
            vehicleVisible = true,
            mode = mode,
            engineLock = engineLock,
            cmdList = pendingCommands,
            hitSensor = hitSensor,
            tiltSensor = tiltSensor,
            moveSensor = moveSensor,
            hoodLock = itemHoodLocks,
            hasProlongEngineAction = isProlongRStart,
            hasProlongWebastoAction = isProlongWebasto,
        )
    }

    // Hood lock zones are keyed "0" and "1"; visible only when zone "0" is reported
    private fun mapHoodLocks(hoodLocks: Map<String, Boolean>?): ItemHoodLocks {
        // Traced examples: {"0": false, "1": true} is visible with second set; {"0": false, "1":
        // false} is hidden; {"1": true} alone is hidden because zone "0" is missing.
        val hoodZone1 = hoodLocks?.get("0")
        val hoodZone2 = hoodLocks?.get("1")

        return ItemHoodLocks(
            visibility = hoodZone1 != null && (hoodZone1 || hoodZone2 == true),
            first = hoodZone1 ?: false,
            second = hoodZone2 ?: false,
        )
    }

    /**
     * Any other mode, null included, maps to REGULAR.
     */
    private fun mapMode(deviceMode: Mode?): ru.bravania.sdk.widget.domain.model.Mode =
        when (deviceMode) {
            Mode.STOP -> ru.bravania.sdk.widget.domain.model.Mode.STOP
            Mode.VALET -> ru.bravania.sdk.widget.domain.model.Mode.VALET
            Mode.HIJACK -> ru.bravania.sdk.widget.domain.model.Mode.HIJACK
            else -> ru.bravania.sdk.widget.domain.model.Mode.REGULAR
        }

    // Each balance is inserted at the front, so the result is in reverse order
    private fun mapBalanceList(telemetry: TelemetryImpl?): List<ItemStatus> =
        mutableListOf<ItemStatus>().apply {
            // Null telemetry or a null balance list gives an empty result. Balances [A, B] come
            // out as [B, A].
            telemetry?.balance?.forEach { balance ->
                val balanceValue = (balance.value as? BalanceValueInt)?.value?.toFloat()
                val isBalanceLow = balance is BalanceLow
                add(
                    0,
                    mapItemStatus(
                        battery = balanceValue,
                        currency = balance.currency,
                        balanceOperator = mapOperator(balance.operator),
                        isCritical = isBalanceLow,
                        paymentUrl = (balance.paymentUrl as? PaymentUrlImpl)?.url ?: EMPTY,
                    ),
                )
            }
        }.toList()

    /**
     * Written as an expression with no else branch, so the when must cover every SDK operator.
     */
    private fun mapOperator(operator: Balance.Operator) =
        when (operator) {
            Balance.Operator.MEGAFON -> BalanceOperator.MEGAFON
            Balance.Operator.BEELINE -> BalanceOperator.BEELINE
            Balance.Operator.MTS -> BalanceOperator.MTS
            Balance.Operator.TELE2 -> BalanceOperator.TELE2
            Balance.Operator.UNDEFINED -> BalanceOperator.UNDEFINED
        }

    /**
     * Percent and volt readings come back as the same raw number; getBatteryType tells them apart.
     */
    private fun getBatteryValue(battery: Battery?): Number? =
        (battery as? BatteryImpl)?.let { bt ->
            when (val batteryValue = bt.value) {
                is BatteryValuePercent -> batteryValue.value
                is BatteryValueVolt -> batteryValue.value
            }
        }

    /**
     * With no BatteryImpl the type defaults to VOLTAGE, which goes with the null value from
     * getBatteryValue.
     */
    private fun getBatteryType(battery: Battery?): BatteryType =
        if (battery is BatteryImpl) {
            when (battery.value) {
                is BatteryValuePercent -> BatteryType.PERCENT
                is BatteryValueVolt -> BatteryType.VOLTAGE
            }
        } else {
            BatteryType.VOLTAGE
        }

    /**
     * Example: 40 percent is not critical, 30 percent is; 11.2 V is critical. A missing battery is
     * never critical.
     */
    private fun isBatteryValueCritical(battery: Battery?) =
        if (battery is BatteryImpl) {
            when (val batteryValue = battery.value) {
                is BatteryValuePercent -> batteryValue.value <= BATTERY_THRESHOLD_PERCENT
                is BatteryValueVolt -> batteryValue.value <= BATTERY_THRESHOLD_VOLT
            }
        } else {
            false
        }

    /**
     * A pending timer is shown at zero. A TimerImpl is always shown, with zero or negative seconds
     * clamped to 0 (for example -5 gives 0). Any other timer, or null, is hidden.
     */
    private fun mapTimerItem(timer: Timer?): ItemTimer =
        when (timer) {
            is TimerPending -> {
                ItemTimer(
                    visibility = true,
                    timer = 0,
                )
            }
            is TimerImpl -> {
                if (timer.seconds > 0) {
                    ItemTimer(
                        visibility = true,
                        timer = timer.seconds,
                    )
                } else {
                    ItemTimer(
                        visibility = true,
                        timer = 0,
                    )
                }
            }
            else -> {
                ItemTimer(
                    visibility = false,
                    timer = 0,
                )
            }
        }

    /**
     * The alarm flag comes from the guard, not from the parts. Each part reads as open or running
     * for any value other than INACTIVE, ALARM included.
     */
    private fun mapToVehicleState(state: DeviceStateImpl?): ItemVehicleState =
        if (state != null) {
            ItemVehicleState(
                alarm = state.guard == Guard.ALARM,
                door = state.doors != Value.INACTIVE,
                hood = state.hood != Value.INACTIVE,
                trunk = state.trunk != Value.INACTIVE,
                engine = state.engine != Value.INACTIVE,
            )
        } else {
            ItemVehicleState(
                alarm = false,
                door = false,
                hood = false,
                trunk = false,
                engine = false,
            )
        }

    /**
     * Every guard other than DISARMED shows the guard item; only ALARM also marks it as an alarm.
     */
    private fun mapGuardItem(guard: Guard?): ItemGuard =
        if (guard != null) {
            ItemGuard(
                visibility = guard != Guard.DISARMED,
                alarm = guard == Guard.ALARM,
            )
        } else {
            ItemGuard(
                visibility = false,
                alarm = false,
            )
        }

    /**
     * INACTIVE hides the indicator; ALARM shows it and marks it critical; any other value shows it
     * as non-critical.
     */
    private fun mapItemIndicator(value: Value?): ItemIndicator =
        if (value != null) {
            ItemIndicator(
                visibility = value != Value.INACTIVE,
                critical = value == Value.ALARM,
            )
        } else {
            ItemIndicator(
                visibility = false,
                critical = false,
            )
        }

    /**
     * Boolean flags can show an indicator but never make it critical.
     */
    private fun mapItemIndicator(value: Boolean?): ItemIndicator =
        if (value != null) {
            ItemIndicator(
                visibility = value,
                critical = false,
            )
        } else {
            ItemIndicator(
                visibility = false,
                critical = false,
            )
        }

    /**
     * Widens the Int to Float and hands it to the plain status mapper.
     */
    private fun mapItemStatus(battery: Int?, isCritical: Boolean): ItemStatus =
        mapItemStatus(battery?.toFloat(), isCritical)

    /**
     * The critical flag is kept even when the value is missing.
     */
    private fun mapItemStatus(battery: Float?, isCritical: Boolean) =
        if (battery != null) {
            ItemStatus(
                value = StatusValueImpl(battery),
                critical = isCritical,
            )
        } else {
            ItemStatus(
                value = StatusValueEmpty,
                critical = isCritical,
            )
        }

    /**
     * The battery type is kept only together with a value; with a null value it is dropped and
     * only the critical flag remains.
     */
    private fun mapItemStatus(battery: Float?, type: BatteryType, isCritical: Boolean) =
        if (battery != null) {
            ItemStatus(
                value = BatteryValueImpl(value = battery, type = type),
                critical = isCritical,
            )
        } else {
            ItemStatus(
                value = StatusValueEmpty,
                critical = isCritical,
            )
        }

    /**
     * Balance variant: with a null value the currency, operator and payment url are dropped and
     * only the low flag stays as critical.
     */
    private fun mapItemStatus(
        battery: Float?,
        currency: String,
        balanceOperator: BalanceOperator,
        isCritical: Boolean,
        paymentUrl: String,
    ) = if (battery != null) {
        ItemStatus(
            value =
                BalanceValueImpl(
                    value = battery,
                    currency = currency,
                    balanceOperator = balanceOperator,
                    paymentUrl = paymentUrl,
                ),
            critical = isCritical,
        )
    } else {
        ItemStatus(
            value = StatusValueEmpty,
            critical = isCritical,
        )
    }
}
