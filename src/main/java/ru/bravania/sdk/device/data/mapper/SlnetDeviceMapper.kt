/*
 * Builds domain devices from the SLNET devices response: own devices are tagged Shared.FALSE,
 * shared ones Shared.TRUE, and each device is assembled from the extension properties below, one
 * per domain section. Most optional SLNET values fall back to an Empty, Pending or default domain
 * value instead of staying null. Raw integer codes for type and status are matched against the
 * private constants; an unknown type code becomes TypeUnexpected, and any status other than the
 * online code becomes offline. SLNET times come in seconds and go through mapSecondsToTimestamp,
 * which stores them as milliseconds.
 */
package ru.bravania.sdk.device.data.mapper

import java.util.concurrent.TimeUnit
import kotlin.math.max
import ru.bravania.lib.slnet.model.device.Balance
import ru.bravania.lib.slnet.model.device.Common
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.lib.slnet.model.device.Function
import ru.bravania.lib.slnet.model.device.Obd
import ru.bravania.lib.slnet.model.device.has
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.sdk.device.domain.model.Autostart
import ru.bravania.sdk.device.domain.model.AutostartByAlarms
import ru.bravania.sdk.device.domain.model.AutostartByBattery
import ru.bravania.sdk.device.domain.model.AutostartByPeriod
import ru.bravania.sdk.device.domain.model.AutostartByTemperature
import ru.bravania.sdk.device.domain.model.Autostarts
import ru.bravania.sdk.device.domain.model.AutostartsDefined
import ru.bravania.sdk.device.domain.model.AutostartsEmpty
import ru.bravania.sdk.device.domain.model.Balance.Operator as BalanceOperator
import ru.bravania.sdk.device.domain.model.Balance.Type as BalanceType
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValue
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.Device as DomainDevice
import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Direction
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.FuelLiters
import ru.bravania.sdk.device.domain.model.FuelPercent
import ru.bravania.sdk.device.domain.model.Geo
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.GeoImpl
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.LastEventImpl
import ru.bravania.sdk.device.domain.model.MainBatteryEmpty
import ru.bravania.sdk.device.domain.model.MainBatteryImpl
import ru.bravania.sdk.device.domain.model.MainBatteryValue
import ru.bravania.sdk.device.domain.model.MainBatteryValuePercent
import ru.bravania.sdk.device.domain.model.MainBatteryValueWatt
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.PaymentUrl
import ru.bravania.sdk.device.domain.model.PaymentUrlEmpty
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.Period
import ru.bravania.sdk.device.domain.model.PeriodEmpty
import ru.bravania.sdk.device.domain.model.PeriodImpl
import ru.bravania.sdk.device.domain.model.Reed
import ru.bravania.sdk.device.domain.model.ReedList
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.ReedListImpl
import ru.bravania.sdk.device.domain.model.ReedState
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SatelliteCountImpl
import ru.bravania.sdk.device.domain.model.Sensors
import ru.bravania.sdk.device.domain.model.SensorsEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.SimNumber
import ru.bravania.sdk.device.domain.model.SimNumberEmpty
import ru.bravania.sdk.device.domain.model.SimNumberImpl
import ru.bravania.sdk.device.domain.model.SimSlot
import ru.bravania.sdk.device.domain.model.SimSlotEmpty
import ru.bravania.sdk.device.domain.model.SimSlotImpl
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.lib.slnet.model.device.Device as SlnetDevice
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.Type
import ru.bravania.sdk.device.domain.model.TypeBeaconM10
import ru.bravania.sdk.device.domain.model.TypeBeaconM11
import ru.bravania.sdk.device.domain.model.TypeBeaconM12
import ru.bravania.sdk.device.domain.model.TypeBeaconM15
import ru.bravania.sdk.device.domain.model.TypeBeaconM17
import ru.bravania.sdk.device.domain.model.TypeEmpty
import ru.bravania.sdk.device.domain.model.TypeModuleM20
import ru.bravania.sdk.device.domain.model.TypeModuleM21
import ru.bravania.sdk.device.domain.model.TypeModuleM30
import ru.bravania.sdk.device.domain.model.TypeModuleM31
import ru.bravania.sdk.device.domain.model.TypeSignalingA94Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingA96
import ru.bravania.sdk.device.domain.model.TypeSignalingB94Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingB94GsmGps
import ru.bravania.sdk.device.domain.model.TypeSignalingD94Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingD94GsmGps
import ru.bravania.sdk.device.domain.model.TypeSignalingE90Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingM66
import ru.bravania.sdk.device.domain.model.TypeSignalingM96
import ru.bravania.sdk.device.domain.model.TypeSignalingS96
import ru.bravania.sdk.device.domain.model.TypeSignalingX96
import ru.bravania.sdk.device.domain.model.TypeTracker
import ru.bravania.sdk.device.domain.model.TypeUnexpected
import ru.bravania.sdk.device.domain.model.Value

