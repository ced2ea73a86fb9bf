/*
 * Converts device settings between the slnet library's wire models and the SDK's domain settings
 * models, in both directions. The read paths (the mapToDomain overloads, mapToDomainV6 and
 * mapSimInfoToDomain) turn nullable wire fields into domain objects, fill missing ranges with the
 * defaults declared below, and treat sentinel values such as 0 as "disabled". The write paths (the
 * mapToDTO overloads and the map...ToDTO helpers) fold domain lists back onto freshly built wire
 * objects. The mapper holds no state, so its calls need no order. Unknown integer codes are
 * handled in one of two ways: weekday and distance codes throw, while an unknown warm-up code is
 * logged, reported and dropped.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.General
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.Sensors
import ru.bravania.lib.slnet.model.device.SpeedSettings
import ru.bravania.lib.slnet.model.device.Timer
import ru.bravania.lib.slnet.model.device.Units
import ru.bravania.sdk.settings.domain.model.AboutImpl
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryEnabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureEnabled
import ru.bravania.sdk.settings.domain.model.AutostartDuration
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyDisabled
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyEnabled
import ru.bravania.sdk.settings.domain.model.DayOfWeek
import ru.bravania.sdk.settings.domain.model.EngineRunDuration
import ru.bravania.sdk.settings.domain.model.PushConfig
import ru.bravania.sdk.settings.domain.model.Sensor
import ru.bravania.sdk.settings.domain.model.SensorShockHigh
import ru.bravania.sdk.settings.domain.model.SensorShockLow
import ru.bravania.sdk.settings.domain.model.SensorTilt
import ru.bravania.sdk.settings.domain.model.SimInfo
import ru.bravania.sdk.settings.domain.model.SimInfoEmpty
import ru.bravania.sdk.settings.domain.model.SimInfoImpl
import ru.bravania.sdk.settings.domain.model.SimNumber
import ru.bravania.sdk.settings.domain.model.SimNumberEmpty
import ru.bravania.sdk.settings.domain.model.SimNumberImpl
import ru.bravania.sdk.settings.domain.model.SimSlot
import ru.bravania.sdk.settings.domain.model.SimSlotEmpty
import ru.bravania.sdk.settings.domain.model.SimSlotImpl
import ru.bravania.sdk.settings.domain.model.SimSlotNumber
import ru.bravania.sdk.settings.domain.model.SpeedLimit
import ru.bravania.sdk.settings.domain.model.Time
import ru.bravania.sdk.settings.domain.model.Unit
import ru.bravania.sdk.settings.domain.model.UnitsData
/**
 * Integer flags used by the PushConfig wire model; only exactly TRUE reads as enabled.
 */
private const val FALSE = 0
private const val TRUE = 1

/**
 * Wire codes for the warm-up duration, paired one-to-one with EngineRunDuration values.
 */
private const val DURATION_10 = 1
private const val DURATION_20 = 2
private const val DURATION_30 = 3
private const val DURATION_INFINITE = 4

/**
 * Periodic autostart, in hours. A wire value of DEFAULT_OFF_PERIOD means disabled, and the domain
 * object then shows DEFAULT_PERIOD within the 2..24 range.
 */
private const val DEFAULT_PERIOD = 8
private const val DEFAULT_MIN_PERIOD = 2
private const val DEFAULT_MAX_PERIOD = 24
private const val DEFAULT_OFF_PERIOD = 0

/**
 * Battery autostart voltages; a wire value of exactly 0f means disabled, and the wire min and max
 * override these defaults when present.
 */
private const val DEFAULT_VOLTAGE = 11.9f
private const val DEFAULT_MIN_VOLTAGE = 11.7f
private const val DEFAULT_MAX_VOLTAGE = 12.3f
private const val DEFAULT_OFF_VOLTAGE = 0f

/**
 * Temperature autostart range for the older format, where 0 means off; DEFAULT_TEMPERATURE is also
 * the value shown when either format is disabled.
 */
