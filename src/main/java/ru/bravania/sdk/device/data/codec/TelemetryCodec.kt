/*
 * Converts Telemetry values to Gson JSON trees and back. TelemetryCodec is the Gson entry point.
 * On write, it tags the top-level object with "kind" and hands each reading to a private serialize
 * extension, which adds its own "kind" tag and value fields. On read, it checks the top-level tag
 * and calls the reified JsonObject.deserialize, which picks a branch first by the requested class
 * and then by the nested "kind". Timestamps and optional balance parts are stored as a plain Long,
 * string or int, or as JSON null when the model holds an empty variant. Every key and tag written
 * here must match the literal the readers compare against, or a round trip fails.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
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
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.SatelliteCount
import ru.bravania.sdk.device.domain.model.SignalLevel
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import com.google.gson.JsonArray
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValue
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SatelliteCountImpl
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.SimNumberImpl
import ru.bravania.sdk.device.domain.model.SimSlotImpl
import ru.bravania.sdk.device.domain.model.PaymentUrlEmpty
import ru.bravania.sdk.device.domain.model.SimNumberEmpty
import ru.bravania.sdk.device.domain.model.SimSlotEmpty
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import kotlin.reflect.KClass

/**
 * Gson codec for Telemetry. Serialization turns a Telemetry value into a JSON object,
 * tagging it as empty or filled and writing each reading and timestamp as a named property.
 */
object TelemetryCodec : JsonSerializer<Telemetry>, JsonDeserializer<Telemetry> {

    /**
     * Gson calls this for each Telemetry value it writes, and the result is a JsonObject whose
     * "kind" is "empty" or "impl". The when below is used as the return value without an else, so
     * it must cover every Telemetry subtype. A new subtype therefore needs a branch here and a
     * matching tag in deserialize.
     */
    override fun serialize(src: Telemetry?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null source is rejected with JsonParseException rather than written as JSON null, so a
        // null Telemetry must never reach this serializer.
        if (src == null) throw JsonParseException("[TelemetryCodec.serialize] src must not be null")

        // Gson's addProperty stores JSON null when given a null Number or String. That is how the
        // absent timestamps and optional balance parts below end up as explicit nulls rather than
        // missing keys.
        return when (src) {
            is TelemetryEmpty -> JsonObject().apply {
                // An empty telemetry carries no readings, so only the tag is written. deserialize
                // maps it back to TelemetryEmpty without reading any other key.
                addProperty("kind", "empty")
            }
            is TelemetryImpl -> JsonObject().apply {
                // The keys written below must equal the constants deserialize reads; for example
                // "motorhours" and "distToEmpty" here pair with MOTORHOURS and DISTANCE_TO_EMPTY.
                // If a key is renamed on one side only, Gson's getAsJsonObject returns null for it
                // on read.
                addProperty("kind", "impl")
                // Each reading goes through the serialize extension picked by its declared type.
                // Every one therefore becomes a nested object with its own "kind" tag, read back
                // by the branch of the same class in deserialize.
                add("cabin", src.cabin.serialize())
                add("engine", src.engine.serialize())
                add("heaterAir", src.heaterAir.serialize())
                add("heaterLiquid", src.heaterLiquid.serialize())
                add("battery", src.battery.serialize())
                // Balances and fuel are lists, so they are written as JSON arrays built element by
                // element in list order. An empty list becomes [] and reads back as an empty list.
                add("balance", serializeBalance(src.balance))
                add("fuel", serializeFuel(src.fuel))
                add("mainBattery", src.mainBattery.serialize())
                // The motor hours object carries its own timestamp inside it. That timestamp is
                // separate from the reset timestamp written next, and each one is restored on its
                // own on read.
                add("motorhours", src.motorHours.serialize())
                // Only concrete timestamps carry a date; anything else is written as null
                addProperty(
                    "motorHoursResetTimestamp",
                    (src.motorHoursResetTimestamp as? TimestampImpl)?.date?.time,
                )
                add("mileage", src.mileage.serialize())
                add("distToEmpty", src.distanceToEmpty.serialize())
                add("gps", src.gps.serialize())
                add("gsm", src.gsm.serialize())
                // The snapshot timestamp follows the same rule as the reset timestamp: either the
                // Long from the TimestampImpl or null. deserialize falls back to TimestampEmpty
                // when getLongOrNull gives null.
                addProperty(
                    "timestamp",
                    (src.timestamp as? TimestampImpl)?.date?.time,
                )
            }
        }
    }

