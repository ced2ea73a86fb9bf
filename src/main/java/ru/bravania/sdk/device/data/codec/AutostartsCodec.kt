/*
 * Gson adapter for Autostarts, plus file-level helpers that encode and decode the nested autostart
 * models. Every JSON object carries a "kind" tag. Serialization walks the model with a private
 * serialize overload for each nested type. Decoding reads the tag, and for nested values the
 * reified target type of deserialize<T> chooses which set of tags applies. A defined Autostarts
 * becomes {"kind":"defined","autostarts":[...],"next_autostart":{...}}: the array holds one tagged
 * object per trigger, and next_autostart is delegated to DeviceTimerCodec. The getBattery,
 * getBatteryValue, getTemperatureValue and getPeriodValue extensions link both sides by reading a
 * named child object and decoding it.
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
import ru.bravania.sdk.device.domain.model.Autostart
import ru.bravania.sdk.device.domain.model.AutostartByAlarms
import ru.bravania.sdk.device.domain.model.AutostartByBattery
import ru.bravania.sdk.device.domain.model.AutostartByPeriod
import ru.bravania.sdk.device.domain.model.AutostartByTemperature
import ru.bravania.sdk.device.domain.model.Autostarts
import ru.bravania.sdk.device.domain.model.AutostartsDefined
import ru.bravania.sdk.device.domain.model.AutostartsEmpty
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.Period
import ru.bravania.sdk.device.domain.model.PeriodEmpty
import ru.bravania.sdk.device.domain.model.PeriodImpl
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import com.google.gson.JsonArray

object AutostartsCodec : JsonSerializer<Autostarts>, JsonDeserializer<Autostarts> {

	@Throws(JsonParseException::class)
	override fun serialize(src: Autostarts?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
		// A null source is rejected with JsonParseException, so the when below can match
		// exhaustively on the sealed Autostarts type.
		src ?: throw JsonParseException("[AutostartsCodec.serialize] src must not be null")

		return when (src) {
			is AutostartsEmpty -> JsonObject().apply {
				addProperty("kind", "empty")
			}
			is AutostartsDefined -> JsonObject().apply {
				addProperty("kind", "defined")
				// Resolves to the file-level List<Autostart> overload, not this three-argument
				// override, so each trigger becomes one tagged array element, in list order.
				add("autostarts", serialize(src.autostarts))
				// The runtime class of nextAutostart is passed as the source type, and the shape
				// of the Timer JSON is defined entirely by DeviceTimerCodec.
				add("next_autostart", DeviceTimerCodec.serialize(src.nextAutostart, src.nextAutostart.javaClass, context))
			}
		}
	}

	@Throws(JsonParseException::class)
	override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Autostarts {
		// Only a Kotlin null reaches the JsonParseException; a JsonNull or any other non-object
		// element throws IllegalStateException from asJsonObject.
		val jsonObject = json?.asJsonObject ?: throw JsonParseException("[AutostartsCodec.deserialize] json must not be null")

		// Unknown top-level kinds throw IllegalStateException rather than JsonParseException, so
		// callers catching only the latter will see it propagate.
		return when (val kind = jsonObject.getString("kind")) {
			"empty" -> AutostartsEmpty
			"defined" -> AutostartsDefined(
				autostarts = jsonObject
					.getAsJsonArray("autostarts")
					.let { jsonArray ->
						// Each array element is decoded by its fields according to the expected element class
						check(Autostart::class == Autostart::class) { "[deserialize] unexpected JsonArray class: ${Autostart::class}" }
						// Elements are mapped in array order, so the decoded list matches the
						// order serialize(list) wrote; an empty array yields an empty list, and
						// each element must be a JSON object.
						jsonArray.map { element ->
							val elementJsonObject = element.asJsonObject
							when (Autostart::class) {
								Battery::class ->
									when (val elementKind = elementJsonObject.getString("kind")) {
										"empty" -> BatteryEmpty
										"impl" -> BatteryImpl(
											value = elementJsonObject.getBatteryValue()
										)
										else -> throw IllegalStateException("[deserialize] unexpected Battery kind: $elementKind")
									}
								BatteryValue::class ->
									when (val elementKind = elementJsonObject.getString("kind")) {
										"percent" -> BatteryValuePercent(
											value = elementJsonObject.getInt("value")
										)
										"volt" -> BatteryValueVolt(
											value = elementJsonObject.getFloat("value")
										)
										else -> throw IllegalStateException("[deserialize] unexpected BatteryValue kind: $elementKind")
									}
								Temperature::class ->
									when (val elementKind = elementJsonObject.getString("kind")) {
										"empty" -> TemperatureEmpty
										"impl" -> TemperatureImpl(
											value = elementJsonObject.getInt("value")
										)
										else -> throw IllegalStateException("[deserialize] unexpected Temperature kind: $elementKind")
									}
								Period::class ->
									when (val elementKind = elementJsonObject.getString("kind")) {
										"empty" -> PeriodEmpty
										"impl" -> PeriodImpl(
											value = elementJsonObject.getInt("value")
										)
										else -> throw IllegalStateException("[deserialize] unexpected Period kind: $elementKind")
									}
								// Example:
								// {"kind":"by_battery","battery":{"kind":"impl","value":{"kind":"percent","value":20}}}
								// decodes through getBattery and getBatteryValue to
								// AutostartByBattery(BatteryImpl(BatteryValuePercent(20))). A
								// by_alarms element reads an optional Long "timestamp", and a null
								// from getLongOrNull gives TimestampEmpty.
								Autostart::class -> when (val elementKind = elementJsonObject.getString("kind")) {
									"by_battery" -> AutostartByBattery(
										threshold = elementJsonObject.getBattery()
									)
									"by_temperature" -> AutostartByTemperature(
										temperature = elementJsonObject.getTemperatureValue()
									)
									"by_alarms" -> AutostartByAlarms(
										next = elementJsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty
									)
									"by_period" -> AutostartByPeriod(
										period = elementJsonObject.getPeriodValue()
									)
									else -> throw IllegalStateException("[deserialize] unexpected Autostart kind: $elementKind")
								}
								else -> throw IllegalStateException("[deserialize] unexpected JsonObject class: ${Autostart::class}")
							} as Autostart
						}
					},
				nextAutostart = jsonObject
					.getAsJsonObject("next_autostart")
					.let { DeviceTimerCodec.deserialize(it, Timer::class.java, context) }
			)
			else -> throw IllegalStateException("[AutostartsCodec.deserialize] unexpected kind: $kind")
		}
	}

}

/**
 * These are the key and tag strings for the file-level helpers. The Autostarts object spells the
 * same values as literals, so renaming a key or tag here without changing those literals makes
 * encoding and decoding disagree.
 */