private const val DEFAULT_TEMPERATURE = -9
private const val DEFAULT_MIN_TEMPERATURE = -27
private const val DEFAULT_MAX_TEMPERATURE = -3
private const val DEFAULT_OFF_TEMPERATURE = 0

/**
 * Temperature range for the V6 format, where 41, which lies outside the -40..10 range, means off.
 */
private const val DEFAULT_MIN_TEMPERATURE_V6 = -40
private const val DEFAULT_MAX_TEMPERATURE_V6 = 10
private const val DEFAULT_OFF_TEMPERATURE_V6 = 41

private const val DEFAULT_MIN_SENSOR = 0
private const val DEFAULT_MAX_SENSOR = 14

private const val EMPTY_STRING = ""

/**
 * Distance codes: each pairs a display unit with a conversion flag, and the two mappers at the end
 * of the class invert each other exactly.
 */
private const val DISTANCE_KM = 0
private const val DISTANCE_KM_TO_ML = 1
private const val DISTANCE_ML = 2
private const val DISTANCE_ML_TO_KM = 3

private const val TAG = "SlnetSettingsMapper"

internal class SlnetSettingsMapper {

    /**
     * Same assembly as mapToDomain(RemoteStart), except that temperature uses the V6 range and the
     * off value 41. A null dto gives an empty list, and each setting is added only when its wire
     * field is present, in the order duration, temperature, battery, period, alarms.
     */
    internal fun mapToDomainV6(dto: RemoteStart?): List<Autostart> =
            dto?.run {
                mutableListOf<Autostart>().apply {
                    mapDurationToDomainV6(dto)?.let { add(it) }
                    mapTemperatureToDomainV6(dto)?.let { add(it) }
                    mapBatteryToDomain(dto)?.let { add(it) }
                    mapPeriodToDomain(dto)?.let { add(it) }
                    // timers maps to a non-null list, so AutostartByAlarm is added whenever timers
                    // is present, even when every timer is dropped and the list is empty.
                    dto.timers?.let { mapToDomain(it)?.let { alarms -> add(AutostartByAlarm(alarms)) } }
                }
            } ?: emptyList()

    /**
     * Builds the autostart list for the older temperature format; a setting absent from the wire
     * object is simply absent from the list, not disabled.
     */
    internal fun mapToDomain(dto: RemoteStart?): List<Autostart> =
        dto?.run {
            mutableListOf<Autostart>().apply {
                mapDurationToDomain(dto)?.let { add(it) }
                mapTemperatureToDomain(dto)?.let { add(it) }
                mapBatteryToDomain(dto)?.let { add(it) }
                mapPeriodToDomain(dto)?.let { add(it) }
                dto.timers?.let { mapToDomain(it)?.let { alarms -> add(AutostartByAlarm(alarms)) } }
            }
        } ?: emptyList()

    /**
     * Adds one Sensor per non-null wire field; a null dto, or one with all fields null, gives an
     * empty list.
     */
    internal fun mapToDomain(dto: Sensors?): List<Sensor> =
        mutableListOf<Sensor>().apply {
            dto?.shockHeavy?.let { add(SensorShockHigh(it)) }
            dto?.shockLight?.let { add(SensorShockLow(it)) }
            dto?.tiltSens?.let { add(SensorTilt(it)) }
        }

    /**
     * A null dto yields empty strings for every wire-sourced text field and SimInfoEmpty; typename
     * and serial come from the caller and are never altered.
     */
    internal fun mapToDomain(dto: General?, typename: String, serial: String): AboutImpl = AboutImpl(
        name = dto?.name.orEmpty(),
        phone = dto?.tel.orEmpty(),
        simInfo = mapSimInfoToDomain(dto?.simInfo),
        typename = typename,
        imei = dto?.imei.orEmpty(),
        firmware = dto?.fwVersion.orEmpty(),
        vin = dto?.vin.orEmpty(),
        serial = serial
    )

    /**
     * Timers without both hour and minute are skipped rather than failing the whole list.
     */
    internal fun mapToDomain(dto: List<Timer>): List<Alarm> =
            dto.mapNotNull { mapToDomain(it) }

