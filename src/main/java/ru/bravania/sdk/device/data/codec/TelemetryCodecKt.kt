package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonObject
import kotlin.reflect.KClass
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

// Decodes the nested "value" object into a main battery value; the variant is chosen by the
// target class and the object's "kind" field.
internal fun JsonObject.getMainBatteryValue(): MainBatteryValue = getAsJsonObject("value").let {
    // valueClass is always MainBatteryValue::class here, so the when resolves to the
    // MainBatteryValue branch. Branches match by exact class equality, not by subtype.
    val valueClass: KClass<*> = MainBatteryValue::class
    // The result of whichever branch runs is cast to MainBatteryValue after the when.
    when (valueClass) {
        // Percent is read as Int and volt as Float. For example, a payload of 12.6 volts keeps its
        // fraction only under "volt".
        BatteryValue::class -> when (it.getString("kind")) {
            "percent" -> BatteryValuePercent(value = it.getInt("value"))
            "volt" -> BatteryValueVolt(value = it.getFloat("value"))
            else -> throw IllegalStateException("[deserialize] unexpected BatteryValue kind: ${it.getString("kind")}")
        }
        // "impl" reads its inner value from the nested "value" object. This means "value" must
        // hold a kind-tagged BatteryValue object, not a bare number.
        Battery::class -> when (it.getString("kind")) {
            "impl" -> BatteryImpl(value = it.getBatteryValue())
            "empty" -> BatteryEmpty
            else -> throw IllegalStateException("[deserialize] unexpected Battery kind: ${it.getString("kind")}")
        }
        // Both units read "value" as Int. A watt reading is kept as Int, so a fractional value
        // would not survive. Any kind other than these two throws IllegalStateException.
        MainBatteryValue::class -> when (it.getString("kind")) {
            "mainBatteryPercent" -> MainBatteryValuePercent(value = it.getInt("value"))
            "mainBatteryWatt" -> MainBatteryValueWatt(value = it.getInt("value"))
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected MainBatteryValue kind: ${it.getString("kind")}")
        }
        // "value" is decoded by calling getMainBatteryValue on this same object. The nested
        // "value" must therefore be an object carrying its own "kind" and "value".
        MainBattery::class -> when (it.getString("kind")) {
            "impl" -> MainBatteryImpl(isCharging = it.getBoolean("mainBatteryIsCharging"), value = it.getMainBatteryValue())
            "empty" -> MainBatteryEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected MainBattery kind: ${it.getString("kind")}")
        }
        // Both fuel kinds read "value" as Int. When getLongOrNull yields null for "timestamp", the
        // reading gets TimestampEmpty instead of failing.
        Fuel::class -> when (it.getString("kind")) {
            "liters" -> FuelLiters(value = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "percent" -> FuelPercent(value = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Fuel kind: ${it.getString("kind")}")
        }
        // "timestamp" is optional here as well and falls back to TimestampEmpty. "value" is
        // required for "impl".
        MotorHours::class -> when (it.getString("kind")) {
            "impl" -> MotorHoursImpl(value = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "empty" -> MotorHoursEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected MotorHours kind: ${it.getString("kind")}")
        }
        // Same layout as motor hours: an Int "value" plus an optional "timestamp".
        Mileage::class -> when (it.getString("kind")) {
            "impl" -> MileageImpl(value = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "empty" -> MileageEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Mileage kind: ${it.getString("kind")}")
        }
        // Temperature carries no timestamp. Only "value" is read, as Int.
        Temperature::class -> when (it.getString("kind")) {
            "impl" -> TemperatureImpl(value = it.getInt("value"))
            "empty" -> TemperatureEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Temperature kind: ${it.getString("kind")}")
        }
        // Unlike the sibling types, the "empty" kind maps to DistanceToEmptyBlank.
        DistanceToEmpty::class -> when (it.getString("kind")) {
            "impl" -> DistanceToEmptyImpl(value = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "empty" -> DistanceToEmptyBlank
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: ${it.getString("kind")}")
        }
        // Signal level is a plain Int "value" with no timestamp.
        SignalLevel::class -> when (it.getString("kind")) {
            "impl" -> SignalLevelImpl(value = it.getInt("value"))
            "empty" -> SignalLevelEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected SignalLevel kind: ${it.getString("kind")}")
        }
        // Satellite count is a plain Int "value" with no timestamp.
        SatelliteCount::class -> when (it.getString("kind")) {
            "impl" -> SatelliteCountImpl(value = it.getInt("value"))
            "empty" -> SatelliteCountEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected SatelliteCount kind: ${it.getString("kind")}")
        }
        // "empty" is an explicit kind and is not inferred from a missing value. Any other kind
        // throws.
        BalanceValue::class -> when (it.getString("kind")) {
            "int" -> BalanceValueInt(value = it.getInt("value"))
            "empty" -> BalanceValueEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected BalanceValue kind: ${it.getString("kind")}")
        }
        // "ok" and "low" map the same fields in the same way, so a change to one mapping must be
        // repeated in the other. An unknown "type" throws. A blank paymentUrl or number decodes as
        // its Empty object rather than as an empty string.
        Balance::class -> when (it.getString("kind")) {
            "ok" -> BalanceOk(
                type = when (val mode = it.getString("type")) {
                    "active" -> Balance.Type.ACTIVE
                    "unexpected" -> Balance.Type.UNEXPECTED
                    "stand_by" -> Balance.Type.STAND_BY
                    else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected mode: $mode")
                },
                operator = when (val operator = it.getStringOrNull("operator")) {
                    // A null operator decodes the same as "undefined". Only a non-null string
                    // outside the known set throws.
                    null -> Balance.Operator.UNDEFINED
                    "undefined" -> Balance.Operator.UNDEFINED
                    "beeline" -> Balance.Operator.BEELINE
                    "mts" -> Balance.Operator.MTS
                    "tele2" -> Balance.Operator.TELE2
                    "megafon" -> Balance.Operator.MEGAFON
                    else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected operator: $operator")
                },
                value = it.getBalanceValue(),
                currency = it.getString("currency"),
                timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty,
                paymentUrl = it.getStringOrNullIfBlank("paymentUrl")?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty,
                slot = it.getIntOrNull("slot")?.let(::SimSlotImpl) ?: SimSlotEmpty,
                number = it.getStringOrNullIfBlank("number")?.let(::SimNumberImpl) ?: SimNumberEmpty,
            )
            "low" -> BalanceLow(
                type = when (val mode = it.getString("type")) {
                    "active" -> Balance.Type.ACTIVE
                    "unexpected" -> Balance.Type.UNEXPECTED
                    "stand_by" -> Balance.Type.STAND_BY
                    else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected mode: $mode")
                },
                operator = when (val operator = it.getStringOrNull("operator")) {
                    // Same operator rule as the "ok" branch. A null becomes UNDEFINED, and an
                    // unknown non-null string throws.
                    null -> Balance.Operator.UNDEFINED
                    "undefined" -> Balance.Operator.UNDEFINED
                    "beeline" -> Balance.Operator.BEELINE
                    "mts" -> Balance.Operator.MTS
                    "tele2" -> Balance.Operator.TELE2
                    "megafon" -> Balance.Operator.MEGAFON
                    else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected operator: $operator")
                },
                value = it.getBalanceValue(),
                currency = it.getString("currency"),
                timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty,
                paymentUrl = it.getStringOrNullIfBlank("paymentUrl")?.let(::PaymentUrlImpl) ?: PaymentUrlEmpty,
                slot = it.getIntOrNull("slot")?.let(::SimSlotImpl) ?: SimSlotEmpty,
                number = it.getStringOrNullIfBlank("number")?.let(::SimNumberImpl) ?: SimNumberEmpty,
            )
            else -> throw IllegalStateException("[TelemetryCodec.deserializeBalance] unexpected Balance kind: ${it.getString("kind")}")
        }
        else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected JsonObject class: $valueClass")
    } as MainBatteryValue
}