/**
 * Maps SLNET devices to domain devices
 */

internal object SlnetDeviceMapper {

    /**
     * Own devices come first and shared ones follow, so with two own and one shared device the
     * result has three items and the shared one is last. A null devices block or a null list adds
     * nothing.
     */
    fun mapToDomain(response: GetDevicesResponse): List<DomainDevice> {
        val own = response.devices?.own?.map { mapToDomain(it, Shared.FALSE) } ?: emptyList()
        val shared = response.devices?.shared?.map { mapToDomain(it, Shared.TRUE) } ?: emptyList()
        return own + shared
    }

    /**
     * The id is read with !!, so a device without an id throws instead of being skipped. Missing
     * text fields become empty strings. Both status branches start with BleConnectionNone. A last
     * event is kept only when its type is present; otherwise it becomes LastEventEmpty.
     */
    fun mapToDomain(slnetDevice: SlnetDevice, shared: Shared): DomainDevice {
        return DomainDevice(
            id = slnetDevice.id!!,
            name = slnetDevice.alias.orEmpty(),
            type = slnetDevice.typeValue,
            typename = slnetDevice.typename.orEmpty(),
            status = when (slnetDevice.status) {
                // Only code 1 means online; null, STATUS_OFFLINE and any unknown code all give
                // StatusOffline with DEVICE_OFFLINE.
                STATUS_ONLINE -> StatusOnline(BleConnectionNone)
                else -> StatusOffline(OfflineReason.DEVICE_OFFLINE, BleConnectionNone)
            },
            phone = slnetDevice.phone.orEmpty(),
            serial = slnetDevice.sn.orEmpty(),
            firmware = slnetDevice.fwVersion.orEmpty(),
            uaUrl = slnetDevice.uaUrl.orEmpty(),
            shared = shared,
            state = slnetDevice.stateValue,
            geo = slnetDevice.geoValue,
            telemetry = slnetDevice.telemetryValue,
            reedList = slnetDevice.reedListValue,
            supportedFeatures = slnetDevice.supportedFeaturesValue,
            lastEvent = slnetDevice.lastEvent
                ?.takeIf { it.type != null }
                ?.let { LastEventImpl(it.type!!, mapSecondsToTimestamp(it.eventTs)) }
                ?: LastEventEmpty,
            autostarts = slnetDevice.autostartsValue,
            timestamp = mapSecondsToTimestamp(slnetDevice.tsActivity),
        )
    }
}

private const val MONITORING_DISABLED = 1
private const val MONITORING_TRACKING = 2
private const val MONITORING_WAY_POINTS = 3

/**
 * SLNET type codes matched in typeValue. A code with no constant here, such as 11 or 42, falls to
 * TypeUnexpected carrying that code.
 */
private const val TYPE_TRACKER = 61

private const val TYPE_SIGNALING_S96 = 24
private const val TYPE_BEACON_M15 = 1
private const val TYPE_BEACON_M17 = 2
private const val TYPE_SIGNALING_X96 = 3
private const val TYPE_BEACON_M10 = 4
private const val TYPE_BEACON_M11 = 5
private const val TYPE_BEACON_M12 = 6
private const val TYPE_MODULE_M21 = 7
private const val TYPE_MODULE_M31 = 8
private const val TYPE_MODULE_M20 = 9
private const val TYPE_MODULE_M30 = 10
private const val TYPE_SIGNALING_E90_GSM = 12
private const val TYPE_SIGNALING_A94_GSM = 13
private const val TYPE_SIGNALING_B94_GSM = 14
private const val TYPE_SIGNALING_B94_GSM_GPS = 15
private const val TYPE_SIGNALING_D94_GSM = 16
private const val TYPE_SIGNALING_D94_GSM_GPS = 17
private const val TYPE_SIGNALING_M96 = 18
private const val TYPE_SIGNALING_M66 = 19
private const val TYPE_SIGNALING_A96 = 20