    internal fun mapToDomain(dto: Timer): Alarm? {
        // Returns null instead of throwing, so that mapToDomain(List<Timer>) can drop incomplete
        // timers.
        if (dto.hour == null || dto.min == null) return null

        val time = Time(dto.hour!!, dto.min!!)
        // Weekday codes of 0 are discarded and 1..7 map to Monday..Sunday; any other code throws.
        // For example, wday [0, 1, 5] becomes [MONDAY, FRIDAY], and writing it back gives [1, 5],
        // without the zero.
        val daysOfWeek = dto.wday.filter { it != 0 }.map {
            when (it) {
                1 -> DayOfWeek.MONDAY
                2 -> DayOfWeek.TUESDAY
                3 -> DayOfWeek.WEDNESDAY
                4 -> DayOfWeek.THURSDAY
                5 -> DayOfWeek.FRIDAY
                6 -> DayOfWeek.SATURDAY
                7 -> DayOfWeek.SUNDAY
                else -> throw IllegalArgumentException("[AlarmRepository.mapToDomain] Unexpected weekDay: $it")
            }
        }

        // A missing active flag is read as disabled.
        return Alarm(time, daysOfWeek, dto.active ?: false)
    }

    /**
     * Each wire flag becomes true only when it equals TRUE (1); 0, or any other value such as 2,
     * becomes false.
     */
    internal fun mapToDomain(dto: ru.bravania.lib.slnet.model.device.PushConfig) =
        PushConfig(
            alarm = dto.alarm == TRUE,
            arbOff = dto.arbOff == TRUE,
            arbOn = dto.arbOn == TRUE,
            armOff = dto.armOff == TRUE,
            armOn = dto.armOn == TRUE,
            balance = dto.balance == TRUE,
            common = dto.common == TRUE,
            ignOff = dto.ignOff == TRUE,
            ignOn = dto.ignOn == TRUE,
            outOff = dto.outOff == TRUE,
            outOn = dto.outOn == TRUE,
            smartPush = dto.smartPush == TRUE,
            controlChannel = dto.controlChannel == TRUE,
            parkingPay = dto.parkingPay == TRUE,
            reed = dto.reed == TRUE
        )

    /**
     * Copies both speed fields unchanged; no unit conversion is applied here.
     */
    internal fun mapToDomain(mobileViewSettings: SpeedSettings) =
            SpeedLimit(
                speedAboveAvg = mobileViewSettings.speedAboveAvg,
                overSpeed = mobileViewSettings.overSpeed
            )

    /**
     * Starts from a default Sensors() and overwrites one field per item. If the list holds two
     * items of the same type, the later one wins, and fields for absent types keep the Sensors()
     * defaults. The when has no else branch, so a new Sensor subtype must be handled here for the
     * code to compile.
     */
    internal fun mapToDTO(sensors: List<Sensor>): Sensors = sensors.fold(Sensors()) { acc, item ->
        when (item) {
            is SensorShockHigh -> acc.copy(shockHeavy = item.value)
            is SensorShockLow -> acc.copy(shockLight = item.value)
            is SensorTilt -> acc.copy(tiltSens = item.value)
        }
    }

    /**
     * Folds the list onto a default RemoteStart(), so settings missing from the list keep
     * RemoteStart's own defaults and a repeated type keeps its last value. For battery, only the
     * voltage is written; the min and max read from batteryStartMin and batteryStartMax are not
     * set here.
     */
    internal fun mapToDTO(autostarts: List<Autostart>): RemoteStart = autostarts.fold(RemoteStart()) { acc, item ->
        when (item) {
            is AutostartDuration -> acc.copy(warmUp = mapDurationToDTO(item))
            is AutostartByTemperature -> acc.copy(tempStart = mapTemperatureToDTO(item))
            is AutostartByBattery -> acc.copy(batteryStart = mapBatteryToDTO(item))
            is AutostartPeriodically -> acc.copy(periodStart = mapPeriodToDTO(item))
            is AutostartByAlarm -> acc.copy(timers = item.alarms.map { mapToDTO(it) })
        }
    }

