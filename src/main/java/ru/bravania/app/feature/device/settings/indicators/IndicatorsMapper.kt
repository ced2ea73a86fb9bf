/*
 * Translates SDK domain values into the item-layer types used by the indicator screens. The
 * strength, operator and telemetry-type mappings are independent pure functions with no shared
 * state. Each when lists its cases without an else, so a new SDK constant stops the build until it
 * is mapped here.
 */
package ru.bravania.app.feature.device.settings.indicators

import ru.bravania.app.feature.device.control.item.ItemBalanceOperator
import ru.bravania.app.feature.device.control.item.ItemSatelliteStrength
import ru.bravania.app.feature.device.control.item.ItemSignalStrength
import ru.bravania.app.feature.device.control.item.ItemTelemetryTypeUnique
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.SatelliteStrength
import ru.bravania.sdk.device.domain.model.SignalStrength
import ru.bravania.sdk.telemetry.domain.model.TelemetryType

object IndicatorsMapper {

    /**
     * Maps by matching name. The SDK enum has no UNKNOWN constant, so this never yields
     * ItemSatelliteStrength.UNKNOWN.
     */
    fun toItemSatelliteStrength(strength: SatelliteStrength): ItemSatelliteStrength {
        return when (strength) {
            SatelliteStrength.DISABLED -> ItemSatelliteStrength.DISABLED
            SatelliteStrength.BAD -> ItemSatelliteStrength.BAD
            SatelliteStrength.POOR -> ItemSatelliteStrength.POOR
            SatelliteStrength.GOOD -> ItemSatelliteStrength.GOOD
            SatelliteStrength.GREAT -> ItemSatelliteStrength.GREAT
        }
    }

    /**
     * Maps all six SDK levels by name, MODERATE included. ItemSignalStrength.UNKNOWN is never
     * produced here.
     */
    fun toItemSignalStrength(strength: SignalStrength): ItemSignalStrength {
        return when (strength) {
            SignalStrength.DISABLED -> ItemSignalStrength.DISABLED
            SignalStrength.BAD -> ItemSignalStrength.BAD
            SignalStrength.POOR -> ItemSignalStrength.POOR
            SignalStrength.MODERATE -> ItemSignalStrength.MODERATE
            SignalStrength.GOOD -> ItemSignalStrength.GOOD
            SignalStrength.GREAT -> ItemSignalStrength.GREAT
        }
    }

    /**
     * One-to-one copy of the operator. UNDEFINED stays UNDEFINED, which IndicatorsIcons draws as
     * the generic SIM icon.
     */
    fun mapOperatorToView(operator: Balance.Operator): ItemBalanceOperator {
        return when (operator) {
            Balance.Operator.MEGAFON -> ItemBalanceOperator.MEGAFON
            Balance.Operator.MTS -> ItemBalanceOperator.MTS
            Balance.Operator.TELE2 -> ItemBalanceOperator.TELE2
            Balance.Operator.BEELINE -> ItemBalanceOperator.BEELINE
            Balance.Operator.UNDEFINED -> ItemBalanceOperator.UNDEFINED
        }
    }

    /**
     * Collapses state variants into one identity per reading. Ok and Low forms, and charging and
     * not-charging forms, give the same unique value. For example, BATTERY_VOLT_LOW and
     * BATTERY_VOLT_OK both give BatteryVolt, while TEMPERATURE and ENGINE_TEMPERATURE stay
     * distinct.
     */
    fun toUniqueView(type: TelemetryType): ItemTelemetryTypeUnique {
        return when (type) {
            TelemetryType.BALANCE_ACTIVE_OK,
            TelemetryType.BALANCE_ACTIVE_LOW -> ItemTelemetryTypeUnique.BalanceActive
            TelemetryType.BALANCE_STAND_BY_OK,
            TelemetryType.BALANCE_STAND_BY_LOW -> ItemTelemetryTypeUnique.BalanceStandBy
            TelemetryType.BATTERY_VOLT_OK,
            TelemetryType.BATTERY_VOLT_LOW -> ItemTelemetryTypeUnique.BatteryVolt
            TelemetryType.BATTERY_PERCENT_OK,
            TelemetryType.BATTERY_PERCENT_LOW -> ItemTelemetryTypeUnique.BatteryPercent
            TelemetryType.TEMPERATURE -> ItemTelemetryTypeUnique.Temperature
            TelemetryType.ENGINE_TEMPERATURE -> ItemTelemetryTypeUnique.EngineTemperature
            TelemetryType.HEATER_AIR_TEMPERATURE -> ItemTelemetryTypeUnique.HeaterAirTemperature
            TelemetryType.HEATER_LIQUID_TEMPERATURE -> ItemTelemetryTypeUnique.HeaterLiquidTemperature
            TelemetryType.FUEL -> ItemTelemetryTypeUnique.Fuel
            // Charging state is dropped for the main battery, but percent and watt readings stay
            // separate unique types.
            TelemetryType.MAIN_BATTERY_PERCENT_NOT_CHARGING,
            TelemetryType.MAIN_BATTERY_PERCENT_CHARGING -> ItemTelemetryTypeUnique.MainBatteryPercent
            TelemetryType.MAIN_BATTERY_WATT_NOT_CHARGING,
            TelemetryType.MAIN_BATTERY_WATT_CHARGING -> ItemTelemetryTypeUnique.MainBatteryWatt
            TelemetryType.MILEAGE -> ItemTelemetryTypeUnique.Mileage
            TelemetryType.MOTORHOURS -> ItemTelemetryTypeUnique.MotorHours
            TelemetryType.GPS_LEVEL -> ItemTelemetryTypeUnique.GPS
            TelemetryType.GSM_LEVEL -> ItemTelemetryTypeUnique.GSM
        }
    }
}