    /**
     * Reverses serialize. It reads the top-level "kind" and, for "impl", rebuilds TelemetryImpl by
     * reading each named sub-object with the reified deserialize. Kotlin infers that function's
     * type argument from the constructor parameter each result is passed to.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Telemetry {
        // Gson's asJsonObject throws IllegalStateException when json is a JSON array, primitive or
        // JSON null. Only a Kotlin null reaches the JsonParseException here.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("[TelemetryCodec.deserialize] json must not be null")
        // A top-level tag other than "empty" or "impl" ends in JsonParseException. Failures inside
        // nested readings come from error(...) and reach the caller as IllegalStateException
        // instead.
        return when (val kind = jsonObject.getString(KIND)) {
            // TelemetryEmpty is referenced as a value, so every empty payload decodes to that same
            // single object.
            TELEMETRY_EMPTY -> TelemetryEmpty
            // with(jsonObject) makes getAsJsonObject, getAsJsonArray and getLongOrNull below read
            // from the top-level object.
            TELEMETRY_IMPL -> with(jsonObject) {
                // Each argument maps a key written by serialize to its constructor parameter. The
                // nested deserialize only knows the classes it lists, so a parameter type outside
                // that list fails at runtime with "unexpected JsonObject class". Every element of
                // the balance and fuel arrays must itself be a JSON object, because asJsonObject
                // is applied to each one.
                TelemetryImpl(
                    cabin = getAsJsonObject(CABIN).deserialize(),
                    engine = getAsJsonObject(ENGINE).deserialize(),
                    heaterAir = getAsJsonObject(HEATER_AIR).deserialize(),
                    heaterLiquid = getAsJsonObject(HEATER_LIQUID).deserialize(),
                    battery = getAsJsonObject(BATTERY).deserialize(),
                    balance = getAsJsonArray(BALANCE).map { it.asJsonObject.deserialize<Balance>() },
                    fuel = getAsJsonArray(FUEL).map { it.asJsonObject.deserialize<Fuel>() },
                    mileage = getAsJsonObject(MILEAGE).deserialize(),
                    distanceToEmpty = getAsJsonObject(DISTANCE_TO_EMPTY).deserialize(),
                    motorHours = getAsJsonObject(MOTORHOURS).deserialize(),
                    motorHoursResetTimestamp = getLongOrNull(MOTORHOURS_RESET_TIMESTAMP)?.let(::TimestampImpl) ?: TimestampEmpty,
                    gps = getAsJsonObject(GPS).deserialize(),
                    gsm = getAsJsonObject(GSM).deserialize(),
                    mainBattery = getAsJsonObject(MAIN_BATTERY).deserialize(),
                    timestamp = getLongOrNull(TIMESTAMP)?.let(::TimestampImpl) ?: TimestampEmpty
                )
            }
            else -> throw JsonParseException("[TelemetryCodec.deserialize] unexpected kind: $kind")
        }
    }

}

/**
 * These are the key and tag names the codec works with. Several tags share the same text ("empty",
 * "impl", "value") because each is compared only within its own nested object, never across
 * readings.
 */
private const val BALANCE = "balance"

private const val BALANCE_CURRENCY = "currency"

private const val BALANCE_LOW = "low"

private const val BALANCE_NUMBER = "number"

private const val BALANCE_OK = "ok"

private const val BALANCE_OPERATOR = "operator"

private const val BALANCE_OPERATOR_BEELINE = "beeline"

private const val BALANCE_OPERATOR_MEGAFON = "megafon"

private const val BALANCE_OPERATOR_MTS = "mts"

private const val BALANCE_OPERATOR_TELE2 = "tele2"

private const val BALANCE_OPERATOR_UNDEFINED = "undefined"

private const val BALANCE_PAYMENT_URL = "paymentUrl"

private const val BALANCE_SLOT = "slot"

private const val BALANCE_TYPE = "type"

private const val BALANCE_TYPE_ACTIVE = "active"

private const val BALANCE_TYPE_STAND_BY = "stand_by"

private const val BALANCE_TYPE_UNEXPECTED = "unexpected"

private const val BALANCE_VALUE = "value"

private const val BALANCE_VALUE_EMPTY = "empty"

private const val BALANCE_VALUE_INT = "int"

private const val BATTERY = "battery"

private const val BATTERY_EMPTY = "empty"

private const val BATTERY_IMPL = "impl"

private const val BATTERY_VALUE = "value"

private const val BATTERY_VALUE_PERCENT = "percent"

private const val BATTERY_VALUE_VOLT = "volt"

private const val CABIN = "cabin"

private const val DISTANCE_TO_EMPTY = "distToEmpty"

private const val DISTANCE_TO_EMPTY_BLANK = "empty"

private const val DISTANCE_TO_EMPTY_IMPL = "impl"

private const val DISTANCE_TO_EMPTY_VALUE = "value"

private const val ENGINE = "engine"

private const val FUEL = "fuel"

private const val FUEL_LITERS = "liters"

private const val FUEL_PERCENT = "percent"

private const val FUEL_VALUE = "value"

private const val GPS = "gps"

private const val GSM = "gsm"

private const val HEATER_AIR = "heaterAir"

private const val HEATER_AIR_EMPTY = "empty"

private const val HEATER_AIR_IMPL = "impl"

private const val HEATER_AIR_VALUE = "value"

private const val HEATER_LIQUID = "heaterLiquid"

private const val HEATER_LIQUID_EMPTY = "empty"

private const val HEATER_LIQUID_IMPL = "impl"

private const val HEATER_LIQUID_VALUE = "value"

/**
 * The discriminator key. It appears in the top-level object and in every nested reading and value
 * object.
 */
private const val KIND = "kind"

private const val MAIN_BATTERY = "mainBattery"

private const val MAIN_BATTERY_EMPTY = "empty"

private const val MAIN_BATTERY_IMPL = "impl"

/**
 * The key for the charging flag. It sits in the main battery object next to "kind" and the nested
 * "value", and the reader looks up the same literal with getBoolean.
 */
private const val MAIN_BATTERY_IS_CHARGING = "mainBatteryIsCharging"

/**
 * This and MAIN_BATTERY_WATT serve as kind tags of the nested main battery value object, not as
 * keys. Both readers compare against these exact strings.
 */
private const val MAIN_BATTERY_PERCENT = "mainBatteryPercent"

private const val MAIN_BATTERY_VALUE = "value"

private const val MAIN_BATTERY_WATT = "mainBatteryWatt"

private const val MILEAGE = "mileage"

private const val MILEAGE_EMPTY = "empty"

private const val MILEAGE_IMPL = "impl"

private const val MILEAGE_VALUE = "value"

/**
 * The key is all lower case, unlike the camelCase reset-timestamp key that follows. Writer and
 * top-level reader both go through this constant, so they agree on "motorhours".
 */
private const val MOTORHOURS = "motorhours"

private const val MOTORHOURS_EMPTY = "empty"

private const val MOTORHOURS_IMPL = "impl"

private const val MOTORHOURS_RESET_TIMESTAMP = "motorHoursResetTimestamp"

/**
 * The stored key is plain "value". It holds the minutes of MotorHoursImpl, and the reader passes
 * that Int back as minutes.
 */
private const val MOTORHOURS_VALUE_IN_MINUTES = "value"

private const val SATELLITE_COUNT_EMPTY = "empty"

private const val SATELLITE_COUNT_IMPL = "impl"

private const val SIGNAL_LEVEL_EMPTY = "empty"

private const val SIGNAL_LEVEL_IMPL = "impl"

private const val TAG = "TelemetryCodec"

/**
 * These are the only top-level tags TelemetryCodec.deserialize accepts; any other value ends in
 * JsonParseException.
 */
private const val TELEMETRY_EMPTY = "empty"

private const val TELEMETRY_IMPL = "impl"

private const val TEMPERATURE_EMPTY = "empty"

private const val TEMPERATURE_IMPL = "impl"

private const val TIMESTAMP = "timestamp"

private const val VALUE = "value"

/**
 * Writes motor hours as {"kind":"empty"} or as
 * {"kind":"impl","value":minutes,"timestamp":Long-or-null}. For example, 90 minutes with an empty
 * timestamp gives {"kind":"impl","value":90,"timestamp":null}. The MotorHours reader turns that
 * null into TimestampEmpty when getLongOrNull yields null.
 */
private fun MotorHours.serialize(): JsonObject = when (this) {
    is MotorHoursEmpty -> JsonObject().apply {
        addProperty(KIND, MOTORHOURS_EMPTY)
    }
    is MotorHoursImpl  -> JsonObject().apply {
        addProperty(KIND, MOTORHOURS_IMPL)
        addProperty(MOTORHOURS_VALUE_IN_MINUTES, minutes)
        addProperty(TIMESTAMP, (timestamp as? TimestampImpl)?.date?.time)
    }
}

/**
 * A temperature stores only its tag and value. The reader rebuilds TemperatureImpl through getInt,
 * so the value round-trips as an Int.
 */
private fun Temperature.serialize(): JsonObject = when (this) {
    is TemperatureEmpty -> JsonObject().apply {
        addProperty(KIND, TEMPERATURE_EMPTY)
    }
    is TemperatureImpl  -> JsonObject().apply {
        addProperty(KIND, TEMPERATURE_IMPL)
        addProperty(VALUE, value)
    }
}

/**
 * A filled battery nests its reading under "value" as a second tagged object, for example
 * {"kind":"impl","value":{"kind":"volt","value":12.6}}. The Battery reader obtains that inner
 * reading via getBatteryValue.
 */
private fun Battery.serialize(): JsonObject = when (this) {
    is BatteryEmpty -> JsonObject().apply {
        addProperty(KIND, BATTERY_EMPTY)
    }
    is BatteryImpl  -> JsonObject().apply {
        addProperty(KIND, BATTERY_IMPL)
        add(BATTERY_VALUE, value.serialize())
    }
}

/**
 * Percent and volt readings share the "value" key, and the reader tells them apart only by "kind".
 * Percent is read with getInt and volt with getFloat, so the tag decides the numeric type.
 */
private fun BatteryValue.serialize(): JsonObject = when (this) {
    is BatteryValuePercent -> JsonObject().apply {
        addProperty(KIND, BATTERY_VALUE_PERCENT)
        addProperty(BATTERY_VALUE, value)
    }
    is BatteryValueVolt    -> JsonObject().apply {
        addProperty(KIND, BATTERY_VALUE_VOLT)
        addProperty(BATTERY_VALUE, value)
    }
}

// The timestamp is written as null unless it is a TimestampImpl with a date.
private fun Fuel.serialize(): JsonObject = when (this) {
    is FuelLiters  -> JsonObject().apply {
        // Fuel has no empty variant. Each list element is tagged "liters" or "percent" and always
        // keeps its amount under "value", so the reader must check the tag to know the unit.
        addProperty(KIND, FUEL_LITERS)
        addProperty(FUEL_VALUE, liters)
        addProperty(TIMESTAMP, (timestamp as? TimestampImpl)?.date?.time)
    }
    is FuelPercent -> JsonObject().apply {
        addProperty(KIND, FUEL_PERCENT)
        addProperty(FUEL_VALUE, percent)
        addProperty(TIMESTAMP, (timestamp as? TimestampImpl)?.date?.time)
    }
}

/**
 * A filled main battery is written as {"kind":"impl","mainBatteryIsCharging":bool,"value":{...}}.
 * An empty one carries only its tag.
 */
private fun MainBattery.serialize(): JsonObject = when (this) {
    is MainBatteryEmpty -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_EMPTY)
    }
    is MainBatteryImpl  -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_IMPL)
        // isCharging sits on the main battery object itself, while the percent or watt reading is
        // one level down under "value".
        addProperty(MAIN_BATTERY_IS_CHARGING, isCharging)
        add(MAIN_BATTERY_VALUE, value.serialize())
    }
}

