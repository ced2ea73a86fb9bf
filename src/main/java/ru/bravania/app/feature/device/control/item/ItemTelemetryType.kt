/*
 * Lists the kinds of telemetry reading a device item can show, as a sealed hierarchy so that a
 * `when` over it can be checked for completeness. Most kinds are singleton objects. GSM and GPS
 * carry a strength value, and the four balance kinds share the Balance parent, which has an
 * operator and a payment URL. The Ok/Low and Charging/NotCharging pairs split one reading into
 * states, and ItemTelemetryTypeKt.unique() folds each pair back into one key.
 */
package ru.bravania.app.feature.device.control.item

sealed class ItemTelemetryType {

    data class GSM(val strength: ItemSignalStrength) : ItemTelemetryType() {
        /**
         * Returns only the kind name, so two GSM values with different strengths print the same,
         * although equals still compares strength.
         */
        override fun toString(): String = "GSM"
    }

    data class GPS(val strength: ItemSatelliteStrength) : ItemTelemetryType() {
        override fun toString(): String = "GPS"
    }

    /**
     * Each object overrides toString to give its bare name instead of the default class-and-hash
     * text.
     */
    object BatteryPercentOk : ItemTelemetryType() {
        override fun toString(): String = "BatteryPercentOk"
    }

    object BatteryPercentLow : ItemTelemetryType() {
        override fun toString(): String = "BatteryPercentLow"
    }

    object BatteryVoltOk : ItemTelemetryType() {
        override fun toString(): String = "BatteryVoltOk"
    }

    object BatteryVoltLow : ItemTelemetryType() {
        override fun toString(): String = "BatteryVoltLow"
    }

    object Fuel : ItemTelemetryType() {
        override fun toString(): String = "Fuel"
    }

    object MainBatteryPercentNotCharging : ItemTelemetryType() {
        override fun toString(): String = "MainBatteryPercentNotCharging"
    }

    object MainBatteryPercentCharging : ItemTelemetryType() {
        override fun toString(): String = "MainBatteryPercentCharging"
    }

    object MainBatteryWattNotCharging : ItemTelemetryType() {
        override fun toString(): String = "MainBatteryWattNotCharging"
    }

    object MainBatteryWattCharging : ItemTelemetryType() {
        override fun toString(): String = "MainBatteryWattCharging"
    }

    /**
     * Being sealed, Balance can only be one of the four balance states below. Code holding a
     * Balance can read operator and paymentUrl without checking which state it is.
     */
    sealed class Balance : ItemTelemetryType() {
        abstract val operator: ItemBalanceOperator
        abstract val paymentUrl: String
    }

    /**
     * The balance data classes keep the generated toString, which includes paymentUrl and
     * operator.
     */
    data class BalanceActiveOk(
        override val paymentUrl: String,
        override val operator: ItemBalanceOperator
    ) : Balance()

    data class BalanceActiveLow(
        override val paymentUrl: String,
        override val operator: ItemBalanceOperator
    ) : Balance()

    data class BalanceStandByOk(
        override val paymentUrl: String,
        override val operator: ItemBalanceOperator
    ) : Balance()

    data class BalanceStandByLow(
        override val paymentUrl: String,
        override val operator: ItemBalanceOperator
    ) : Balance()

    object MotorHours : ItemTelemetryType() {
        override fun toString(): String = "MotorHours"
    }

    object Mileage : ItemTelemetryType() {
        override fun toString(): String = "Mileage"
    }

    object Temperature : ItemTelemetryType() {
        override fun toString(): String = "Temperature"
    }

    object EngineTemperature : ItemTelemetryType() {
        override fun toString(): String = "EngineTemperature"
    }

    object HeaterLiquidTemperature : ItemTelemetryType() {
        override fun toString(): String = "HeaterLiquidTemperature"
    }

    object HeaterAirTemperature : ItemTelemetryType() {
        override fun toString(): String = "HeaterAirTemperature"
    }
}
