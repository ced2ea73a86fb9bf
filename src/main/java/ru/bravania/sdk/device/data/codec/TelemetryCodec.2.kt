package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonObject
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.FuelLiters
import ru.bravania.sdk.device.domain.model.FuelPercent
import ru.bravania.sdk.device.domain.model.MainBattery
import ru.bravania.sdk.device.domain.model.MainBatteryEmpty
import ru.bravania.sdk.device.domain.model.MainBatteryImpl
import ru.bravania.sdk.device.domain.model.MainBatteryValue
import ru.bravania.sdk.device.domain.model.MainBatteryValuePercent
import ru.bravania.sdk.device.domain.model.MainBatteryValueWatt
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.SatelliteCount
import ru.bravania.sdk.device.domain.model.SignalLevel
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.TimestampImpl

/**
 * These strings are the persisted key and kind names. Renaming one changes the JSON format, and
 * data already written with the old name no longer matches.
 */
private const val BALANCE = "balance"

private const val BALANCE_CURRENCY = "currency"

private const val BALANCE_LOW = "low"

private const val BALANCE_NUMBER = "number"

private const val BALANCE_OK = "ok"

private const val BALANCE_OPERATOR = "operator"

private const val BALANCE_OPERATOR_BEELINE = "beeline"

private const val BALANCE_OPERATOR_MEGAFON = "megafon"

private const val BALANCE_OPERATOR_MTS = "mts"

private const val BALANCE_OPERATOR_TELE2 = "tele2"

private const val BALANCE_OPERATOR_UNDEFINED = "undefined"

private const val BALANCE_PAYMENT_URL = "paymentUrl"

private const val BALANCE_SLOT = "slot"

private const val BALANCE_TYPE = "type"

private const val BALANCE_TYPE_ACTIVE = "active"

private const val BALANCE_TYPE_STAND_BY = "stand_by"

private const val BALANCE_TYPE_UNEXPECTED = "unexpected"

private const val BALANCE_VALUE = "value"

private const val BALANCE_VALUE_EMPTY = "empty"

private const val BALANCE_VALUE_INT = "int"

private const val BATTERY = "battery"

private const val BATTERY_EMPTY = "empty"

private const val BATTERY_IMPL = "impl"

private const val BATTERY_VALUE = "value"

private const val BATTERY_VALUE_PERCENT = "percent"

private const val BATTERY_VALUE_VOLT = "volt"

private const val CABIN = "cabin"

private const val DISTANCE_TO_EMPTY = "distToEmpty"

private const val DISTANCE_TO_EMPTY_BLANK = "empty"

private const val DISTANCE_TO_EMPTY_IMPL = "impl"

private const val DISTANCE_TO_EMPTY_VALUE = "value"

private const val ENGINE = "engine"

private const val FUEL = "fuel"

private const val FUEL_LITERS = "liters"

private const val FUEL_PERCENT = "percent"

private const val FUEL_VALUE = "value"

private const val GPS = "gps"

private const val GSM = "gsm"

private const val HEATER_AIR = "heaterAir"

private const val HEATER_AIR_EMPTY = "empty"

private const val HEATER_AIR_IMPL = "impl"

private const val HEATER_AIR_VALUE = "value"

private const val HEATER_LIQUID = "heaterLiquid"

private const val HEATER_LIQUID_EMPTY = "empty"

private const val HEATER_LIQUID_IMPL = "impl"

private const val HEATER_LIQUID_VALUE = "value"

/**
 * Every serialized object carries this discriminator. Its values ("empty", "impl", ...) repeat
 * across types, so a kind only identifies a subtype within the field it was read from.
 */
private const val KIND = "kind"

private const val MAIN_BATTERY = "mainBattery"

private const val MAIN_BATTERY_EMPTY = "empty"

private const val MAIN_BATTERY_IMPL = "impl"

private const val MAIN_BATTERY_IS_CHARGING = "mainBatteryIsCharging"

/**
 * Used as a kind value, not as a key. It differs from the plain "percent" used for BatteryValue,
 * so the two value hierarchies are told apart by kind.
 */
private const val MAIN_BATTERY_PERCENT = "mainBatteryPercent"

private const val MAIN_BATTERY_VALUE = "value"

private const val MAIN_BATTERY_WATT = "mainBatteryWatt"

private const val MILEAGE = "mileage"

private const val MILEAGE_EMPTY = "empty"

private const val MILEAGE_IMPL = "impl"