private const val AUTOSTARTS = "autostarts"
private const val AUTOSTARTS_DEFINED = "defined"
private const val AUTOSTARTS_EMPTY = "empty"

private const val AUTOSTART_BY_BATTERY = "by_battery"
private const val AUTOSTART_BY_TEMPERATURE = "by_temperature"
private const val AUTOSTART_BY_ALARMS = "by_alarms"
private const val AUTOSTART_BY_PERIOD = "by_period"

private const val NEXT_AUTOSTART = "next_autostart"

private const val TIMESTAMP = "timestamp"

/**
 * The empty and impl tags are shared by Temperature, Battery and Period, so a tag alone does not
 * identify the model; the reified type given to deserialize decides which one is built.
 */
private const val TEMPERATURE_EMPTY = "empty"
private const val TEMPERATURE_IMPL = "impl"

private const val BATTERY = "battery"
private const val BATTERY_EMPTY = "empty"
private const val BATTERY_IMPL = "impl"

private const val PERIOD = "period"
private const val PERIOD_EMPTY = "empty"
private const val PERIOD_IMPL = "impl"

private const val TEMPERATURE = "temperature"
/**
 * BATTERY_VALUE and VALUE are both "value". Inside a BatteryImpl object the key holds a nested
 * tagged BatteryValue, while in percent, volt, temperature and period objects it holds a plain
 * number.
 */
