/*
 * Picks the 24dp drawable for a telemetry indicator and decides whether its image is shown in
 * alert state. Both commonDrawableResId properties, one for plain items and one for editable
 * items, first resolve the type and showFirstValue from the mutable variant when there is one.
 * They then feed both into one private when over ItemTelemetryType. That when hands balance, GPS
 * and GSM off to helpers keyed on operator or strength. The view holders read alertEnabled
 * separately and pass it to the image.
 */
package ru.bravania.app.feature.device.settings.indicators

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemBalanceOperator
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetryMutable
import ru.bravania.app.feature.device.control.item.ItemSatelliteStrength
import ru.bravania.app.feature.device.control.item.ItemSignalStrength
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryMutable
import ru.bravania.app.feature.device.control.item.ItemTelemetryType

val ItemTelemetry.commonDrawableResId: Int
    get() {
        // A mutable item supplies its own type and showFirstValue. Whenever the safe cast or those
        // values give null, the base type is used, and the first value counts as shown.
        val unitMutable = this as? ItemTelemetryMutable
        return getCommonDrawableResId(
            type = unitMutable?.type ?: type,
            showFirstValue = unitMutable?.showFirstValue ?: true
        )
    }

/**
 * Same resolution as the plain item, but through the editable mutable variant.
 */
val ItemEditableTelemetry.commonDrawableResId: Int
    get() {
        val unitMutable = this as? ItemEditableTelemetryMutable
        return getCommonDrawableResId(
            type = unitMutable?.type ?: type,
            showFirstValue = unitMutable?.showFirstValue ?: true
        )
    }

/**
 * The when has no else branch, so adding a subtype of ItemTelemetryType stops the build until it
 * gets a branch here.
 */
private fun getCommonDrawableResId(type: ItemTelemetryType,
                                   showFirstValue: Boolean): Int {
    // The Ok and Low forms of a battery reading share one drawable; the difference shows only
    // through alertEnabled.
    return when (type) {
        is ItemTelemetryType.Balance -> defineSimOperator(type.operator)
        is ItemTelemetryType.BatteryPercentLow -> R.drawable.ic_indicator_battery_24dp
        is ItemTelemetryType.BatteryPercentOk -> R.drawable.ic_indicator_battery_24dp
        is ItemTelemetryType.BatteryVoltLow -> R.drawable.ic_accumulator_24dp
        is ItemTelemetryType.BatteryVoltOk -> R.drawable.ic_accumulator_24dp
        is ItemTelemetryType.EngineTemperature -> R.drawable.ic_engine_24dp
        is ItemTelemetryType.HeaterLiquidTemperature -> R.drawable.ic_pre_liquid_tmp_24dp
        is ItemTelemetryType.HeaterAirTemperature -> R.drawable.ic_pre_air_tmp_24dp
        is ItemTelemetryType.Fuel -> R.drawable.ic_gas_24dp
        is ItemTelemetryType.MainBatteryPercentNotCharging -> if (showFirstValue) {
            // For the main battery types the icon follows the value on display. showFirstValue
            // true gives the battery icon, or the charging icon while charging; false gives
            // distance-to-empty. For example, MainBatteryWattCharging with false gives
            // ic_main_battery_distance_to_empty_24dp.
            R.drawable.ic_main_battery_24dp
        } else {
            R.drawable.ic_main_battery_distance_to_empty_24dp
        }
        is ItemTelemetryType.MainBatteryWattNotCharging -> if (showFirstValue) {
            R.drawable.ic_main_battery_24dp
        } else {
            R.drawable.ic_main_battery_distance_to_empty_24dp
        }
        is ItemTelemetryType.MainBatteryPercentCharging -> if (showFirstValue) {
            R.drawable.ic_main_battery_charging_24dp
        } else {
            R.drawable.ic_main_battery_distance_to_empty_24dp
        }
        is ItemTelemetryType.MainBatteryWattCharging -> if (showFirstValue) {
            R.drawable.ic_main_battery_charging_24dp
        } else {
            R.drawable.ic_main_battery_distance_to_empty_24dp
        }
        is ItemTelemetryType.Mileage -> R.drawable.ic_distance_24dp
        is ItemTelemetryType.Temperature -> R.drawable.ic_car_24dp
        is ItemTelemetryType.MotorHours -> R.drawable.ic_motorhours_24dp
        is ItemTelemetryType.GPS -> getGpsDrawable(type.strength)
        is ItemTelemetryType.GSM -> getGsmDrawable(type.strength)
    }
}

/**
 * Operator brand icon for the balance tile; UNDEFINED falls back to the generic SIM drawable.
 */
private fun defineSimOperator(operator: ItemBalanceOperator): Int {
    return when (operator) {
        ItemBalanceOperator.MEGAFON -> R.drawable.ic_sim_megafon_24dp
        ItemBalanceOperator.MTS -> R.drawable.ic_sim_mts_24dp
        ItemBalanceOperator.TELE2 -> R.drawable.ic_sim_tele2_24dp
        ItemBalanceOperator.BEELINE -> R.drawable.ic_sim_beeline_24dp
        ItemBalanceOperator.UNDEFINED -> R.drawable.ic_sim_24dp
    }
}

/**
 * The five satellite strengths step through levels 0 to 4, and UNKNOWN gets its own ic_level_x
 * drawable.
 */
private fun getGpsDrawable(strength: ItemSatelliteStrength): Int {
    return when (strength) {
        ItemSatelliteStrength.DISABLED -> R.drawable.ic_level_0_24dp
        ItemSatelliteStrength.BAD -> R.drawable.ic_level_1_24dp
        ItemSatelliteStrength.POOR -> R.drawable.ic_level_2_24dp
        ItemSatelliteStrength.GOOD -> R.drawable.ic_level_3_24dp
        ItemSatelliteStrength.GREAT -> R.drawable.ic_level_4_24dp
        ItemSatelliteStrength.UNKNOWN -> R.drawable.ic_level_x_24dp
    }
}

private fun getGsmDrawable(strength: ItemSignalStrength): Int {
    return when (strength) {
        ItemSignalStrength.DISABLED -> R.drawable.ic_level_0_24dp
        ItemSignalStrength.BAD -> R.drawable.ic_level_1_24dp
        ItemSignalStrength.POOR -> R.drawable.ic_level_2_24dp
        // GSM has six graded strengths but only five level drawables, so POOR and MODERATE both
        // show level 2.
        ItemSignalStrength.MODERATE -> R.drawable.ic_level_2_24dp
        ItemSignalStrength.GOOD -> R.drawable.ic_level_3_24dp
        ItemSignalStrength.GREAT -> R.drawable.ic_level_4_24dp
        ItemSignalStrength.UNKNOWN -> R.drawable.ic_level_x_24dp
    }
}

/**
 * True only for the four low-value types: active balance, stand-by balance, battery volt and
 * battery percent. Every other type, including their Ok counterparts, gets false.
 */
val ItemTelemetryType.alertEnabled: Boolean
    get() = when (this) {
        is ItemTelemetryType.BalanceActiveLow -> true
        is ItemTelemetryType.BalanceStandByLow -> true
        is ItemTelemetryType.BatteryVoltLow -> true
        is ItemTelemetryType.BatteryPercentLow -> true
        else -> false
    }
