/*
 * Closed set of telemetry kinds as data-free singleton objects, so a when over them can be
 * exhaustive without an else branch.
 */
package ru.bravania.app.feature.device.control.item

/**
 * Subclasses carry no state, so each kind exists once and equality is identity.
 */
sealed class ItemTelemetryTypeUnique {
    object GPS : ItemTelemetryTypeUnique()
    object GSM : ItemTelemetryTypeUnique()
    object HeaterAirTemperature : ItemTelemetryTypeUnique()
    object HeaterLiquidTemperature : ItemTelemetryTypeUnique()
    object EngineTemperature : ItemTelemetryTypeUnique()
    object Temperature : ItemTelemetryTypeUnique()
    object BatteryVolt : ItemTelemetryTypeUnique()
    object BatteryPercent : ItemTelemetryTypeUnique()
    object MainBatteryPercent : ItemTelemetryTypeUnique()
    object MainBatteryWatt : ItemTelemetryTypeUnique()
    object BalanceActive : ItemTelemetryTypeUnique()
    object BalanceStandBy : ItemTelemetryTypeUnique()
    object MotorHours : ItemTelemetryTypeUnique()
    object Mileage : ItemTelemetryTypeUnique()
    object Fuel : ItemTelemetryTypeUnique()
}