private const val BATTERY_VALUE = "value"
private const val BATTERY_VALUE_VOLT = "volt"
private const val BATTERY_VALUE_PERCENT = "percent"

private const val KIND = "kind"
private const val VALUE = "value"


/**
 * Preserves list order; an empty list serializes to an empty array.
 */
private fun serialize(list: List<Autostart>): JsonArray = JsonArray().apply {
    list
        .map(::serialize)
        .forEach { add(it) }
}

private fun serialize(temperature: Temperature): JsonObject {
    return when (temperature) {
        is TemperatureEmpty -> JsonObject().apply {
            addProperty(KIND, TEMPERATURE_EMPTY)
        }
        is TemperatureImpl -> JsonObject().apply {
            addProperty(KIND, TEMPERATURE_IMPL)
            addProperty(VALUE, temperature.value)
        }
    }
}

private fun serialize(period: Period): JsonObject {
    return when (period) {
        is PeriodEmpty -> JsonObject().apply {
            addProperty(KIND, PERIOD_EMPTY)
        }
        is PeriodImpl -> JsonObject().apply {
            addProperty(KIND, PERIOD_IMPL)
            addProperty(VALUE, period.value)
        }
    }
}

/**
 * A BatteryImpl nests its BatteryValue as a tagged object under "value", giving two levels such as
 * {"kind":"impl","value":{"kind":"volt","value":12.5}}.
 */
private fun serialize(battery: Battery): JsonObject {
    return when (battery) {
        is BatteryEmpty -> JsonObject().apply {
            addProperty(KIND, BATTERY_EMPTY)
        }
        is BatteryImpl -> JsonObject().apply {
            addProperty(KIND, BATTERY_IMPL)
            add(VALUE, serialize(battery.value))
        }
    }
}

/**
 * Decoding reads percent back with getInt and volt with getFloat, so the tag decides the numeric
 * type of "value".
 */
private fun serialize(batteryValue: BatteryValue): JsonObject {
    return when (batteryValue) {
        is BatteryValuePercent -> JsonObject().apply {
            addProperty(KIND, BATTERY_VALUE_PERCENT)
            addProperty(VALUE, batteryValue.value)
        }
        is BatteryValueVolt -> JsonObject().apply {
            addProperty(KIND, BATTERY_VALUE_VOLT)
            addProperty(VALUE, batteryValue.value)
        }
    }
}

/**
 * Each variant is matched without an else, so adding an Autostart subtype fails compilation here
 * until it is given a tag.
 */
private fun serialize(autostart: Autostart): JsonObject {
    return when (autostart) {
        is AutostartByAlarms -> JsonObject().apply {
            addProperty(KIND, AUTOSTART_BY_ALARMS)
            // Only a TimestampImpl contributes its date.time. For any other Timestamp the Long is
            // null and Gson's addProperty stores JsonNull under "timestamp", which decoding maps
            // to TimestampEmpty when getLongOrNull returns null.
            addProperty(TIMESTAMP, (autostart.next as? TimestampImpl)?.date?.time)
        }
        is AutostartByBattery -> JsonObject().apply {
            addProperty(KIND, AUTOSTART_BY_BATTERY)
            add(BATTERY, serialize(autostart.threshold))
        }
        is AutostartByTemperature -> JsonObject().apply {
            addProperty(KIND, AUTOSTART_BY_TEMPERATURE)
            add(TEMPERATURE, serialize(autostart.temperature))
        }
        is AutostartByPeriod -> JsonObject().apply {
            addProperty(KIND, AUTOSTART_BY_PERIOD)
            add(PERIOD, serialize(autostart.period))
        }
    }
}