/**
 * Main battery values use their own tags, "mainBatteryPercent" and "mainBatteryWatt", rather than
 * the "percent" and "volt" used by BatteryValue. Both kinds are read back with getInt.
 */
private fun MainBatteryValue.serialize(): JsonObject = when (this) {
    is MainBatteryValuePercent -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_PERCENT)
        addProperty(VALUE, value)
    }
    is MainBatteryValueWatt    -> JsonObject().apply {
        addProperty(KIND, MAIN_BATTERY_WATT)
        addProperty(VALUE, value)
    }
}

/**
 * Empty mileage writes only its tag. A filled one stores the distance under "value", which the
 * reader passes back as MileageImpl.mileage.
 */
private fun Mileage.serialize(): JsonObject = when (this) {
    is MileageEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is MileageImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", mileage)
        // Only a concrete timestamp is written, as epoch millis; otherwise null
        addProperty("timestamp", (timestamp as? TimestampImpl)?.date?.time)
    }
}

/**
 * DistanceToEmptyBlank is tagged "empty" like the other blank variants. The reader maps "empty"
 * back to DistanceToEmptyBlank.
 */
private fun DistanceToEmpty.serialize(): JsonObject = when (this) {
    is DistanceToEmptyBlank -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is DistanceToEmptyImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", value)
        addProperty("timestamp", (timestamp as? TimestampImpl)?.date?.time)
    }
}