/**
 * Compared against SlnetDevice.status in mapToDomain. No other value counts as online.
 */
private const val STATUS_ONLINE = 1
private const val STATUS_OFFLINE = 2

/**
 * Divisor for autostart battery thresholds in mapIntToBattery. For example, 1250 becomes 12.5
 * volts.
 */
private const val COEF_100 = 100f

/**
 * Only this exact batteryType selects a percent reading in mapBattery. Null or any other type
 * reads the value as volts.
 */
private const val BATTERY_TYPE_PERCENT = "percent"

/**
 * Fallback for a missing reed name or balance currency.
 */
private const val EMPTY_STRING = ""

/**
 * A null type returns TypeEmpty straight out of the when subject. A known code maps to its object,
 * so 7 gives TypeModuleM21, and any other code, for example 42, gives TypeUnexpected(42).
 */
internal val Device.typeValue: Type
    get() = when (val deviceType = type ?: return TypeEmpty) {
        TYPE_BEACON_M15 -> TypeBeaconM15
        TYPE_BEACON_M12 -> TypeBeaconM12
        TYPE_BEACON_M17 -> TypeBeaconM17
        TYPE_BEACON_M11 -> TypeBeaconM11
        TYPE_BEACON_M10 -> TypeBeaconM10
        TYPE_MODULE_M31 -> TypeModuleM31
        TYPE_MODULE_M30 -> TypeModuleM30
        TYPE_MODULE_M21 -> TypeModuleM21
        TYPE_MODULE_M20 -> TypeModuleM20
        TYPE_SIGNALING_A94_GSM -> TypeSignalingA94Gsm
        TYPE_SIGNALING_B94_GSM -> TypeSignalingB94Gsm
        TYPE_SIGNALING_B94_GSM_GPS -> TypeSignalingB94GsmGps
        TYPE_SIGNALING_D94_GSM -> TypeSignalingD94Gsm
        TYPE_SIGNALING_D94_GSM_GPS -> TypeSignalingD94GsmGps
        TYPE_SIGNALING_E90_GSM -> TypeSignalingE90Gsm
        TYPE_SIGNALING_M66 -> TypeSignalingM66
        TYPE_SIGNALING_A96 -> TypeSignalingA96
        TYPE_SIGNALING_M96 -> TypeSignalingM96
        TYPE_SIGNALING_X96 -> TypeSignalingX96
        TYPE_SIGNALING_S96 -> TypeSignalingS96
        TYPE_TRACKER -> TypeTracker
        else -> TypeUnexpected(deviceType)
    }

/**
 * A null or empty SLNET list gives ReedListEmpty, so ReedListImpl is never built with zero reeds.
 * For each reed, a missing num becomes 0, a missing name becomes empty, and every missing state or
 * alarm flag becomes false.
 */
internal val Device.reedListValue: ReedList
    get() = reedList
        ?.takeIf { it.isNotEmpty() }
        ?.map {
            // ReedState takes its flags by position in the order connect, open, move. Voltage is
            // converted to Float volts unchanged, with no divisor.
            Reed(
                num = it.num ?: 0,
                temp = it.temp?.let(::TemperatureImpl) ?: TemperatureEmpty,
                voltage = it.voltage?.let { voltage -> BatteryImpl(BatteryValueVolt(voltage.toFloat())) } ?: BatteryEmpty,
                name = it.name ?: EMPTY_STRING,
                state = ReedState(
                    it.state?.connect ?: false,
                    it.state?.open ?: false,
                    it.state?.move ?: false
                ),
                alarm = ReedState(
                    it.alarm?.connect ?: false,
                    it.alarm?.open ?: false,
                    it.alarm?.move ?: false
                )
            )
        }
        ?.let(::ReedListImpl) ?: ReedListEmpty

