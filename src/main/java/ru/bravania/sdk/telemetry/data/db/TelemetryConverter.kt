/*
 * Converts lists of TelemetryTypeWrapper to and from one semicolon-separated string for database
 * storage. The public toDbValue encodes each wrapper with the private single-item toDbValue and
 * joins the results. The public fromDbValue splits the string and decodes each piece with the
 * private single-item fromDbValue, which matches a type key by prefix and reads the flag through
 * getShowFirstValueStatus. Both directions use the companion constants, so they agree only while
 * those strings stay the same.
 */
package ru.bravania.sdk.telemetry.data.db

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.telemetry.domain.model.TelemetryType.*
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper

class TelemetryConverter {

    companion object {
        private const val TAG = "TelemetryConverter"

        /**
         * Joins encoded items; none of the type keys or the marker contains it, so splitting on it
         * gives back one piece per item.
         */
        private const val SEPARATOR = ";"
        /**
         * Marker between the type key and the flag, as in fuel_first_value_false.
         */
        private const val SHOW_FIRST_VALUE = "_first_value_"
        private const val FALSE = "false"

        /**
         * These are the stored keys: changing one makes rows written with the old string hit the
         * error branch in fromDbValue, which drops the whole list.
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
    }

    fun toDbValue(types: List<TelemetryTypeWrapper>): String {
        // An empty list gives an empty string; [TEMPERATURE with true, FUEL with false] gives
        // temperature_first_value_true;fuel_first_value_false.
        return types.map { toDbValue(it) }.joinToString(separator = SEPARATOR)
    }

    fun fromDbValue(value: String?): List<TelemetryTypeWrapper> {
        return try {
            // Null gives an empty list; empty pieces are dropped, so an empty string or a trailing
            // separator yields no items.
            value?.split(SEPARATOR)?.filter { it.isNotEmpty() }?.map(::fromDbValue) ?: listOf()
        } catch (t: Throwable) {
            SLog.e(TAG, "[fromDbValue] failed: %s", t)
            listOf()
        }
    }

    private fun toDbValue(value: TelemetryTypeWrapper): String {
        // The when has no else branch, so each TelemetryType constant needs its own key here for
        // this to compile.
        val type = when (value.type) {
            BALANCE_ACTIVE_OK -> TYPE_BALANCE_ACTIVE_OK
            BALANCE_ACTIVE_LOW -> TYPE_BALANCE_ACTIVE_LOW
            BALANCE_STAND_BY_OK -> TYPE_BALANCE_STAND_BY_OK
            BALANCE_STAND_BY_LOW -> TYPE_BALANCE_STAND_BY_LOW
            BATTERY_VOLT_OK -> TYPE_BATTERY_VOLT_OK
            BATTERY_VOLT_LOW -> TYPE_BATTERY_VOLT_LOW
            BATTERY_PERCENT_OK -> TYPE_BATTERY_PERCENT_OK
            BATTERY_PERCENT_LOW -> TYPE_BATTERY_PERCENT_LOW
            TEMPERATURE -> TYPE_TEMPERATURE
            ENGINE_TEMPERATURE -> TYPE_ENGINE_TEMPERATURE
            HEATER_LIQUID_TEMPERATURE -> TYPE_HEATER_LIQUID_TEMPERATURE
            HEATER_AIR_TEMPERATURE -> TYPE_HEATER_AIR_TEMPERATURE
            FUEL -> TYPE_FUEL
            MAIN_BATTERY_PERCENT_NOT_CHARGING -> TYPE_MAIN_BATTERY_PERCENT_NOT_CHARGING
            MAIN_BATTERY_PERCENT_CHARGING -> TYPE_MAIN_BATTERY_PERCENT_CHARGING
            MAIN_BATTERY_WATT_NOT_CHARGING -> TYPE_MAIN_BATTERY_WATT_NOT_CHARGING
            MAIN_BATTERY_WATT_CHARGING -> TYPE_MAIN_BATTERY_WATT_CHARGING
            MILEAGE -> TYPE_MILEAGE
            MOTORHOURS -> TYPE_MOTORHOURS
            GPS_LEVEL -> TYPE_GPS_LEVEL
            GSM_LEVEL -> TYPE_GSM_LEVEL
        }
        // Appends the flag's string form after the marker, so GPS_LEVEL with false becomes
        // gps_level_first_value_false.
        return type + SHOW_FIRST_VALUE + value.showFirstValue
    }

    private fun fromDbValue(value: String): TelemetryTypeWrapper {
        // Checks prefixes top to bottom and takes the first match; no current key is a prefix of
        // another, but a new key that is must go below the longer key.
        val type = when {
            value.startsWith(TYPE_BALANCE_ACTIVE_OK) -> BALANCE_ACTIVE_OK
            value.startsWith(TYPE_BALANCE_ACTIVE_LOW) -> BALANCE_ACTIVE_LOW
            value.startsWith(TYPE_BALANCE_STAND_BY_OK) -> BALANCE_STAND_BY_OK
            value.startsWith(TYPE_BALANCE_STAND_BY_LOW) -> BALANCE_STAND_BY_LOW
            value.startsWith(TYPE_BATTERY_VOLT_OK) -> BATTERY_VOLT_OK
            value.startsWith(TYPE_BATTERY_VOLT_LOW) -> BATTERY_VOLT_LOW
            value.startsWith(TYPE_BATTERY_PERCENT_OK) -> BATTERY_PERCENT_OK
            value.startsWith(TYPE_BATTERY_PERCENT_LOW) -> BATTERY_PERCENT_LOW
            value.startsWith(TYPE_TEMPERATURE) -> TEMPERATURE
            value.startsWith(TYPE_ENGINE_TEMPERATURE) -> ENGINE_TEMPERATURE
            value.startsWith(TYPE_HEATER_LIQUID_TEMPERATURE) -> HEATER_LIQUID_TEMPERATURE
            value.startsWith(TYPE_HEATER_AIR_TEMPERATURE) -> HEATER_AIR_TEMPERATURE
            value.startsWith(TYPE_FUEL) -> FUEL
            value.startsWith(TYPE_MAIN_BATTERY_PERCENT_NOT_CHARGING) -> MAIN_BATTERY_PERCENT_NOT_CHARGING
            value.startsWith(TYPE_MAIN_BATTERY_PERCENT_CHARGING) -> MAIN_BATTERY_PERCENT_CHARGING
            value.startsWith(TYPE_MAIN_BATTERY_WATT_NOT_CHARGING) -> MAIN_BATTERY_WATT_NOT_CHARGING
            value.startsWith(TYPE_MAIN_BATTERY_WATT_CHARGING) -> MAIN_BATTERY_WATT_CHARGING
            value.startsWith(TYPE_MILEAGE) -> MILEAGE
            value.startsWith(TYPE_MOTORHOURS) -> MOTORHOURS
            value.startsWith(TYPE_GPS_LEVEL) -> GPS_LEVEL
            value.startsWith(TYPE_GSM_LEVEL) -> GSM_LEVEL
            else -> error("[TelemetryConverter.fromDbValue] unexpected value: $value")
        }
        val showFirstValue = getShowFirstValueStatus(value)
        return TelemetryTypeWrapper(type, showFirstValue)
    }

    /**
     * True unless the piece contains _first_value_false, so a bare key such as fuel, or any other
     * flag text, decodes as true.
     */
    private fun getShowFirstValueStatus(value: String) = !value.contains(SHOW_FIRST_VALUE + FALSE)

}