/**
 * Satellite count and signal level carry no timestamp; only the tag and the Int value are stored.
 */
private fun SatelliteCount.serialize(): JsonObject = when (this) {
    is SatelliteCountEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is SatelliteCountImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", value)
    }
}

private fun SignalLevel.serialize(): JsonObject = when (this) {
    is SignalLevelEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is SignalLevelImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", value)
    }
}

/**
 * The array keeps list order, so the reader's getAsJsonArray(FUEL).map rebuilds the same sequence.
 * Each element is an object tagged "liters" or "percent".
 */
internal fun serializeFuel(fuels: List<Fuel>): JsonArray = JsonArray().apply {
    fuels.map { it.serialize() }.forEach { add(it) }
}

/**
 * Balances use the same array layout. Each element comes from the private serialize(Balance)
 * below, and an empty list yields an empty array.
 */
internal fun serializeBalance(balances: List<Balance>): JsonArray = JsonArray().apply {
    balances.map(::serialize).forEach { add(it) }
}

/**
 * BalanceLow and BalanceOk share one layout and differ only in the "kind" tag, so the reader uses
 * the same field logic for both. The optional parts (timestamp, paymentUrl, slot, number) are
 * written as null unless they hold their Impl variant. For example, an ok balance of 150 on an MTS
 * SIM in stand-by with no slot gives
 * {"kind":"ok","operator":"mts","type":"stand_by","value":{"kind":"int","value":150},...,"slot":null}.
 */
