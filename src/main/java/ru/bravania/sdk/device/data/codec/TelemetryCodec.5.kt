package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonObject
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValue
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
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
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.PaymentUrlEmpty
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SatelliteCount
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SatelliteCountImpl
import ru.bravania.sdk.device.domain.model.SignalLevel
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.SimNumberEmpty
import ru.bravania.sdk.device.domain.model.SimNumberImpl
import ru.bravania.sdk.device.domain.model.SimSlotEmpty
import ru.bravania.sdk.device.domain.model.SimSlotImpl
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl

// Reads a model of type T from its JSON form, choosing the variant by the "kind" field.
private inline fun <reified T> JsonObject.deserialize(): T {
    // The when yields Any and the cast restores T. Branches match T::class exactly, so asking for
    // a concrete variant such as MotorHoursImpl reaches the final else and throws.
    @Suppress("UNCHECKED_CAST")
    return when (T::class) {
        // T is reified, which makes T::class available at runtime to pick the branch. error()
        // throws IllegalStateException for an unknown kind.
        MotorHours::class -> when (val kind = getString("kind")) {
            "empty" -> MotorHoursEmpty
            "impl" -> {
                val value = getInt("value")
                // Only the timestamp is optional. A missing "timestamp" gives TimestampEmpty,
                // while "value" is read with getInt and not defaulted.
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                MotorHoursImpl(value = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected MotorHours kind: $kind")
        }
        // The "empty" kind maps to DistanceToEmptyBlank, the only type here whose empty object is
        // not named with Empty.
        DistanceToEmpty::class -> when (val kind = getString("kind")) {
            "empty" -> DistanceToEmptyBlank
            "impl" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                DistanceToEmptyImpl(value = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: $kind")
        }
        // Temperature stores no timestamp, so a "timestamp" key is ignored.
        Temperature::class -> when (val kind = getString("kind")) {
            "empty" -> TemperatureEmpty
            "impl" -> {
                val value = getInt("value")
                TemperatureImpl(value = value)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: $kind")
        }
        Battery::class -> when (val kind = getString("kind")) {
            "empty" -> BatteryEmpty
            "impl" -> {
                BatteryImpl(
                    value = getBatteryValue()
                )
            }
            else -> error("[deserialize] unexpected Battery kind: $kind")
        }
        // Fuel has no "empty" kind; only "liters" and "percent" are accepted, and anything else
        // throws.
        Fuel::class -> when (val kind = getString("kind")) {
            "liters" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                FuelLiters(value = value, timestamp = timestamp)
            }
            "percent" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                FuelPercent(value = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected Fuel kind: $kind")
        }
        // The charging flag is read from "mainBatteryIsCharging", not "isCharging".
        MainBattery::class -> when (val kind = getString("kind")) {
            "impl" -> {
                val isCharging = getBoolean("mainBatteryIsCharging")
                val value = getMainBatteryValue()
                MainBatteryImpl(
                    isCharging = isCharging,
                    value = value
                )
            }
            "empty" -> MainBatteryEmpty
            else -> error("[TelemetryCodec.deserialize] unexpected MainBattery kind: $kind")
        }
        // These kinds carry a "mainBattery" prefix, unlike BatteryValue's "percent" and "volt", so
        // the two value types cannot share kind strings.
        MainBatteryValue::class -> when (val kind = getString("kind")) {
            "mainBatteryPercent" -> MainBatteryValuePercent(value = getInt("value"))
            "mainBatteryWatt" -> MainBatteryValueWatt(value = getInt("value"))
            else -> error("[TelemetryCodec.deserialize] unexpected MainBatteryValue kind: $kind")
        }
        Mileage::class -> when (val kind = getString("kind")) {
            "empty" -> MileageEmpty
            "impl" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                MileageImpl(value = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected Mileage kind: $kind")
        }
        // Percent is read as an Int, while volts are read as a Float so that fractional voltages
        // are kept.
        BatteryValue::class -> when (val kind = getString("kind")) {
            "percent" -> BatteryValuePercent(value = getInt("value"))
            "volt" -> BatteryValueVolt(value = getFloat("value"))
            else -> error("[deserialize] unexpected BatteryValue kind: $kind")
        }
        SatelliteCount::class -> when (val kind = getString("kind")) {
            "empty" -> SatelliteCountEmpty
            "impl" -> SatelliteCountImpl(value = getInt("value"))
            else -> error("[TelemetryCodec.deserialize] unexpected SatelliteCount kind: $kind")
        }
        SignalLevel::class -> when (val kind = getString("kind")) {
            "empty" -> SignalLevelEmpty
            "impl" -> SignalLevelImpl(value = getInt("value"))
            else -> error("[TelemetryCodec.deserialize] unexpected SignalLevel kind: $kind")
        }
        // This type uses the kind "int" rather than "impl".
        BalanceValue::class -> when (val kind = getString("kind")) {
            "empty" -> BalanceValueEmpty
            "int" -> BalanceValueInt(value = getInt("value"))
            else -> error("[TelemetryCodec.deserialize] unexpected BalanceValue kind: $kind")
        }
        // The "low" and "ok" branches read the same keys with the same defaults and differ only in
        // the class built, so a field change must be made in both.
        Balance::class -> when (val kind = getString("kind")) {
            "low" -> {
                // "type" is required. "stand_by" uses an underscore, and any other value throws;
                // the message calls this field a mode.
                val type = when (val typeString = getString("type")) {
                    "active" -> Balance.Type.ACTIVE
                    "stand_by" -> Balance.Type.STAND_BY
                    "unexpected" -> Balance.Type.UNEXPECTED
                    else -> error("[TelemetryCodec.deserialize] unexpected mode: $typeString")
                }
                // A missing "operator" falls back to UNDEFINED, but any unlisted non-null string
                // throws, so a new operator name breaks decoding until it is added here.
                val operator = when (val operatorString = getStringOrNull("operator")) {
                    "undefined" -> Balance.Operator.UNDEFINED
                    "beeline" -> Balance.Operator.BEELINE
                    "mts" -> Balance.Operator.MTS
                    "tele2" -> Balance.Operator.TELE2
                    "megafon" -> Balance.Operator.MEGAFON
                    // Null is matched separately because getStringOrNull returns null for an
                    // absent key, and that case must not reach the else branch.
                    null -> Balance.Operator.UNDEFINED
                    else -> error("[TelemetryCodec.deserialize] unexpected operator: $operatorString")
                }
                val value = getBalanceValue()
                val currency = getString("currency")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                // When the getter yields null, PaymentUrlEmpty is used rather than a
                // PaymentUrlImpl holding that result.
                val paymentUrl = getStringOrNullIfBlank("paymentUrl")?.let { PaymentUrlImpl(it) } ?: PaymentUrlEmpty
                // The "slot" key fills the sim field; without it the result is SimSlotEmpty.
                val sim = getIntOrNull("slot")?.let { value -> SimSlotImpl(value) } ?: SimSlotEmpty
                val number = getStringOrNullIfBlank("number")?.let { value -> SimNumberImpl(value) } ?: SimNumberEmpty
                BalanceLow(
                    type = type,
                    operator = operator,
                    value = value,
                    currency = currency,
                    timestamp = timestamp,
                    paymentUrl = paymentUrl,
                    sim = sim,
                    number = number
                )
            }
            "ok" -> {
                val type = when (val typeString = getString("type")) {
                    "active" -> Balance.Type.ACTIVE
                    "stand_by" -> Balance.Type.STAND_BY
                    "unexpected" -> Balance.Type.UNEXPECTED
                    else -> error("[TelemetryCodec.deserialize] unexpected mode: $typeString")
                }
                val operator = when (val operatorString = getStringOrNull("operator")) {
                    "undefined" -> Balance.Operator.UNDEFINED
                    "beeline" -> Balance.Operator.BEELINE
                    "mts" -> Balance.Operator.MTS
                    "tele2" -> Balance.Operator.TELE2
                    "megafon" -> Balance.Operator.MEGAFON
                    null -> Balance.Operator.UNDEFINED
                    else -> error("[TelemetryCodec.deserialize] unexpected operator: $operatorString")
                }
                val value = getBalanceValue()
                val currency = getString("currency")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                val paymentUrl = getStringOrNullIfBlank("paymentUrl")?.let { PaymentUrlImpl(it) } ?: PaymentUrlEmpty
                val sim = getIntOrNull("slot")?.let { value -> SimSlotImpl(value) } ?: SimSlotEmpty
                val number = getStringOrNullIfBlank("number")?.let { value -> SimNumberImpl(value) } ?: SimNumberEmpty
                BalanceOk(
                    type = type,
                    operator = operator,
                    value = value,
                    currency = currency,
                    timestamp = timestamp,
                    paymentUrl = paymentUrl,
                    sim = sim,
                    number = number
                )
            }
            else -> error("[TelemetryCodec.deserializeBalance] unexpected Balance kind: $kind")
        }
        else -> error("[TelemetryCodec.deserialize] unexpected JsonObject class: ${T::class}")
    } as T
}