private const val MILEAGE_VALUE = "value"

private const val MOTORHOURS = "motorhours"

private const val MOTORHOURS_EMPTY = "empty"

private const val MOTORHOURS_IMPL = "impl"

private const val MOTORHOURS_RESET_TIMESTAMP = "motorHoursResetTimestamp"

/**
 * The key is "value", but the number stored under it is a count of minutes.
 */
private const val MOTORHOURS_VALUE_IN_MINUTES = "value"

private const val SATELLITE_COUNT_EMPTY = "empty"

private const val SATELLITE_COUNT_IMPL = "impl"

private const val SIGNAL_LEVEL_EMPTY = "empty"

private const val SIGNAL_LEVEL_IMPL = "impl"

private const val TAG = "TelemetryCodec"

private const val TELEMETRY_EMPTY = "empty"

private const val TELEMETRY_IMPL = "impl"

private const val TEMPERATURE_EMPTY = "empty"

private const val TEMPERATURE_IMPL = "impl"

private const val TIMESTAMP = "timestamp"

private const val VALUE = "value"

/**
 * Each `when` is an expression and must be exhaustive, so adding a subtype without a branch stops
 * compilation. Empty variants write only the kind.
 */
private fun MotorHours.serialize(): JsonObject = when (this) {
    is MotorHoursEmpty -> JsonObject().apply {
        addProperty(KIND, MOTORHOURS_EMPTY)
    }
    is MotorHoursImpl  -> JsonObject().apply {
        addProperty(KIND, MOTORHOURS_IMPL)
        addProperty(MOTORHOURS_VALUE_IN_MINUTES, minutes)
    }
}

private fun Temperature.serialize(): JsonObject = when (this) {
    is TemperatureEmpty -> JsonObject().apply {
        addProperty(KIND, TEMPERATURE_EMPTY)
    }
    is TemperatureImpl  -> JsonObject().apply {
        addProperty(KIND, TEMPERATURE_IMPL)
        addProperty(VALUE, value)
    }
}

private fun Battery.serialize(): JsonObject = when (this) {
    is BatteryEmpty -> JsonObject().apply {
        addProperty(KIND, BATTERY_EMPTY)
    }
    is BatteryImpl  -> JsonObject().apply {
        addProperty(KIND, BATTERY_IMPL)
        // The nested object reuses the key "value", e.g.
        // {"kind":"impl","value":{"kind":"percent","value":80}}.
        add(BATTERY_VALUE, value.serialize())
    }
}

private fun BatteryValue.serialize(): JsonObject = when (this) {
    is BatteryValuePercent -> JsonObject().apply {
        addProperty(KIND, BATTERY_VALUE_PERCENT)
        addProperty(BATTERY_VALUE, value)
    }
    is BatteryValueVolt    -> JsonObject().apply {
        addProperty(KIND, BATTERY_VALUE_VOLT)
        addProperty(BATTERY_VALUE, value)
    }
}

// The timestamp is written as null unless it is a TimestampImpl with a date.
private fun Fuel.serialize(): JsonObject = when (this) {
    is FuelLiters  -> JsonObject().apply {
        addProperty(KIND, FUEL_LITERS)
        addProperty(FUEL_VALUE, liters)
        addProperty(TIMESTAMP, (timestamp as? TimestampImpl)?.date?.time)
    }
    is FuelPercent -> JsonObject().apply {
        addProperty(KIND, FUEL_PERCENT)
        addProperty(FUEL_VALUE, percent)
        addProperty(TIMESTAMP, (timestamp as? TimestampImpl)?.date?.time)
    }
}

private fun MainBattery.serialize(): JsonObject = when (this) {
    is MainBatteryEmpty -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_EMPTY)
    }
    is MainBatteryImpl  -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_IMPL)
        addProperty(MAIN_BATTERY_IS_CHARGING, isCharging)
        // The charging flag sits beside the nested value, e.g.
        // {"kind":"impl","mainBatteryIsCharging":true,"value":{"kind":"mainBatteryWatt","value":1200}}.
        add(MAIN_BATTERY_VALUE, value.serialize())
    }
}

private fun MainBatteryValue.serialize(): JsonObject = when (this) {
    is MainBatteryValuePercent -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_PERCENT)
        // Percent and watt use the same "value" key, so only the kind says which unit the number
        // is in.
        addProperty(VALUE, value)
    }
    is MainBatteryValueWatt    -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_WATT)
        addProperty(VALUE, value)
    }
}