/**
 * TelemetryEmpty is returned only when common and obd are both present and both empty by isEmpty.
 * If either one is null, the == true check fails and a TelemetryImpl is built whose parts are
 * empty wherever data is missing.
 */
internal val Device.telemetryValue: Telemetry
    get() = if (common?.isEmpty() == true && obd?.isEmpty() == true) {
        TelemetryEmpty
    } else {
        // Overall telemetry time is the later of the common and OBD report times. It is empty only
        // when neither has a ts.
        val timestamp = mapSecondsToTimestamp(common?.ts, obd?.ts)
        // OBD-derived values are stamped with the OBD report time
        val lastSyncTimestamp = obd?.ts?.let { TimestampImpl(TimeUnit.SECONDS.toMillis(it)) } ?: TimestampEmpty
        // Cabin temperature prefers ctemp and falls back to mayakTemp. Balances with a null value
        // are dropped, and the rest are split by isBalanceLow. The gps and gsm levels are kept
        // only when the device's functions include POSITION or GSM, so a reported level is hidden
        // if the function is missing.
        TelemetryImpl(
            cabin = common?.ctemp?.let(::TemperatureImpl)
                ?: common?.mayakTemp?.let(::TemperatureImpl)
                ?: TemperatureEmpty,
            engine = common?.etemp?.let(::TemperatureImpl) ?: TemperatureEmpty,
            heaterAir = common?.heaterAirTemp?.let(::TemperatureImpl) ?: TemperatureEmpty,
            heaterLiquid = common?.heaterLiquidTemp?.let(::TemperatureImpl) ?: TemperatureEmpty,
            battery = common?.battery?.let { mapBattery(it, common?.batteryType) } ?: BatteryEmpty,
            balance = balance
                ?.asSequence()
                ?.filter { it.value != null }
                ?.map { if (it.isBalanceLow) mapToLowBalance(it) else mapToBalanceOk(it) }
                ?.toList()
                ?: listOf(),
            fuel = mutableListOf<Fuel>().apply {
                // The fuel list can hold liters, percent, both or neither; liters comes first when
                // both are present. Both entries carry the OBD time, not the overall telemetry
                // time.
                obd?.fuelLiters?.let { add(FuelLiters(it, lastSyncTimestamp)) }
                obd?.fuelPercent?.let { add(FuelPercent(it, lastSyncTimestamp)) }
            },
            mileage = obd?.mileage?.let { MileageImpl(it, lastSyncTimestamp) } ?: MileageEmpty,
            distanceToEmpty = obd?.distanceToEmpty?.let { DistanceToEmptyImpl(it, lastSyncTimestamp) } ?: DistanceToEmptyBlank,
            motorHours = state?.motorHours?.let { MotorHoursImpl(it, lastSyncTimestamp) } ?: MotorHoursEmpty,
            motorHoursResetTimestamp = common?.motorHoursResetTs?.let { TimestampImpl(TimeUnit.SECONDS.toMillis(it)) } ?: TimestampEmpty,
            gps = common?.gpsLvl
                ?.takeIf { functions.has(Function.POSITION) }
                ?.let { SatelliteCountImpl(it) }
                ?: SatelliteCountEmpty,
            gsm = common?.gsmLvl
                ?.takeIf { functions.has(Function.GSM) }
                ?.let { SignalLevelImpl(it) }
                ?: SignalLevelEmpty,
            mainBattery = electricStatus?.let { status ->
                val value: MainBatteryValue? =
                    status.batteryPercent?.let(::MainBatteryValuePercent) ?:
                        status.batteryWt?.let(::MainBatteryValueWatt)
                // Percent wins over watts when both are given. If neither is present, the result
                // is MainBatteryEmpty even though electricStatus exists. Charging defaults to
                // false.
                value?.let { MainBatteryImpl(it, status.isBatteryCharging ?: false) }
            } ?: MainBatteryEmpty,
            timestamp = timestamp
        )
    }