private fun serialize(balance: Balance): JsonObject = when (balance) {
    is BalanceLow -> JsonObject().apply {
        addProperty("kind", "low")
        // Operator and type are written as lower-case strings by the enum serializers below. Both
        // readers compare against the same strings.
        addProperty("operator", balance.operator.serialize())
        addProperty("type", balance.type.serialize())
        add("value", balance.value.serialize())
        addProperty("currency", balance.currency)
        addProperty("timestamp", (balance.timestamp as? TimestampImpl)?.date?.time)
        // On read, a paymentUrl or number for which getStringOrNullIfBlank yields null becomes
        // PaymentUrlEmpty or SimNumberEmpty.
        addProperty("paymentUrl", (balance.paymentUrl as? PaymentUrlImpl)?.url)
        addProperty("slot", (balance.slot as? SimSlotImpl)?.slot)
        addProperty("number", (balance.number as? SimNumberImpl)?.number)
    }
    is BalanceOk -> JsonObject().apply {
        addProperty("kind", "ok")
        addProperty("operator", balance.operator.serialize())
        addProperty("type", balance.type.serialize())
        add("value", balance.value.serialize())
        addProperty("currency", balance.currency)
        addProperty("timestamp", (balance.timestamp as? TimestampImpl)?.date?.time)
        addProperty("paymentUrl", (balance.paymentUrl as? PaymentUrlImpl)?.url)
        addProperty("slot", (balance.slot as? SimSlotImpl)?.slot)
        addProperty("number", (balance.number as? SimNumberImpl)?.number)
    }
}

