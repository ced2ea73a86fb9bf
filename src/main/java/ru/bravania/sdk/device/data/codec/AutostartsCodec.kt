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

/**
 * Gson adapter for Autostarts. The "kind" strings written here must match the ones read in
 * deserialize.
 */
object AutostartsCodec : JsonSerializer<Autostarts>, JsonDeserializer<Autostarts> {

	@Throws(JsonParseException::class)
	override fun serialize(src: Autostarts?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
		// A null value throws instead of being written as JSON null.
		src ?: throw JsonParseException("[AutostartsCodec.serialize] src must not be null")

		return when (src) {
			is AutostartsEmpty -> JsonObject().apply {
				addProperty("kind", "empty")
			}
			is AutostartsDefined -> JsonObject().apply {
				addProperty("kind", "defined")
				// The list is written under "autostarts" and read back element by element in
				// deserialize.
				add("autostarts", serialize(src.autostarts))
				// The runtime class of nextAutostart is passed as the type, and deserialize reads
				// it back as Timer.
				add("next_autostart", DeviceTimerCodec.serialize(src.nextAutostart, src.nextAutostart.javaClass, context))
			}
		}
	}

	@Throws(JsonParseException::class)
	override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Autostarts {
		// Null input throws JsonParseException. Input that is not an object fails in asJsonObject
		// before any field is read.
		val jsonObject = json?.asJsonObject ?: throw JsonParseException("[AutostartsCodec.deserialize] json must not be null")

		// An unknown kind throws IllegalStateException, not JsonParseException, so callers that
		// catch only the Gson type will not catch it.
		return when (val kind = jsonObject.getString("kind")) {
			"empty" -> AutostartsEmpty
			"defined" -> AutostartsDefined(
				autostarts = jsonObject
					.getAsJsonArray("autostarts")
					.let { jsonArray ->
						// Each array element is decoded by its fields according to the expected element class
						check(Autostart::class == Autostart::class) { "[deserialize] unexpected JsonArray class: ${Autostart::class}" }
						// Decoded elements keep their array order. An element that is not a JSON
						// object fails the whole list.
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
								// Each element carries its own "kind" field. Any value other than
								// the four listed throws and stops decoding.
								Autostart::class -> when (val elementKind = elementJsonObject.getString("kind")) {
									"by_battery" -> AutostartByBattery(
										battery = elementJsonObject.getBattery()
									)
									"by_temperature" -> AutostartByTemperature(
										temperatureValue = elementJsonObject.getTemperatureValue()
									)
									"by_alarms" -> AutostartByAlarms(
										timestamp = elementJsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty
									)
									"by_period" -> AutostartByPeriod(
										periodValue = elementJsonObject.getPeriodValue()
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