// Takes the later of the two timestamps when both are present
private fun mapSecondsToTimestamp(seconds1: Long?, seconds2: Long?): Timestamp =
    if (seconds1 == null && seconds2 == null) {
        TimestampEmpty
    } else if (seconds1 != null && seconds2 != null) {
        // Both times present: for example, 1000 s and 1200 s give 1200 s, stored as 1,200,000 ms.
        mapSecondsToTimestamp(max(seconds1, seconds2))
    } else if (seconds1 != null) {
        // With only one time present, that one is used as is.
        mapSecondsToTimestamp(seconds1)
    } else if (seconds2 != null) {
        mapSecondsToTimestamp(seconds2)
    } else {
        TimestampEmpty
    }

/**
 * Seconds are converted to milliseconds, for example 90 becomes 90000. Null gives TimestampEmpty.
 */
internal fun mapSecondsToTimestamp(seconds: Long?): Timestamp =
    mapMillisToTimestamp(seconds?.let(TimeUnit.SECONDS::toMillis))

private fun mapMillisToTimestamp(millis: Long?): Timestamp = millis?.let(::TimestampImpl) ?: TimestampEmpty

/**
 * The raw value is in hundredths of a volt: 1250 becomes BatteryValueVolt(12.5). Null gives
 * BatteryEmpty.
 */
private fun mapIntToBattery(value: Long?): Battery = value?.let { BatteryImpl(BatteryValueVolt(it / COEF_100)) } ?: BatteryEmpty

/**
 * Long.toInt keeps only the low 32 bits, so a value outside the Int range would wrap. The same
 * applies to mapIntToPeriod.
 */
private fun mapIntToTemperature(value: Long?): Temperature = value?.let { TemperatureImpl(it.toInt()) } ?: TemperatureEmpty

private fun mapIntToPeriod(value: Long?): Period = value?.let { PeriodImpl(it.toInt()) } ?: PeriodEmpty

/**
 * Built with the same field mapping as mapToBalanceOk; only the resulting class differs, and
 * telemetryValue chooses between them by isBalanceLow.
 */
internal fun mapToLowBalance(balance: Balance) = BalanceLow(
    type = balance.type.mapBalanceType(),
    operator = balance.operator.mapBalanceOperator(),
    value = balance.value.mapBalanceValue(),
    currency = balance.currency ?: EMPTY_STRING,
    timestamp = mapSecondsToTimestamp(balance.ts),
    paymentUrl = balance.paymentUrl.mapPaymentUrl(),
    slot = balance.slot.mapSimSlot(),
    number = balance.number.mapNumber()
)

/**
 * Any null currency becomes an empty string. The balance time is converted from seconds like every
 * other timestamp.
 */
internal fun mapToBalanceOk(balance: Balance) = BalanceOk(
    type = balance.type.mapBalanceType(),
    operator = balance.operator.mapBalanceOperator(),
    value = balance.value.mapBalanceValue(),
    currency = balance.currency ?: EMPTY_STRING,
    timestamp = mapSecondsToTimestamp(balance.ts),
    paymentUrl = balance.paymentUrl.mapPaymentUrl(),
    slot = balance.slot.mapSimSlot(),
    number = balance.number.mapNumber()
)

/**
 * Null or any type other than ACTIVE and STAND_BY maps to UNEXPECTED.
 */
private fun Balance.Type?.mapBalanceType(): BalanceType = when (this) {
    Balance.Type.ACTIVE -> BalanceType.ACTIVE
    Balance.Type.STAND_BY -> BalanceType.STAND_BY
    else -> BalanceType.UNEXPECTED
}

/**
 * Null or any operator not listed maps to UNDEFINED instead of failing.
 */
private fun Balance.Operator?.mapBalanceOperator(): BalanceOperator = when (this) {
    Balance.Operator.MEGAFON -> BalanceOperator.MEGAFON
    Balance.Operator.MTS -> BalanceOperator.MTS
    Balance.Operator.TELE2 -> BalanceOperator.TELE2
    Balance.Operator.BEELINE -> BalanceOperator.BEELINE
    else -> BalanceOperator.UNDEFINED
}