/**
 * These strings are the exact ones the Balance readers match, and an unknown type string on read
 * throws IllegalStateException with "unexpected mode". This when has no else, so a new
 * Balance.Type constant needs a string here and a case in both readers.
 */
private fun Balance.Type.serialize(): String = when (this) {
    Balance.Type.ACTIVE -> "active"
    Balance.Type.STAND_BY -> "stand_by"
    Balance.Type.UNEXPECTED -> "unexpected"
}

/**
 * Every operator, UNDEFINED included, is written as a string, so this writer never produces a null
 * operator. The readers still map a null from getStringOrNull to UNDEFINED.
 */
private fun Balance.Operator.serialize(): String = when (this) {
    Balance.Operator.MEGAFON -> "megafon"
    Balance.Operator.MTS -> "mts"
    Balance.Operator.TELE2 -> "tele2"
    Balance.Operator.BEELINE -> "beeline"
    Balance.Operator.UNDEFINED -> "undefined"
}

/**
 * A balance amount is either tagged "int" with its value or tagged "empty" with no value key.
 * getBalanceValue uses the same two tags on read.
 */
private fun BalanceValue.serialize(): JsonObject = when (this) {
    is BalanceValueInt -> JsonObject().apply {
        addProperty("kind", "int")
        addProperty("value", value)
    }
    is BalanceValueEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
}