/**
 * Builds an ArrayList pre-sized to the array length and decodes each element as an Autostart. Any
 * other T fails with IllegalStateException from error, and the unchecked cast to MutableList<T>
 * holds only because T is Autostart at that point.
 */
private inline fun <reified T : Any> deserialize(json: JsonArray): List<T> {
    // Only lists of Autostart are supported
    return when (val clazz = T::class) {
        Autostart::class -> ArrayList<Autostart>(json.size()).apply {
            json.forEach { element -> add(deserialize<Autostart>(element.asJsonObject)) }
        }
        else -> error("[deserialize] unexpected JsonArray class: $clazz")
    } as MutableList<T>
}

/**
 * The when selects on T::class, so the caller's expected type picks the tag table; in the
 * extensions below it is inferred from their declared return type. An unknown kind or unsupported
 * T throws IllegalStateException, and the result is cast unchecked to T.
 */
private inline fun <reified T : Any> deserialize(json: JsonObject): T {
    // The decoded model is chosen by the reified target type
    return when (val clazz = T::class) {
        Temperature::class -> when (json.getString(KIND)) {
            TEMPERATURE_EMPTY -> TemperatureEmpty
            TEMPERATURE_IMPL -> TemperatureImpl(
                value = json.getInt(VALUE)
            )
            else -> error("[deserialize] unexpected Temperature kind: ${json.getString(KIND)}")
        }
        Battery::class -> when (json.getString(KIND)) {
            BATTERY_EMPTY -> BatteryEmpty
            BATTERY_IMPL -> BatteryImpl(
                value = json.getBatteryValue()
            )
            else -> error("[deserialize] unexpected Battery kind: ${json.getString(KIND)}")
        }
        BatteryValue::class -> when (json.getString(KIND)) {
            BATTERY_VALUE_PERCENT -> BatteryValuePercent(
                value = json.getInt(VALUE)
            )
            BATTERY_VALUE_VOLT -> BatteryValueVolt(
                value = json.getFloat(VALUE)
            )
            else -> error("[deserialize] unexpected BatteryValue kind: ${json.getString(KIND)}")
        }
        Period::class -> when (json.getString(KIND)) {
            PERIOD_EMPTY -> PeriodEmpty
            PERIOD_IMPL -> PeriodImpl(
                value = json.getInt(VALUE)
            )
            else -> error("[deserialize] unexpected Period kind: ${json.getString(KIND)}")
        }
        Autostart::class -> when (json.getString(KIND)) {
            AUTOSTART_BY_ALARMS -> AutostartByAlarms(
                next = json.getLongOrNull(TIMESTAMP)?.let { TimestampImpl(it) } ?: TimestampEmpty
            )
            AUTOSTART_BY_BATTERY -> AutostartByBattery(
                threshold = json.getBattery()
            )
            AUTOSTART_BY_TEMPERATURE -> AutostartByTemperature(
                temperature = json.getTemperatureValue()
            )
            AUTOSTART_BY_PERIOD -> AutostartByPeriod(
                period = json.getPeriodValue()
            )
            else -> error("[deserialize] unexpected Autostart kind: ${json.getString(KIND)}")
        }
        else -> error("[deserialize] unexpected JsonObject class: $clazz")
    } as T
}

/**
 * Reads the child object stored under "battery" and decodes it with the Battery tag table; the key
 * must hold a JSON object.
 */
internal fun JsonObject.getBattery(): Battery =
    deserialize(getAsJsonObject(BATTERY))

/**
 * Reads the "value" key, so it must be called on a BatteryImpl object, where that key holds the
 * nested percent or volt object.
 */
internal fun JsonObject.getBatteryValue(): BatteryValue =
    deserialize(getAsJsonObject(BATTERY_VALUE))


/**
 * Same pattern for the "temperature" and "period" children of the matching autostart objects.
 */
internal fun JsonObject.getTemperatureValue(): Temperature =
    deserialize(getAsJsonObject(TEMPERATURE))

internal fun JsonObject.getPeriodValue(): Period =
    deserialize(getAsJsonObject(PERIOD))