    /**
     * Inverse of mapDurationToDomain; every EngineRunDuration has a code, so this never fails.
     */
    internal fun mapDurationToDTO(autostart: AutostartDuration): Int = when (autostart.duration) {
        EngineRunDuration.MINUTES_10 -> DURATION_10
        EngineRunDuration.MINUTES_20 -> DURATION_20
        EngineRunDuration.MINUTES_30 -> DURATION_30
        EngineRunDuration.INFINITE -> DURATION_INFINITE
    }

    /**
     * The format is chosen from the disabled object's max. For example, a V6 disabled object (max
     * 10) writes 41, while one from the older format (max -3) writes 0. An enabled value is
     * written as is, with no range check.
     */
    internal fun mapTemperatureToDTO(autostart: AutostartByTemperature): Int = when (autostart) {
        is AutostartByTemperatureDisabled ->
            if (autostart.max == DEFAULT_MAX_TEMPERATURE_V6) DEFAULT_OFF_TEMPERATURE_V6 else DEFAULT_OFF_TEMPERATURE
        is AutostartByTemperatureEnabled -> autostart.temperature
    }

    /**
     * Disabled writes 0f, the same sentinel that mapBatteryToDomain reads as off; the stored
     * default voltage is not sent.
     */
    internal fun mapBatteryToDTO(autostart: AutostartByBattery): Float = when (autostart) {
        is AutostartByBatteryDisabled -> DEFAULT_OFF_VOLTAGE
        is AutostartByBatteryEnabled -> autostart.voltage
    }

    /**
     * Disabled writes 0, which mapPeriodToDomain reads back as disabled with period 8.
     */
    internal fun mapPeriodToDTO(autostart: AutostartPeriodically): Int = when (autostart) {
        is AutostartPeriodicallyDisabled -> DEFAULT_OFF_PERIOD
        is AutostartPeriodicallyEnabled -> autostart.periodInHours
    }

    /**
     * Weekdays are written as 1..7 in the same order that mapToDomain(Timer) reads them, so a
     * valid Alarm round-trips unchanged.
     */
    internal fun mapToDTO(alarm: Alarm) = Timer(
        active = alarm.enabled,
        hour = alarm.time.hourOfDay,
        min = alarm.time.minuteOfHour,
        wday = alarm.daysOfWeek.map {
            when (it) {
                DayOfWeek.MONDAY -> 1
                DayOfWeek.TUESDAY -> 2
                DayOfWeek.WEDNESDAY -> 3
                DayOfWeek.THURSDAY -> 4
                DayOfWeek.FRIDAY -> 5
                DayOfWeek.SATURDAY -> 6
                DayOfWeek.SUNDAY -> 7
            }
        }
    )

    /**
     * Writes each boolean as TRUE or FALSE, so a config read by mapToDomain(PushConfig)
     * round-trips, though any wire value other than 0 or 1 comes back as 0.
     */
    internal fun mapToDTO(config: PushConfig) =
        ru.bravania.lib.slnet.model.device.PushConfig(
            alarm = if (config.alarm) TRUE else FALSE,
            arbOff = if (config.arbOff) TRUE else FALSE,
            arbOn = if (config.arbOn) TRUE else FALSE,
            armOff = if (config.armOff) TRUE else FALSE,
            armOn = if (config.armOn) TRUE else FALSE,
            balance = if (config.balance) TRUE else FALSE,
            common = if (config.common) TRUE else FALSE,
            ignOff = if (config.ignOff) TRUE else FALSE,
            ignOn = if (config.ignOn) TRUE else FALSE,
            outOff = if (config.outOff) TRUE else FALSE,
            outOn = if (config.outOn) TRUE else FALSE,
            smartPush = if (config.smartPush) TRUE else FALSE,
            controlChannel = if (config.controlChannel) TRUE else FALSE,
            parkingPay = if (config.parkingPay) TRUE else FALSE,
            reed = if (config.reed) TRUE else FALSE
        )

