package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.sdk.telemetry.domain.model.TelemetryType

private const val TAG = "TelemetryViewModel"
private const val ID_STATE = 1
private const val ID_GET_COMMANDS = 2
private const val ID_GET_TELEMETRY = 3
private const val ID_GET_SETTINGS = 4
private const val ID_UPDATE_TELEMETRY_STATUS = 5
private const val EMPTY = ""
private const val BATTERY_THRESHOLD_PERCENT = 33
private const val BATTERY_THRESHOLD_VOLT = 11.5

/**
 * Maps each UI telemetry item to its domain type, one to one.
 */
internal fun ItemTelemetryType.toDomain(): TelemetryType {
    // A when expression with only is-branches and no else must be exhaustive, so ItemTelemetryType
    // is sealed. Adding a subtype will not compile until it gets a branch here; the branches have
    // no other side effects.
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
