/*
 * Gson adapter that converts the three BleConnection variants to and from JSON objects tagged by a
 * "kind" string. Unpaired and established connections write "address", and established ones also
 * write "serial". Deserialization reads those fields back under the same tags. A null input or an
 * unknown kind ends in an exception instead of a fallback value.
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
import ru.bravania.sdk.device.domain.model.BleConnection
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.BleConnectionUnpaired

object BleConnectionCodec : JsonSerializer<BleConnection>, JsonDeserializer<BleConnection> {

	@Throws(JsonParseException::class)
	override fun serialize(src: BleConnection?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
		// A null source is rejected up front, so the when below can match exhaustively on the
		// sealed BleConnection value.
		src ?: throw JsonParseException("[BleConnectionCodec.serialize] src must not be null")

		return when (src) {
			is BleConnectionNone -> JsonObject().apply {
				addProperty("kind", "ble_connection_none")
			}
			is BleConnectionEstablished -> JsonObject().apply {
				addProperty("kind", "ble_connection_established")
				addProperty("address", src.address)
				addProperty("serial", src.serial)
			}
			is BleConnectionUnpaired -> JsonObject().apply {
				addProperty("kind", "ble_connection_unpaired")
				addProperty("address", src.address)
			}
		}
	}

	@Throws(JsonParseException::class)
	override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BleConnection {
		val jsonObject = json?.asJsonObject ?: throw JsonParseException("[BleConnectionCodec.deserialize] json must not be null")

		// An unrecognized kind throws IllegalStateException, not JsonParseException. For
		// ble_connection_established, a serial that getStringOrNull returns as null becomes an
		// empty string.
		return when (val kind = jsonObject.getString("kind")) {
			"ble_connection_none" -> BleConnectionNone
			"ble_connection_unpaired" -> BleConnectionUnpaired(
				address = jsonObject.getString("address")
			)
			"ble_connection_established" -> BleConnectionEstablished(
				address = jsonObject.getString("address"),
				serial = jsonObject.getStringOrNull("serial").orEmpty()
			)
			else -> throw IllegalStateException("unexpected kind: $kind")
		}
	}

}