    /**
     * Unknown warm-up codes yield null, so the caller leaves the duration out of the list instead
     * of failing the whole read.
     */
    private fun mapDurationToDomain(dto: RemoteStart): AutostartDuration? =
        dto.warmUp?.let {
            when (it) {
                DURATION_10 -> AutostartDuration(EngineRunDuration.MINUTES_10)
                DURATION_20 -> AutostartDuration(EngineRunDuration.MINUTES_20)
                DURATION_30 -> AutostartDuration(EngineRunDuration.MINUTES_30)
                DURATION_INFINITE -> AutostartDuration(EngineRunDuration.INFINITE)
                else -> {
                    // Both logs a warning and reports an exception, yet returns null so that the
                    // read goes on.
                    SLog.w("SlnetSettingsMapper", "[mapDurationToDomain] unexpected duration (Ok for 6th gen devices): %s", it)
                    SLog.report(IllegalArgumentException("[SlnetSettingsMapper.mapDurationToDomain] unexpected duration: $it"))
                    null
                }
            }
        }

    /**
     * Behaves exactly like mapDurationToDomain, including the warning and report for unknown
     * codes.
     */
    private fun mapDurationToDomainV6(dto: RemoteStart): AutostartDuration? =
        dto.warmUp?.let {
            when (it) {
                DURATION_10 -> AutostartDuration(EngineRunDuration.MINUTES_10)
                DURATION_20 -> AutostartDuration(EngineRunDuration.MINUTES_20)
                DURATION_30 -> AutostartDuration(EngineRunDuration.MINUTES_30)
                DURATION_INFINITE -> AutostartDuration(EngineRunDuration.INFINITE)
                else -> {
                    SLog.w("SlnetSettingsMapper", "[mapDurationToDomain] unexpected duration (Ok for 6th gen devices): %s", it)
                    SLog.report(IllegalArgumentException("[SlnetSettingsMapper.mapDurationToDomain] unexpected duration: $it"))
                    null
                }
            }
        }


    // On this variant a value of 41 means autostart by temperature is off
    private fun mapTemperatureToDomainV6(dto: RemoteStart): AutostartByTemperature? =
        dto.tempStart?.let {
            // Any value other than 41 is taken as an enabled temperature, without checking it
            // against -40..10. For example, -15 becomes Enabled(-15, -40, 10), while 41 becomes
            // Disabled(-9, -40, 10).
            if (it == DEFAULT_OFF_TEMPERATURE_V6) AutostartByTemperatureDisabled(
                temperature = DEFAULT_TEMPERATURE,
                min = DEFAULT_MIN_TEMPERATURE_V6,
                max = DEFAULT_MAX_TEMPERATURE_V6
            )
            else AutostartByTemperatureEnabled(
                temperature = it,
                min = DEFAULT_MIN_TEMPERATURE_V6,
                max = DEFAULT_MAX_TEMPERATURE_V6
            )
        }

    /**
     * Here 0 means off and the range is -27..-3. Off is written back as 0 in mapTemperatureToDTO,
     * while the V6 range is written back as 41.
     */
    private fun mapTemperatureToDomain(dto: RemoteStart): AutostartByTemperature? =
        dto.tempStart?.let {
            // Any value other than 0 is enabled, even one outside -27..-3. For example, 0 becomes
            // Disabled(-9, -27, -3).
            if (it == DEFAULT_OFF_TEMPERATURE) AutostartByTemperatureDisabled(
                temperature = DEFAULT_TEMPERATURE,
                min = DEFAULT_MIN_TEMPERATURE,
                max = DEFAULT_MAX_TEMPERATURE
            ) else AutostartByTemperatureEnabled(
                temperature = it,
                min = DEFAULT_MIN_TEMPERATURE,
                max = DEFAULT_MAX_TEMPERATURE
            )
        }

