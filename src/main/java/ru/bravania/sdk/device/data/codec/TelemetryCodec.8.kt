/*
 * Maps Gson JsonObject telemetry payloads onto the device domain model: one reified deserialize
 * first picks a branch by the requested type's exact class, then picks a variant by the object's
 * "kind" string. Composite models call back into the decoder. Battery reads its nested "value"
 * object through getBatteryValue, which calls deserialize again with T inferred as BatteryValue.
 * MainBattery and Balance get their values through getMainBatteryValue and getBalanceValue.
 * Optional fields fall back to Empty singletons when their lookup yields null, while an unknown
 * kind, an unrecognized enum string or an unlisted target type ends in error(), which throws
 * IllegalStateException.
 */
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

/**
 * Reads the nested "value" object and decodes it; T is inferred from the declared return type, so
 * deserialize takes its BatteryValue branch. The inner object needs its own "kind" of "percent" or
 * "volt", otherwise decoding throws. For example
 * {"kind":"impl","value":{"kind":"volt","value":12.6}} reaches the Battery branch, which calls
 * this and gets BatteryValueVolt(12.6f).
 */
private fun JsonObject.getBatteryValue(): BatteryValue = getAsJsonObject("value").deserialize()

// Decodes this object into the model type given by T, choosing the variant by its "kind" field.
private inline fun <reified T : Any> JsonObject.deserialize(): T {
    val jsonObject = this
    // Dispatch compares KClass values for equality, so only the exact types listed match. Asking
    // for a concrete variant such as SignalLevelImpl falls through to the final else and throws.
    // Because T is reified, each "as T" is a real runtime cast, and a new model type needs its own
    // branch here.
    return when (T::class) {
        SignalLevel::class -> {
            // Only "impl" reads the integer "value"; "empty" returns the singleton and ignores
            // every other field. Any other kind throws, and the message reads "kind" a second
            // time.
            when (jsonObject.getString("kind")) {
                "impl" -> SignalLevelImpl(value = jsonObject.getInt("value")) as T
                "empty" -> SignalLevelEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected SignalLevel kind: ${jsonObject.getString("kind")}")
            }
        }

        // Same two-kind layout as SignalLevel, with no timestamp.
        SatelliteCount::class -> {
            when (jsonObject.getString("kind")) {
                "impl" -> SatelliteCountImpl(value = jsonObject.getInt("value")) as T
                "empty" -> SatelliteCountEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected SatelliteCount kind: ${jsonObject.getString("kind")}")
            }
        }

        Mileage::class -> {
            // "timestamp" is optional: a null lookup gives TimestampEmpty, otherwise the long is
            // wrapped in TimestampImpl. For example {"kind":"impl","value":120} becomes
            // MileageImpl(120, TimestampEmpty).
            when (jsonObject.getString("kind")) {
                "impl" -> MileageImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl)
                        ?: TimestampEmpty
                ) as T

                "empty" -> MileageEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected Mileage kind: ${jsonObject.getString("kind")}")
            }
        }

        // Same layout as Mileage: an integer value plus an optional timestamp.
        MotorHours::class -> {
            when (jsonObject.getString("kind")) {
                "impl" -> MotorHoursImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl)
                        ?: TimestampEmpty
                ) as T

                "empty" -> MotorHoursEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected MotorHours kind: ${jsonObject.getString("kind")}")
            }
        }

        DistanceToEmpty::class -> {
            // Unlike the other types, the "empty" kind maps to DistanceToEmptyBlank rather than an
            // ...Empty object.
            when (jsonObject.getString("kind")) {
                "impl" -> DistanceToEmptyImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl)
                        ?: TimestampEmpty
                ) as T

                "empty" -> DistanceToEmptyBlank as T
                else -> error("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: ${jsonObject.getString("kind")}")
            }
        }

        Fuel::class -> {
            // Fuel has no empty variant. Both "percent" and "liters" require "value" and accept an
            // optional timestamp, and any other kind, including "empty", throws.
            when (jsonObject.getString("kind")) {
                "percent" -> FuelPercent(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl)
                        ?: TimestampEmpty
                ) as T

                "liters" -> FuelLiters(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl)
                        ?: TimestampEmpty
                ) as T

                else -> error("[TelemetryCodec.deserialize] unexpected Fuel kind: ${jsonObject.getString("kind")}")
            }
        }

        Temperature::class -> {
            // Mirrors SignalLevel: an integer value and no timestamp.
            when (jsonObject.getString("kind")) {
                "impl" -> TemperatureImpl(value = jsonObject.getInt("value")) as T
                "empty" -> TemperatureEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${jsonObject.getString("kind")}")
            }
        }

        MainBatteryValue::class -> {
            // These kinds carry a "mainBattery" prefix, unlike the "percent"/"volt" kinds of
            // BatteryValue. Both variants store an integer.
            when (jsonObject.getString("kind")) {
                "mainBatteryPercent" -> MainBatteryValuePercent(value = jsonObject.getInt("value")) as T
                "mainBatteryWatt" -> MainBatteryValueWatt(value = jsonObject.getInt("value")) as T
                else -> error("[TelemetryCodec.deserialize] unexpected MainBatteryValue kind: ${jsonObject.getString("kind")}")
            }
        }

        MainBattery::class -> {
            // The "impl" kind reads the boolean "mainBatteryIsCharging" from this same object, and
            // getMainBatteryValue supplies the value part. "empty" reads neither.
            when (jsonObject.getString("kind")) {
                "impl" -> MainBatteryImpl(
                    isCharging = jsonObject.getBoolean("mainBatteryIsCharging"),
                    value = jsonObject.getMainBatteryValue()
                ) as T

                "empty" -> MainBatteryEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected MainBattery kind: ${jsonObject.getString("kind")}")
            }
        }

        BatteryValue::class -> {
            // Percent is read as an integer and volt as a float, so a fractional voltage keeps its
            // decimals. This branch is normally reached through getBatteryValue on a Battery's
            // nested object.
            when (jsonObject.getString("kind")) {
                "percent" -> BatteryValuePercent(value = jsonObject.getInt("value")) as T
                "volt" -> BatteryValueVolt(value = jsonObject.getFloat("value")) as T
                else -> error("[deserialize] unexpected BatteryValue kind: ${jsonObject.getString("kind")}")
            }
        }

        Battery::class -> {
            // An "impl" battery carries no fields of its own beyond the nested "value" object,
            // whose kind decides between percent and volt.
            when (jsonObject.getString("kind")) {
                "impl" -> BatteryImpl(value = jsonObject.getBatteryValue()) as T
                "empty" -> BatteryEmpty as T
                else -> error("[deserialize] unexpected Battery kind: ${jsonObject.getString("kind")}")
            }
        }

        BalanceValue::class -> {
            // The non-empty kind is spelled "int" here, not "impl".
            when (jsonObject.getString("kind")) {
                "int" -> BalanceValueInt(value = jsonObject.getInt("value")) as T
                "empty" -> BalanceValueEmpty as T
                else -> error("[TelemetryCodec.deserialize] unexpected BalanceValue kind: ${jsonObject.getString("kind")}")
            }
        }

        Balance::class -> {
            // "ok" and "low" read exactly the same fields and differ only in the class built, so
            // any field change must be made in both branches. "type" is required and must be
            // "active", "unexpected" or "stand_by". An absent "operator" becomes UNDEFINED, but an
            // unrecognized operator string throws. Blank "paymentUrl" or "number" yields the Empty
            // variant, a missing "slot" yields SimSlotEmpty, and "currency" is read
            // unconditionally.
            when (jsonObject.getString("kind")) {
                "ok" -> BalanceOk(
                    type = when (val mode = jsonObject.getString("type")) {
                        "active" -> Balance.Type.ACTIVE
                        "unexpected" -> Balance.Type.UNEXPECTED
                        "stand_by" -> Balance.Type.STAND_BY
                        else -> error("[TelemetryCodec.deserialize] unexpected mode: $mode")
                    },
                    operator = jsonObject.getStringOrNull("operator")?.let { operator ->
                        when (operator) {
                            "undefined" -> Balance.Operator.UNDEFINED
                            "beeline" -> Balance.Operator.BEELINE
                            "mts" -> Balance.Operator.MTS
                            "tele2" -> Balance.Operator.TELE2
                            "megafon" -> Balance.Operator.MEGAFON
                            else -> error("[TelemetryCodec.deserialize] unexpected operator: $operator")
                        }
                    } ?: Balance.Operator.UNDEFINED,
                    value = jsonObject.getBalanceValue(),
                    currency = jsonObject.getString("currency"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty,
                    paymentUrl = jsonObject.getStringOrNullIfBlank("paymentUrl")?.let(::PaymentUrlImpl)
                        ?: PaymentUrlEmpty,
                    slot = jsonObject.getIntOrNull("slot")?.let(::SimSlotImpl) ?: SimSlotEmpty,
                    number = jsonObject.getStringOrNullIfBlank("number")?.let(::SimNumberImpl) ?: SimNumberEmpty
                ) as T

                "low" -> BalanceLow(
                    type = when (val mode = jsonObject.getString("type")) {
                        "active" -> Balance.Type.ACTIVE
                        "unexpected" -> Balance.Type.UNEXPECTED
                        "stand_by" -> Balance.Type.STAND_BY
                        else -> error("[TelemetryCodec.deserialize] unexpected mode: $mode")
                    },
                    operator = jsonObject.getStringOrNull("operator")?.let { operator ->
                        when (operator) {
                            "undefined" -> Balance.Operator.UNDEFINED
                            "beeline" -> Balance.Operator.BEELINE
                            "mts" -> Balance.Operator.MTS
                            "tele2" -> Balance.Operator.TELE2
                            "megafon" -> Balance.Operator.MEGAFON
                            else -> error("[TelemetryCodec.deserialize] unexpected operator: $operator")
                        }
                    } ?: Balance.Operator.UNDEFINED,
                    value = jsonObject.getBalanceValue(),
                    currency = jsonObject.getString("currency"),
                    timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty,
                    paymentUrl = jsonObject.getStringOrNullIfBlank("paymentUrl")?.let(::PaymentUrlImpl)
                        ?: PaymentUrlEmpty,
                    slot = jsonObject.getIntOrNull("slot")?.let(::SimSlotImpl) ?: SimSlotEmpty,
                    number = jsonObject.getStringOrNullIfBlank("number")?.let(::SimNumberImpl) ?: SimNumberEmpty
                ) as T

                else -> error("[TelemetryCodec.deserializeBalance] unexpected Balance kind: ${jsonObject.getString("kind")}")
            }
        }

        else -> error("[TelemetryCodec.deserialize] unexpected JsonObject class: ${T::class}")
    }
}