// Reads a model of type T from its JSON form, choosing the variant by the "kind" field.
private inline fun <reified T> JsonObject.deserialize(): T {
    // Dispatch compares T::class with each listed class by equality, so T must be the declared
    // base type (Balance, Fuel, MotorHours and so on). Asking for a subtype such as BalanceOk
    // falls through to the final else and throws. The unchecked cast at the end holds because each
    // branch builds an instance of the class it matched, and every error(...) here throws
    // IllegalStateException.
    @Suppress("UNCHECKED_CAST")
    return when (T::class) {
        // The timestamped readings all follow one pattern: the Int under "value" plus an optional
        // Long under "timestamp". TimestampEmpty is used when getLongOrNull yields null.
        MotorHours::class -> when (val kind = getString("kind")) {
            "empty" -> MotorHoursEmpty
            "impl" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                MotorHoursImpl(minutes = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected MotorHours kind: $kind")
        }
        DistanceToEmpty::class -> when (val kind = getString("kind")) {
            "empty" -> DistanceToEmptyBlank
            "impl" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                DistanceToEmptyImpl(value = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: $kind")
        }
        Temperature::class -> when (val kind = getString("kind")) {
            "empty" -> TemperatureEmpty
            "impl" -> {
                val value = getInt("value")
                TemperatureImpl(value = value)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: $kind")
        }
        // The filled battery's nested reading comes from getBatteryValue on this object, not from
        // a recursive call to the BatteryValue branch.
        Battery::class -> when (val kind = getString("kind")) {
            "empty" -> BatteryEmpty
            "impl" -> {
                BatteryImpl(
                    value = getBatteryValue()
                )
            }
            else -> error("[deserialize] unexpected Battery kind: $kind")
        }
        // Fuel has no "empty" tag, so an element tagged with anything other than "liters" or
        // "percent" throws.
        Fuel::class -> when (val kind = getString("kind")) {
            "liters" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                FuelLiters(liters = value, timestamp = timestamp)
            }
            "percent" -> {
                val value = getInt("value")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                FuelPercent(percent = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected Fuel kind: $kind")
        }
        // The nested value is read by getMainBatteryValue, which looks inside this object's
        // "value" member.
        MainBattery::class -> when (val kind = getString("kind")) {
            "impl" -> {
                // The Boolean is read from the main battery object itself, while the reading is
                // one level down under "value".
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
                MileageImpl(mileage = value, timestamp = timestamp)
            }
            else -> error("[TelemetryCodec.deserialize] unexpected Mileage kind: $kind")
        }
        // Percent is read as an Int and volt as a Float, mirroring BatteryValue.serialize.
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
        BalanceValue::class -> when (val kind = getString("kind")) {
            "empty" -> BalanceValueEmpty
            "int" -> BalanceValueInt(value = getInt("value"))
            else -> error("[TelemetryCodec.deserialize] unexpected BalanceValue kind: $kind")
        }
        // Low and ok balances decode the same way apart from the class they build. "type" must be
        // one of the three known strings, while the operator falls back to UNDEFINED when
        // getStringOrNull gives null.
        Balance::class -> when (val kind = getString("kind")) {
            "low" -> {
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
                    // A null operator is accepted, so an object without an operator value still
                    // decodes. An unknown operator string throws instead.
                    null -> Balance.Operator.UNDEFINED
                    else -> error("[TelemetryCodec.deserialize] unexpected operator: $operatorString")
                }
                // The amount is in a nested "value" object, which getBalanceValue reads using that
                // object's own "kind" tag.
                val value = getBalanceValue()
                // currency is read with getString, so unlike the optional fields below it has no
                // empty fallback.
                val currency = getString("currency")
                val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
                // Each optional helper's null result becomes the matching Empty variant. A balance
                // written with empty parts therefore reads back with the same empty parts.
                val paymentUrl = getStringOrNullIfBlank("paymentUrl")?.let { PaymentUrlImpl(it) } ?: PaymentUrlEmpty
                // slot is read as an Int, and SimSlotEmpty is used when getIntOrNull gives null.
                val sim = getIntOrNull("slot")?.let { value -> SimSlotImpl(value) } ?: SimSlotEmpty
                val number = getStringOrNullIfBlank("number")?.let { value -> SimNumberImpl(value) } ?: SimNumberEmpty
                BalanceLow(
                    type = type,
                    operator = operator,
                    value = value,
                    currency = currency,
                    timestamp = timestamp,
                    paymentUrl = paymentUrl,
                    slot = sim,
                    number = number
                )
            }
            "ok" -> {
                // This branch decodes the same way as the "low" branch and only the constructor
                // called differs, so the two must be changed together.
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
                // As in the low branch, currency has no fallback, and the optional fields map null
                // helper results to their Empty variants.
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
                    slot = sim,
                    number = number
                )
            }
            else -> error("[TelemetryCodec.deserializeBalance] unexpected Balance kind: $kind")
        }
        else -> error("[TelemetryCodec.deserialize] unexpected JsonObject class: ${T::class}")
    } as T
}

/**
 * ---------------
 * -----VALUE-----
 * ---------------
 */
// Reads the nested "value" object and picks the BalanceValue type by its "kind" field.
@Throws
private fun JsonObject.getBalanceValue(): BalanceValue {
    // Gson's getAsJsonObject returns null when "value" is absent. Because json is declared
    // non-null, such an object fails here instead of producing an empty value.
    val json: JsonObject = getAsJsonObject("value")
    // Example: {"kind":"int","value":150} gives BalanceValueInt(150), and {"kind":"empty"} gives
    // BalanceValueEmpty without reading "value".
    return when (val kind = json.getString("kind")) {
        "empty" -> BalanceValueEmpty
        "int" -> BalanceValueInt(json.getInt("value"))
        else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected BalanceValue kind: $kind")
    }
}

// Decodes the nested "value" object into a main battery value; the variant is chosen by the
// target class and the object's "kind" field.
internal fun JsonObject.getMainBatteryValue(): MainBatteryValue = getAsJsonObject("value").let {
    // valueClass is fixed to MainBatteryValue::class, so the result is decided by the
    // MainBatteryValue branch. Inside the let, it refers to the nested "value" object, so every
    // lookup happens one level below the caller's object.
    val valueClass: KClass<*> = MainBatteryValue::class
    when (valueClass) {
        BatteryValue::class -> when (it.getString("kind")) {
            "percent" -> BatteryValuePercent(value = it.getInt("value"))
            "volt" -> BatteryValueVolt(value = it.getFloat("value"))
            else -> throw IllegalStateException("[deserialize] unexpected BatteryValue kind: ${it.getString("kind")}")
        }
        Battery::class -> when (it.getString("kind")) {
            "impl" -> BatteryImpl(value = it.getBatteryValue())
            "empty" -> BatteryEmpty
            else -> throw IllegalStateException("[deserialize] unexpected Battery kind: ${it.getString("kind")}")
        }
        // Example: a nested {"kind":"mainBatteryWatt","value":40} yields MainBatteryValueWatt(40).
        // Any other tag throws IllegalStateException naming that tag.
        MainBatteryValue::class -> when (it.getString("kind")) {
            "mainBatteryPercent" -> MainBatteryValuePercent(value = it.getInt("value"))
            "mainBatteryWatt" -> MainBatteryValueWatt(value = it.getInt("value"))
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected MainBatteryValue kind: ${it.getString("kind")}")
        }
        MainBattery::class -> when (it.getString("kind")) {
            "impl" -> MainBatteryImpl(isCharging = it.getBoolean("mainBatteryIsCharging"), value = it.getMainBatteryValue())
            "empty" -> MainBatteryEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected MainBattery kind: ${it.getString("kind")}")
        }
        Fuel::class -> when (it.getString("kind")) {
            "liters" -> FuelLiters(liters = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "percent" -> FuelPercent(percent = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Fuel kind: ${it.getString("kind")}")
        }
        MotorHours::class -> when (it.getString("kind")) {
            "impl" -> MotorHoursImpl(minutes = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "empty" -> MotorHoursEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected MotorHours kind: ${it.getString("kind")}")
        }
        Mileage::class -> when (it.getString("kind")) {
            "impl" -> MileageImpl(mileage = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "empty" -> MileageEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Mileage kind: ${it.getString("kind")}")
        }
        Temperature::class -> when (it.getString("kind")) {
            "impl" -> TemperatureImpl(value = it.getInt("value"))
            "empty" -> TemperatureEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Temperature kind: ${it.getString("kind")}")
        }
        DistanceToEmpty::class -> when (it.getString("kind")) {
            "impl" -> DistanceToEmptyImpl(value = it.getInt("value"), timestamp = it.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty)
            "empty" -> DistanceToEmptyBlank
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected DistanceToEmpty kind: ${it.getString("kind")}")
        }
        SignalLevel::class -> when (it.getString("kind")) {
            "impl" -> SignalLevelImpl(value = it.getInt("value"))
            "empty" -> SignalLevelEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected SignalLevel kind: ${it.getString("kind")}")
        }
        SatelliteCount::class -> when (it.getString("kind")) {
            "impl" -> SatelliteCountImpl(value = it.getInt("value"))
            "empty" -> SatelliteCountEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected SatelliteCount kind: ${it.getString("kind")}")
        }
        BalanceValue::class -> when (it.getString("kind")) {
            "int" -> BalanceValueInt(value = it.getInt("value"))
            "empty" -> BalanceValueEmpty
            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected BalanceValue kind: ${it.getString("kind")}")
        }
        Balance::class -> when (it.getString("kind")) {
            "ok" -> BalanceOk(
                type = when (val mode = it.getString("type")) {
                    "active" -> Balance.Type.ACTIVE
                    "unexpected" -> Balance.Type.UNEXPECTED
                    "stand_by" -> Balance.Type.STAND_BY
                    else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected mode: $mode")
                },
                operator = when (val operator = it.getStringOrNull("operator")) {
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