    /**
     * Reads min and max from the wire before the off check, so a disabled setting still carries
     * the device's own range, or 11.7..12.3 when either value is missing.
     */
    private fun mapBatteryToDomain(dto: RemoteStart): AutostartByBattery? =
            dto.batteryStart?.let {
                val min = dto.batteryStartMin ?: DEFAULT_MIN_VOLTAGE
                val max = dto.batteryStartMax ?: DEFAULT_MAX_VOLTAGE

                // Exact float equality: only 0f means off, so a tiny nonzero voltage would be
                // taken as enabled.
                if (it == DEFAULT_OFF_VOLTAGE) AutostartByBatteryDisabled(DEFAULT_VOLTAGE, min, max)
                else AutostartByBatteryEnabled(it, min, max)
            }

    /**
     * Example: 0 becomes Disabled(8, 2, 24), and 6 becomes Enabled(6, 2, 24); no range check is
     * done.
     */
    private fun mapPeriodToDomain(dto: RemoteStart): AutostartPeriodically? =
        dto.periodStart?.let {
            if (it == DEFAULT_OFF_PERIOD) AutostartPeriodicallyDisabled(DEFAULT_PERIOD, DEFAULT_MIN_PERIOD, DEFAULT_MAX_PERIOD)
            else AutostartPeriodicallyEnabled(it, DEFAULT_MIN_PERIOD, DEFAULT_MAX_PERIOD)
        }

    /**
     * Splits one wire code into a display unit and a conversion flag. For example, 1 gives ML with
     * conversion, and 3 gives KM with conversion. Codes outside 0..3 throw IllegalStateException
     * via error().
     */
    internal fun mapToDomain(units: Units): UnitsData {
        val unit = when (units.distance) {
            DISTANCE_KM -> Unit.KM
            DISTANCE_KM_TO_ML -> Unit.ML
            DISTANCE_ML -> Unit.ML
            DISTANCE_ML_TO_KM -> Unit.KM
            else -> error("unexpected distance: ${units.distance}")
        }
        val needsConversion = when (units.distance) {
            DISTANCE_KM -> false
            DISTANCE_KM_TO_ML -> true
            DISTANCE_ML -> false
            DISTANCE_ML_TO_KM -> true
            else -> error("unexpected distance: ${units.distance}")
        }
        return UnitsData(unit, needsConversion)
    }

    /**
     * Rebuilds the code from unit plus flag. For example, ML with conversion gives 1, which
     * mapToDomain reads back as ML with conversion again.
     */
    internal fun mapToDTO(unitsData: UnitsData): Units = Units(
        distance = when (unitsData.distance) {
            Unit.KM -> if (unitsData.needsConversion) DISTANCE_ML_TO_KM else DISTANCE_KM
            Unit.ML -> if (unitsData.needsConversion) DISTANCE_KM_TO_ML else DISTANCE_ML
            else -> error("unexpected distance: ${unitsData.distance}")
        }
    )

    /**
     * A null list gives SimInfoEmpty; each entry keeps its position, and a missing number or slot
     * becomes its Empty marker rather than being dropped.
     */
    internal fun mapSimInfoToDomain(simInfo: List<ru.bravania.lib.slnet.model.device.SimInfo>?): SimInfo =
            simInfo?.let {
                SimInfoImpl(
                    it.map { simInfo ->
                        SimSlotNumber(
                            number = simInfo.number?.let { SimNumberImpl(it) }
                                    ?: SimNumberEmpty,
                            slot = simInfo.slot?.let { SimSlotImpl(it) }
                                    ?: SimSlotEmpty,
                        )
                    }
                )
            } ?: SimInfoEmpty

    /**
     * Anything other than SimInfoImpl gives null rather than an empty list. Per entry, an empty
     * number becomes "" and an empty slot becomes null.
     */
    internal fun mapSimInfoToDTO(simInfo: SimInfo): List<ru.bravania.lib.slnet.model.device.SimInfo>? =
            (simInfo as? SimInfoImpl)?.simList
                    ?.map {
                        ru.bravania.lib.slnet.model.device.SimInfo(
                            number = (it.number as? SimNumberImpl)?.number.orEmpty(),
                            slot = (it.slot as? SimSlotImpl)?.slot
                        )
                    }
}