/**
 * A null amount gives BalanceValueEmpty. Balances with a null value are already filtered out in
 * telemetryValue before this is reached.
 */
private fun Int?.mapBalanceValue(): BalanceValue = this?.let { BalanceValueInt(it) } ?: BalanceValueEmpty

/**
 * Null and blank strings, for example "  ", both give PaymentUrlEmpty.
 */
private fun String?.mapPaymentUrl(): PaymentUrl = this?.takeIf(String::isNotBlank)?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty

private fun Int?.mapSimSlot(): SimSlot = this?.let(::SimSlotImpl) ?: SimSlotEmpty

/**
 * Blank or null phone numbers give SimNumberEmpty, matching the payment URL rule.
 */
private fun String?.mapNumber(): SimNumber = this?.takeIf(String::isNotBlank)?.let(::SimNumberImpl) ?: SimNumberEmpty

/**
 * Only liters, percent and mileage are checked. An Obd carrying just distanceToEmpty or ts still
 * counts as empty here.
 */
private fun Obd.isEmpty() = fuelLiters == null && fuelPercent == null && mileage == null

/**
 * Counts as empty when all five of these fields are null; heater temperatures, mayakTemp and ts
 * are not checked.
 */
private fun Common.isEmpty() =
    ctemp == null && etemp == null && battery == null && gpsLvl == null && gsmLvl == null

/**
 * With "percent", the string is parsed with toInt, so "80" gives 80%, but "80.5" throws
 * NumberFormatException. Otherwise it is parsed with toFloat, so "12.6" gives 12.6 V, and a
 * non-numeric string throws.
 */
private fun mapBattery(value: String, type: String?): Battery = BatteryImpl(
    if (type == BATTERY_TYPE_PERCENT) {
        BatteryValuePercent(value.toInt())
    } else {
        BatteryValueVolt(value.toFloat())
    }
)

/**
 * DeviceStateEmpty is returned only when state and alarmState are both present and both empty. A
 * null in either one leads to DeviceStateImpl with defaults. Each timer follows the same rule:
 * flag true with a timer gives TimerImpl, flag true without a timer gives TimerPending, and a
 * false or null flag gives TimerEmpty.
 */
internal val Device.stateValue: DeviceState
    get() = if (state?.isEmpty() == true && alarmState?.isEmpty() == true) {
        DeviceStateEmpty
    } else {
        // Missing boolean flags become false and missing hood locks become an empty map.
        // engineLock is read from the relay flag.
        DeviceStateImpl(
            mode = modeValue,
            guard = guardValue,
            doors = doorsValue,
            hood = hoodValue,
            trunk = trunkValue,
            brake = brakeValue,
            ignition = ignitionValue,
            engine = engineValue,
            handsFree = state?.hFree == true,
            neutral = state?.neutral == true,
            dvr = state?.dvr
                ?.takeIf { it }
                ?.let {
                    // dvrTimer is wrapped once to test it for null and again to return it. The
                    // cast only widens TimerImpl to Timer.
                    if (state?.dvrTimer?.let(::TimerImpl) != null) {
                        state?.dvrTimer?.let(::TimerImpl) as Timer
                    } else {
                        TimerPending
                    }
                }
                ?: TimerEmpty,
            hoodLocks = state?.hoodLocks ?: mapOf(),
            superUser = state?.superUser == true,
            stayHome = state?.stayHome == true,
            engineLock = state?.relay == true,
            sensors = sensorsValue,
            autostartTimer = state?.rStart
                ?.takeIf { it }
                ?.let {
                    // Same rule as the DVR timer, driven by rStart and rStartTimer.
                    if (state?.rStartTimer?.let(::TimerImpl) != null) {
                        state?.rStartTimer?.let(::TimerImpl) as Timer
                    } else {
                        TimerPending
                    }
                }
                ?: TimerEmpty,
            webastoTimer = state?.webasto
                ?.takeIf { it }
                ?.let { if (state?.webastoTimer?.let(::TimerImpl) != null) { state?.webastoTimer?.let(::TimerImpl) as Timer } else { TimerPending } }
                ?: TimerEmpty
        )
    }

/**
 * The order sets priority: with hijack and valet both true, the result is HIJACK. Every flag false
 * or missing gives REGULAR.
 */
