/*
 * Declares the row type TelemetryEntity, which pairs a device id with its visible and hidden
 * TelemetryTypeWrapper lists. The file also holds file-private copies of the separator, marker and
 * type key strings that TelemetryConverter keeps in its companion object.
 */
package ru.bravania.sdk.telemetry.data.db

import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper

/**
 * Being private at top level, these constants are visible only inside this file and do not clash
 * with the same names in TelemetryConverter's companion object.
 */
private const val TAG = "TelemetryConverter"

private const val SEPARATOR = ";"
private const val SHOW_FIRST_VALUE = "_first_value_"
private const val FALSE = "false"

/**
 * These strings match TelemetryConverter's keys value for value; editing one here does not change
 * what the converter writes or reads.
 */
private const val TYPE_BALANCE_ACTIVE_OK = "balance_active_ok"
private const val TYPE_BALANCE_ACTIVE_LOW = "balance_active_low"
private const val TYPE_BALANCE_STAND_BY_OK = "balance_stand_by_ok"
private const val TYPE_BALANCE_STAND_BY_LOW = "balance_stand_by_low"
private const val TYPE_BATTERY_VOLT_OK = "battery_volt_ok"
private const val TYPE_BATTERY_VOLT_LOW = "battery_volt_low"
private const val TYPE_BATTERY_PERCENT_OK = "battery_percent_ok"
private const val TYPE_BATTERY_PERCENT_LOW = "battery_percent_low"
private const val TYPE_TEMPERATURE = "temperature"
private const val TYPE_ENGINE_TEMPERATURE = "engine_temperature"
private const val TYPE_HEATER_LIQUID_TEMPERATURE = "heater_liquid_temperature"
private const val TYPE_HEATER_AIR_TEMPERATURE = "heater_air_temperature"
private const val TYPE_FUEL = "fuel"
private const val TYPE_MAIN_BATTERY_PERCENT_NOT_CHARGING = "main_battery_percent_not_charging"
private const val TYPE_MAIN_BATTERY_PERCENT_CHARGING = "main_battery_percent_charging"
private const val TYPE_MAIN_BATTERY_WATT_NOT_CHARGING = "main_battery_watt_not_charging"
private const val TYPE_MAIN_BATTERY_WATT_CHARGING = "main_battery_watt_charging"
private const val TYPE_MILEAGE = "mileage"
private const val TYPE_MOTORHOURS = "motorhours"
private const val TYPE_GPS_LEVEL = "gps_level"
private const val TYPE_GSM_LEVEL = "gsm_level"

/**
 * One row of tbl_telemetry: the visible and hidden telemetry lists of a device.
 */
data class TelemetryEntity(
    val deviceId: Long,
    val visible: List<TelemetryTypeWrapper>,
    val hidden: List<TelemetryTypeWrapper>
)
