/*
 * Maps each telemetry kind to its ItemTelemetryTypeUnique key, dropping the state and the payload.
 * For example, BatteryVoltOk and BatteryVoltLow both give BatteryVolt. JvmName names the Java
 * class for these functions ItemTelemetryTypeKt instead of the file-derived ItemTelemetryTypeKtKt.
 */
@file:JvmName("ItemTelemetryTypeKt")

package ru.bravania.app.feature.device.control.item

fun ItemTelemetryType.unique(): ItemTelemetryTypeUnique {
    // This when is an expression over a sealed class with no else branch. Adding a subclass to
    // ItemTelemetryType therefore fails to compile until it gets a branch here. GSM and GPS lose
    // their strength, and the balance kinds lose paymentUrl and operator.
    return when (this) {
        is ItemTelemetryType.BalanceActiveOk -> ItemTelemetryTypeUnique.BalanceActive
        is ItemTelemetryType.BalanceActiveLow -> ItemTelemetryTypeUnique.BalanceActive
        is ItemTelemetryType.BalanceStandByOk -> ItemTelemetryTypeUnique.BalanceStandBy
        is ItemTelemetryType.BalanceStandByLow -> ItemTelemetryTypeUnique.BalanceStandBy
        is ItemTelemetryType.BatteryVoltOk -> ItemTelemetryTypeUnique.BatteryVolt
        is ItemTelemetryType.BatteryVoltLow -> ItemTelemetryTypeUnique.BatteryVolt
        is ItemTelemetryType.Temperature -> ItemTelemetryTypeUnique.Temperature
        is ItemTelemetryType.EngineTemperature -> ItemTelemetryTypeUnique.EngineTemperature
        is ItemTelemetryType.HeaterLiquidTemperature -> ItemTelemetryTypeUnique.HeaterLiquidTemperature
        is ItemTelemetryType.HeaterAirTemperature -> ItemTelemetryTypeUnique.HeaterAirTemperature
        is ItemTelemetryType.Fuel -> ItemTelemetryTypeUnique.Fuel
        is ItemTelemetryType.MainBatteryPercentNotCharging -> ItemTelemetryTypeUnique.MainBatteryPercent
        is ItemTelemetryType.MainBatteryPercentCharging -> ItemTelemetryTypeUnique.MainBatteryPercent
        is ItemTelemetryType.MainBatteryWattNotCharging -> ItemTelemetryTypeUnique.MainBatteryWatt
        is ItemTelemetryType.MainBatteryWattCharging -> ItemTelemetryTypeUnique.MainBatteryWatt
        is ItemTelemetryType.Mileage -> ItemTelemetryTypeUnique.Mileage
        is ItemTelemetryType.BatteryPercentOk -> ItemTelemetryTypeUnique.BatteryPercent
        is ItemTelemetryType.BatteryPercentLow -> ItemTelemetryTypeUnique.BatteryPercent
        is ItemTelemetryType.MotorHours -> ItemTelemetryTypeUnique.MotorHours
        is ItemTelemetryType.GPS -> ItemTelemetryTypeUnique.GPS
        is ItemTelemetryType.GSM -> ItemTelemetryTypeUnique.GSM
    }
}