private val Device.modeValue: Mode
    get() = when {
        state?.hijack == true -> Mode.HIJACK
        state?.valet == true -> Mode.VALET
        state?.armMovingPb == true -> Mode.STOP
        else -> Mode.REGULAR
    }

/**
 * The device-level alarm flag outranks arm, so an armed device in alarm reports ALARM.
 */
private val Device.guardValue: Guard
    get() = when {
        alarm -> Guard.ALARM
        state?.arm == true -> Guard.ARMED
        else -> Guard.DISARMED
    }

/**
 * An open door becomes ALARM when either alarmState.door or the general state.alarm flag is set. A
 * closed door stays INACTIVE even during an alarm. The hood, trunk, brake and ignition getters
 * below follow this same rule.
 */
private val Device.doorsValue: Value
    get() = when {
        state?.door == true && alarmState?.door == true -> Value.ALARM
        state?.door == true && state?.alarm == true -> Value.ALARM
        state?.door == true -> Value.ACTIVE
        else -> Value.INACTIVE
    }

private val Device.hoodValue: Value
    get() = when {
        state?.hood == true && alarmState?.hood == true -> Value.ALARM
        state?.hood == true && state?.alarm == true -> Value.ALARM
        state?.hood == true -> Value.ACTIVE
        else -> Value.INACTIVE
    }

private val Device.trunkValue: Value
    get() = when {
        state?.trunk == true && alarmState?.trunk == true -> Value.ALARM
        state?.trunk == true && state?.alarm == true -> Value.ALARM
        state?.trunk == true -> Value.ACTIVE
        else -> Value.INACTIVE
    }

/**
 * The state flag is hBrake while the alarmState flag is hbrake; both belong to the same rule.
 */
private val Device.brakeValue: Value
    get() = when {
        state?.hBrake == true && alarmState?.hbrake == true -> Value.ALARM
        state?.hBrake == true && state?.alarm == true -> Value.ALARM
        state?.hBrake == true -> Value.ACTIVE
        else -> Value.INACTIVE
    }

private val Device.ignitionValue: Value
    get() = when {
        state?.ign == true && alarmState?.ign == true -> Value.ALARM
        state?.ign == true && state?.alarm == true -> Value.ALARM
        state?.ign == true -> Value.ACTIVE
        else -> Value.INACTIVE
    }

/**
 * Unlike the other parts, the engine has no per-part alarmState check; only the general
 * state.alarm flag turns a running engine into ALARM.
 */
private val Device.engineValue: Value
    get() = when {
        state?.eng == true && state?.alarm == true -> Value.ALARM
        state?.eng == true -> Value.ACTIVE
        else -> Value.INACTIVE
    }

/**
 * SensorsEmpty is returned only when alarmState is present and empty. A null alarmState gives
 * SensorsImpl with every flag false. extraLeft reads addL and extraRight reads addH.
 */
private val Device.sensorsValue: Sensors
    get() = if (alarmState?.isEmpty() == true) {
        SensorsEmpty
    } else {
        SensorsImpl(
            shockLow = alarmState?.shockL ?: false,
            shockHigh = alarmState?.shockH ?: false,
            tilt = alarmState?.tilt ?: false,
            move = alarmState?.move ?: false,
            extraLeft = alarmState?.addL ?: false,
            extraRight = alarmState?.addH ?: false
        )
    }

/**
 * Empty when there is no position or hasCoordinates is false. Otherwise lat and lng are read with
 * !!, so they must be non-null whenever this branch is taken.
 */
internal val Device.geoValue: Geo
    get() = if (position == null || position?.hasCoordinates == false) {
        GeoEmpty
    } else {
        // Missing direction becomes Direction.NOWHERE, missing speed, satellite count and radius
        // become 0, and missing isMove becomes false.
        GeoImpl(
            timestamp = mapSecondsToTimestamp(position!!.ts),
            latitude = position!!.lat!!,
            longitude = position!!.lng!!,
            direction = position?.direction?.let(::Direction) ?: Direction.NOWHERE,
            speed = position!!.speed ?: 0,
            satelliteCount = position?.satelliteCount ?: 0,
            radius = position?.radius ?: 0,
            isMoving = position?.isMove ?: false
        )
    }

