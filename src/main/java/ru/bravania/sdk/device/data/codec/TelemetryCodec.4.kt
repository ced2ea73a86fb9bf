/*
 * Turns a Gson JsonArray of telemetry objects into a list of domain values, picking the decoder
 * from the reified type argument T at each call site. Each element must be a JSON object whose
 * string field "kind" selects the concrete subtype. Absent optional fields become the models'
 * Empty objects, while an unknown kind, type or operator string throws through error(). The outer
 * when on T admits only Balance and Fuel, and each branch holds a second when on the same T with
 * the same thirteen model decoders. Nested values are read from the same object through
 * getBalanceValue, getBatteryValue and getMainBatteryValue, and a single bad element aborts the
 * whole list.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonArray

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

// Decodes every element of the array as [T]; only Balance and Fuel arrays are accepted.
private inline fun <reified T> JsonArray.deserialize(): List<T> = when (T::class) {
    // KClass equality needs T to be exactly Balance, so a call with a subtype such as BalanceOk
    // falls to the final else and throws. With T = Balance an empty array maps to an empty list
    // without reading anything, and the elements keep their array order because JsonArray is an
    // Iterable and map walks it in order.
    Balance::class -> map {
        // Gson's asJsonObject throws IllegalStateException for a primitive, array or JSON null
        // element, so a single non-object entry aborts the whole map call.
        val jsonObject = it.asJsonObject
        // T is already fixed as Balance by the outer when, so this match takes the Balance branch
        // for each element. The when result has a common supertype of all branches, which is why
        // the block ends with an unchecked cast to T. jsonObjectClass is kept only for the final
        // error message.
        when (val jsonObjectClass = T::class) {
            // The kind value "ok" builds BalanceOk and "low" builds BalanceLow, and both read the
            // same keys in the same way. "type" is required and must be "active", "unexpected" or
            // "stand_by". For example, {"kind":"low","type":"stand_by","currency":"X"} gives
            // BalanceLow with STAND_BY, and the remaining fields fall back to the defaults their
            // helpers allow.
            Balance::class -> when (jsonObject.getString("kind")) {
                "ok" -> BalanceOk(
                    type = when (jsonObject.getString("type")) {
                        "active" -> Balance.Type.ACTIVE
                        "unexpected" -> Balance.Type.UNEXPECTED
                        "stand_by" -> Balance.Type.STAND_BY
                        else -> error("[TelemetryCodec.deserialize] unexpected mode: ${jsonObject.getString("type")}")
                    },
                    operator = jsonObject.getStringOrNull("operator")?.let {
                        // Matching is exact and case-sensitive over the five listed strings. Both
                        // "undefined" and a null from getStringOrNull end up as UNDEFINED, through
                        // the branch or through the elvis after the let. Any other text, for
                        // example "other", throws "unexpected operator: other".
                        when (it) {
                            "undefined" -> Balance.Operator.UNDEFINED
                            "beeline" -> Balance.Operator.BEELINE
                            "mts" -> Balance.Operator.MTS
                            "tele2" -> Balance.Operator.TELE2
                            "megafon" -> Balance.Operator.MEGAFON
                            else -> error("[TelemetryCodec.deserialize] unexpected operator: $it")
                        }
                    } ?: Balance.Operator.UNDEFINED,
                    value = jsonObject.getBalanceValue(),
                    currency = jsonObject.getString("currency"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let(::TimestampImpl) ?: TimestampEmpty,
                    url = jsonObject.getStringOrNullIfBlank("paymentUrl")
                        ?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty,
                    slot = jsonObject.getIntOrNull("slot")
                        ?.let(::SimSlotImpl) ?: SimSlotEmpty,
                    number = jsonObject.getStringOrNullIfBlank("number")
                        ?.let(::SimNumberImpl) ?: SimNumberEmpty,
                )
                "low" -> BalanceLow(
                    type = when (jsonObject.getString("type")) {
                        "active" -> Balance.Type.ACTIVE
                        "unexpected" -> Balance.Type.UNEXPECTED
                        "stand_by" -> Balance.Type.STAND_BY
                        else -> error("[TelemetryCodec.deserialize] unexpected mode: ${jsonObject.getString("type")}")
                    },
                    operator = jsonObject.getStringOrNull("operator")?.let {
                        // Works the same way as the operator match in the ok branch: the five
                        // known strings map to enum values, null falls back to UNDEFINED after the
                        // let, and any other value throws and stops decoding of the whole array.
                        when (it) {
                            "undefined" -> Balance.Operator.UNDEFINED
                            "beeline" -> Balance.Operator.BEELINE
                            "mts" -> Balance.Operator.MTS
                            "tele2" -> Balance.Operator.TELE2
                            "megafon" -> Balance.Operator.MEGAFON
                            else -> error("[TelemetryCodec.deserialize] unexpected operator: $it")
                        }
                    } ?: Balance.Operator.UNDEFINED,
                    value = jsonObject.getBalanceValue(),
                    currency = jsonObject.getString("currency"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let(::TimestampImpl) ?: TimestampEmpty,
                    url = jsonObject.getStringOrNullIfBlank("paymentUrl")
                        ?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty,
                    slot = jsonObject.getIntOrNull("slot")
                        ?.let(::SimSlotImpl) ?: SimSlotEmpty,
                    number = jsonObject.getStringOrNullIfBlank("number")
                        ?.let(::SimNumberImpl) ?: SimNumberEmpty,
                )
                else -> error("[TelemetryCodec.deserializeBalance] unexpected Balance kind: ${jsonObject.getString("kind")}")
            }
            // Decodes a BalanceValue from its own kind: "empty" gives the BalanceValueEmpty
            // object, and "int" wraps getInt("value"). For example, {"kind":"int","value":150}
            // gives BalanceValueInt(150), and any other kind throws.
            BalanceValue::class -> when (jsonObject.getString("kind")) {
                "empty" -> BalanceValueEmpty
                "int" -> BalanceValueInt(
                    value = jsonObject.getInt("value"),
                )
                else -> error("[TelemetryCodec.deserialize] unexpected BalanceValue kind: ${jsonObject.getString("kind")}")
            }
            // "impl" wraps whatever getBatteryValue() reads from this same object, so the nested
            // battery value must be decodable for BatteryImpl to be built. "empty" gives the
            // BatteryEmpty object.
            Battery::class -> when (jsonObject.getString("kind")) {
                "impl" -> BatteryImpl(
                    value = jsonObject.getBatteryValue()
                )
                "empty" -> BatteryEmpty
                else -> error("[deserialize] unexpected Battery kind: ${jsonObject.getString("kind")}")
            }
            // A percent value is read as Int and a volt value as Float through getFloat. For
            // example, {"kind":"volt","value":12.6} gives BatteryValueVolt(12.6f).
            BatteryValue::class -> when (jsonObject.getString("kind")) {
                "percent" -> BatteryValuePercent(
                    value = jsonObject.getInt("value"),
                )
                "volt" -> BatteryValueVolt(
                    value = jsonObject.getFloat("value"),
                )
                else -> error("[deserialize] unexpected BatteryValue kind: ${jsonObject.getString("kind")}")
            }
            // "empty" maps to DistanceToEmptyBlank, the name this model uses for its empty case.
            // "impl" needs an integer "value", and it gets TimestampEmpty when getLongOrNull
            // yields null for "timestamp".
            DistanceToEmpty::class -> when (jsonObject.getString("kind")) {
                "empty" -> DistanceToEmptyBlank
                "impl" -> DistanceToEmptyImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: ${jsonObject.getString("kind")}")
            }
            // Both fuel kinds read an Int "value" and an optional "timestamp". For example,
            // {"kind":"liters","value":30} gives FuelLiters(30, TimestampEmpty), and adding
            // "timestamp":1000 gives TimestampImpl(1000) instead.
            Fuel::class -> when (jsonObject.getString("kind")) {
                "liters" -> FuelLiters(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                "percent" -> FuelPercent(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected Fuel kind: ${jsonObject.getString("kind")}")
            }
            // "impl" needs the boolean key "mainBatteryIsCharging" beside the kind, plus a
            // main-battery value that getMainBatteryValue() reads from the same object. "empty"
            // gives MainBatteryEmpty.
            MainBattery::class -> when (jsonObject.getString("kind")) {
                "impl" -> MainBatteryImpl(
                    isCharging = jsonObject.getBoolean("mainBatteryIsCharging"),
                    value = jsonObject.getMainBatteryValue(),
                )
                "empty" -> MainBatteryEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected MainBattery kind: ${jsonObject.getString("kind")}")
            }
            // The kind strings here carry a mainBattery prefix ("mainBatteryPercent",
            // "mainBatteryWatt"), unlike the plain "percent" and "volt" of BatteryValue. Both
            // kinds read "value" as Int.
            MainBatteryValue::class -> when (jsonObject.getString("kind")) {
                "mainBatteryPercent" -> MainBatteryValuePercent(
                    value = jsonObject.getInt("value"),
                )
                "mainBatteryWatt" -> MainBatteryValueWatt(
                    value = jsonObject.getInt("value")
                )
                else -> error("[TelemetryCodec.deserialize] unexpected MainBatteryValue kind: ${jsonObject.getString("kind")}")
            }
            // "impl" reads an Int "value" and maps a null timestamp to TimestampEmpty. "empty"
            // returns the MileageEmpty object and ignores any other keys.
            Mileage::class -> when (jsonObject.getString("kind")) {
                "empty" -> MileageEmpty
                "impl" -> MileageImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected Mileage kind: ${jsonObject.getString("kind")}")
            }
            // Follows the same empty/impl layout as Mileage: "impl" reads an Int "value" and an
            // optional timestamp, and an unrecognised kind throws with the MotorHours tag in its
            // message.
            MotorHours::class -> when (jsonObject.getString("kind")) {
                "empty" -> MotorHoursEmpty
                "impl" -> MotorHoursImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected MotorHours kind: ${jsonObject.getString("kind")}")
            }
            // "impl" wraps an Int "value" with no timestamp, and "empty" gives
            // SatelliteCountEmpty.
            SatelliteCount::class -> when (jsonObject.getString("kind")) {
                "impl" -> SatelliteCountImpl(
                    value = jsonObject.getInt("value"),
                )
                "empty" -> SatelliteCountEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected SatelliteCount kind: ${jsonObject.getString("kind")}")
            }
            // Uses the same two-kind layout as SatelliteCount: "impl" wraps an Int "value" and
            // "empty" gives SignalLevelEmpty.
            SignalLevel::class -> when (jsonObject.getString("kind")) {
                "impl" -> SignalLevelImpl(
                    value = jsonObject.getInt("value"),
                )
                "empty" -> SignalLevelEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected SignalLevel kind: ${jsonObject.getString("kind")}")
            }
            // "impl" reads "value" through getInt, so any fractional part of a temperature has to
            // fit what that helper returns. "empty" gives TemperatureEmpty.
            Temperature::class -> when (jsonObject.getString("kind")) {
                "impl" -> TemperatureImpl(
                    value = jsonObject.getInt("value")
                )
                "empty" -> TemperatureEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${jsonObject.getString("kind")}")
            }
            else -> error("[TelemetryCodec.deserialize] unexpected JsonObject class: $jsonObjectClass")
        } as T
    }
    // Only T exactly equal to Fuel reaches this branch, so FuelLiters or FuelPercent as T throws
    // at the final else. As with Balance, an empty array returns an empty list and the elements
    // keep their source order.
    Fuel::class -> map {
        // Any array element that is not a JSON object makes asJsonObject throw before the kind is
        // read.
        val jsonObject = it.asJsonObject
        // T is known to be Fuel here, so this match takes the Fuel branch for each element. The
        // branches are listed in a different order than in the Balance case, but each one tests a
        // distinct class, so the order does not change which decoder runs.
        when (val jsonObjectClass = T::class) {
            // Produces the same result as the DistanceToEmpty decoder in the Balance branch:
            // "empty" gives DistanceToEmptyBlank, and "impl" gives an Int value with an optional
            // timestamp.
            DistanceToEmpty::class -> when (jsonObject.getString("kind")) {
                "empty" -> DistanceToEmptyBlank
                "impl" -> DistanceToEmptyImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: ${jsonObject.getString("kind")}")
            }
            // This is the decoder a Fuel array uses for every element. For example,
            // [{"kind":"percent","value":42}] gives a one-item list holding FuelPercent(42,
            // TimestampEmpty), and a kind such as "gallons" throws "unexpected Fuel kind".
            Fuel::class -> when (jsonObject.getString("kind")) {
                "liters" -> FuelLiters(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                "percent" -> FuelPercent(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected Fuel kind: ${jsonObject.getString("kind")}")
            }
            // Reads "value" as Int for "percent" and as Float for "volt". Its error message
            // carries only the [deserialize] tag, as in the other BatteryValue decoder.
            BatteryValue::class -> when (jsonObject.getString("kind")) {
                "percent" -> BatteryValuePercent(
                    value = jsonObject.getInt("value"),
                )
                "volt" -> BatteryValueVolt(
                    value = jsonObject.getFloat("value"),
                )
                else -> error("[deserialize] unexpected BatteryValue kind: ${jsonObject.getString("kind")}")
            }
            // BatteryImpl depends on getBatteryValue() decoding the nested battery value from the
            // same object. An error raised there ends this element as well.
            Battery::class -> when (jsonObject.getString("kind")) {
                "impl" -> BatteryImpl(
                    value = jsonObject.getBatteryValue()
                )
                "empty" -> BatteryEmpty
                else -> error("[deserialize] unexpected Battery kind: ${jsonObject.getString("kind")}")
            }
            // Uses the prefixed kinds "mainBatteryPercent" and "mainBatteryWatt", and both read an
            // Int "value".
            MainBatteryValue::class -> when (jsonObject.getString("kind")) {
                "mainBatteryPercent" -> MainBatteryValuePercent(
                    value = jsonObject.getInt("value"),
                )
                "mainBatteryWatt" -> MainBatteryValueWatt(
                    value = jsonObject.getInt("value")
                )
                else -> error("[TelemetryCodec.deserialize] unexpected MainBatteryValue kind: ${jsonObject.getString("kind")}")
            }
            // "impl" reads the boolean "mainBatteryIsCharging" and then the value through
            // getMainBatteryValue(), in that argument order. "empty" gives MainBatteryEmpty.
            MainBattery::class -> when (jsonObject.getString("kind")) {
                "impl" -> MainBatteryImpl(
                    isCharging = jsonObject.getBoolean("mainBatteryIsCharging"),
                    value = jsonObject.getMainBatteryValue(),
                )
                "empty" -> MainBatteryEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected MainBattery kind: ${jsonObject.getString("kind")}")
            }
            // "impl" reads an Int "value" and an optional timestamp, with TimestampEmpty when none
            // is given, and "empty" gives MileageEmpty.
            Mileage::class -> when (jsonObject.getString("kind")) {
                "empty" -> MileageEmpty
                "impl" -> MileageImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected Mileage kind: ${jsonObject.getString("kind")}")
            }
            // Follows the same empty/impl rule as Mileage, producing MotorHoursImpl or
            // MotorHoursEmpty.
            MotorHours::class -> when (jsonObject.getString("kind")) {
                "empty" -> MotorHoursEmpty
                "impl" -> MotorHoursImpl(
                    value = jsonObject.getInt("value"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let { ts -> TimestampImpl(ts) } ?: TimestampEmpty,
                )
                else -> error("[TelemetryCodec.deserialize] unexpected MotorHours kind: ${jsonObject.getString("kind")}")
            }
            // "impl" wraps an Int "value", "empty" gives SatelliteCountEmpty, and anything else
            // throws.
            SatelliteCount::class -> when (jsonObject.getString("kind")) {
                "impl" -> SatelliteCountImpl(
                    value = jsonObject.getInt("value"),
                )
                "empty" -> SatelliteCountEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected SatelliteCount kind: ${jsonObject.getString("kind")}")
            }
            // "impl" wraps an Int "value", "empty" gives SignalLevelEmpty, and anything else
            // throws.
            SignalLevel::class -> when (jsonObject.getString("kind")) {
                "impl" -> SignalLevelImpl(
                    value = jsonObject.getInt("value"),
                )
                "empty" -> SignalLevelEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected SignalLevel kind: ${jsonObject.getString("kind")}")
            }
            // Temperature keeps only an Int "value" with no timestamp, and "empty" gives
            // TemperatureEmpty.
            Temperature::class -> when (jsonObject.getString("kind")) {
                "impl" -> TemperatureImpl(
                    value = jsonObject.getInt("value")
                )
                "empty" -> TemperatureEmpty
                else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${jsonObject.getString("kind")}")
            }
            // "int" wraps getInt("value") in BalanceValueInt, and "empty" gives BalanceValueEmpty.
            BalanceValue::class -> when (jsonObject.getString("kind")) {
                "empty" -> BalanceValueEmpty
                "int" -> BalanceValueInt(
                    value = jsonObject.getInt("value"),
                )
                else -> error("[TelemetryCodec.deserialize] unexpected BalanceValue kind: ${jsonObject.getString("kind")}")
            }
            // Uses the same BalanceOk and BalanceLow mapping as in the Balance branch. "type" must
            // be one of three strings, and "currency" is read with getString while paymentUrl,
            // slot, number and timestamp fall back to their Empty objects. Here, too, the ok and
            // low branches read the same keys and differ only in the class they build.
            Balance::class -> when (jsonObject.getString("kind")) {
                "ok" -> BalanceOk(
                    type = when (jsonObject.getString("type")) {
                        "active" -> Balance.Type.ACTIVE
                        "unexpected" -> Balance.Type.UNEXPECTED
                        "stand_by" -> Balance.Type.STAND_BY
                        else -> error("[TelemetryCodec.deserialize] unexpected mode: ${jsonObject.getString("type")}")
                    },
                    operator = jsonObject.getStringOrNull("operator")?.let {
                        // Maps the five known operator strings to enum values and throws on any
                        // other text. A null result from getStringOrNull skips the let and yields
                        // UNDEFINED.
                        when (it) {
                            "undefined" -> Balance.Operator.UNDEFINED
                            "beeline" -> Balance.Operator.BEELINE
                            "mts" -> Balance.Operator.MTS
                            "tele2" -> Balance.Operator.TELE2
                            "megafon" -> Balance.Operator.MEGAFON
                            else -> error("[TelemetryCodec.deserialize] unexpected operator: $it")
                        }
                    } ?: Balance.Operator.UNDEFINED,
                    value = jsonObject.getBalanceValue(),
                    currency = jsonObject.getString("currency"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let(::TimestampImpl) ?: TimestampEmpty,
                    url = jsonObject.getStringOrNullIfBlank("paymentUrl")
                        ?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty,
                    slot = jsonObject.getIntOrNull("slot")
                        ?.let(::SimSlotImpl) ?: SimSlotEmpty,
                    number = jsonObject.getStringOrNullIfBlank("number")
                        ?.let(::SimNumberImpl) ?: SimNumberEmpty,
                )
                "low" -> BalanceLow(
                    type = when (jsonObject.getString("type")) {
                        "active" -> Balance.Type.ACTIVE
                        "unexpected" -> Balance.Type.UNEXPECTED
                        "stand_by" -> Balance.Type.STAND_BY
                        else -> error("[TelemetryCodec.deserialize] unexpected mode: ${jsonObject.getString("type")}")
                    },
                    operator = jsonObject.getStringOrNull("operator")?.let {
                        // Works the same way as the operator match just above, but applies to
                        // BalanceLow: "undefined" and null both give UNDEFINED, and an unknown
                        // string throws and aborts the list.
                        when (it) {
                            "undefined" -> Balance.Operator.UNDEFINED
                            "beeline" -> Balance.Operator.BEELINE
                            "mts" -> Balance.Operator.MTS
                            "tele2" -> Balance.Operator.TELE2
                            "megafon" -> Balance.Operator.MEGAFON
                            else -> error("[TelemetryCodec.deserialize] unexpected operator: $it")
                        }
                    } ?: Balance.Operator.UNDEFINED,
                    value = jsonObject.getBalanceValue(),
                    currency = jsonObject.getString("currency"),
                    timestamp = jsonObject.getLongOrNull("timestamp")
                        ?.let(::TimestampImpl) ?: TimestampEmpty,
                    url = jsonObject.getStringOrNullIfBlank("paymentUrl")
                        ?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty,
                    slot = jsonObject.getIntOrNull("slot")
                        ?.let(::SimSlotImpl) ?: SimSlotEmpty,
                    number = jsonObject.getStringOrNullIfBlank("number")
                        ?.let(::SimNumberImpl) ?: SimNumberEmpty,
                )
                else -> error("[TelemetryCodec.deserializeBalance] unexpected Balance kind: ${jsonObject.getString("kind")}")
            }
            else -> error("[TelemetryCodec.deserialize] unexpected JsonObject class: $jsonObjectClass")
        } as T
    }
    else -> error("[TelemetryCodec.deserialize] unexpected JsonArray class: ${T::class}")
}