/**
 * The local copy lets every check and add below read a single snapshot of rStart. AutostartsEmpty
 * is returned only when all five sub-fields are null, which includes rStart itself being null.
 */
internal val Device.autostartsValue: Autostarts
    get() {
        val rStart = rStart
        return if (rStart?.byAlarms == null &&
            rStart?.byBattery == null &&
            rStart?.byPeriod == null &&
            rStart?.byTemperature == null &&
            rStart?.wakeupTimer == null) {
            AutostartsEmpty
        } else {
            // Entries whose has flag is not true are left out. So byBattery with has = false and
            // the other fields null gives AutostartsDefined with an empty list and TimerEmpty.
            AutostartsDefined(
                autostarts = mutableListOf<Autostart>().apply {
                    // Entries are added in the order alarms, battery, period, temperature. The
                    // alarms value is read as seconds and becomes a timestamp.
                    rStart?.byAlarms?.takeIf { it.has == true }?.let { add(AutostartByAlarms(mapSecondsToTimestamp(it.value))) }
                    // The battery threshold goes through mapIntToBattery, so 1250 becomes 12.5 V.
                    // Period and temperature values go through toInt.
                    rStart?.byBattery?.takeIf { it.has == true }?.let { add(AutostartByBattery(mapIntToBattery(it.value))) }
                    rStart?.byPeriod?.takeIf { it.has == true }?.let { add(AutostartByPeriod(mapIntToPeriod(it.value))) }
                    rStart?.byTemperature?.takeIf { it.has == true }?.let { add(AutostartByTemperature(mapIntToTemperature(it.value))) }
                },
                nextAutostart = rStart?.wakeupTimer?.let(::TimerImpl) ?: TimerEmpty
            )
        }
    }

/**
 * Each flag is true only when functions contains the matching Function. Config, Autostart and
 * Temperature take their flags by position, so their argument order must match those constructors.
 */
internal val Device.supportedFeaturesValue: Features
    get() {
        val functions = functions
        return Features(
            gsm = functions.has(Function.GSM),
            gsmControl = functions.has(Function.GSM_CONTROL),
            state = functions.has(Function.STATE),
            stateExtra = functions.has(Function.ADV_STATE),
            guardExtra = functions.has(Function.ADV_GUARD),
            controls = functions.has(Function.CONTROLS),
            controlsExtra = functions.has(Function.ADV_CONTROLS),
            controlsRestricted = functions.has(Function.CONTROLS_RESTRICTED),
            geo = functions.has(Function.POSITION),
            tracking = functions.has(Function.TRACKING),
            events = functions.has(Function.EVENTS),
            scoring = functions.has(Function.SCORING),
            config = Features.Config(
                functions.has(Function.INFO),
                functions.has(Function.PUSH),
                functions.has(Function.SHOCK_CFG),
                Features.Autostart(
                    functions.has(Function.R_START_CFG),
                    functions.has(Function.R_START_BATTERY),
                    functions.has(Function.WAKEUPS)
                ),
                functions.has(Function.XML_CFG)
            ),
            sensors = Features.Sensors(
                Features.Sensors.Temperature(
                    functions.has(Function.ENG_SENSOR),
                    functions.has(Function.INT_SENSOR)
                )
            ),
            canInfo = functions.has(Function.OBD_PARAMS),
            bleV5 = functions.has(Function.BLE_GEN5),
            bleV6 = functions.has(Function.BLE_2),
            iconHere = functions.has(Function.ICON_HERE),
            hijackOffRestricted = functions.has(Function.OFFLESS_HIJACK),
            prolongRStart = functions.has(Function.PROLONG_RSTART),
            prolongWebasto = functions.has(Function.PROLONG_WEBASTO),
            superUser = functions.has(Function.SUPER_USER),
            reed = functions.has(Function.REED),
            trunk = functions.has(Function.TRUNK),
            parkingPay = functions.has(Function.PARKING_PAY),
            motorhoursReset = functions.has(Function.MOTORHOURS_RESET)
        )
    }
