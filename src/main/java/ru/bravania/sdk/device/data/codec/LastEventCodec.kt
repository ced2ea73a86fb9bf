/*
 * Converts LastEvent values to and from Gson JSON objects tagged by kind. Impl objects carry the
 * integer type and the timestamp in milliseconds, and deserialize reads back the same names.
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
import ru.bravania.sdk.device.domain.model.LastEvent
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.LastEventImpl
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl

/**
 * Gson adapter for LastEvent: {"kind": "empty"} or {"kind": "impl", "type": .., "timestamp": ..}.
 */
object LastEventCodec : JsonSerializer<LastEvent>, JsonDeserializer<LastEvent> {

    override fun serialize(src: LastEvent?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        when (src) {
            // A null event is rejected with JsonParseException, not written as JSON null.
            null -> throw JsonParseException("[LastEventCodec.serialize] src must not be null")
            is LastEventEmpty -> JsonObject().apply { addProperty("kind", "empty") }
            is LastEventImpl -> JsonObject().apply {
                addProperty("kind", "impl")
                addProperty("type", src.type)
                // Only a TimestampImpl yields milliseconds; any other timestamp is written as JSON
                // null.
                addProperty("timestamp", (src.timestamp as? TimestampImpl)?.date?.time)
            }
        }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LastEvent {
        // asJsonObject throws IllegalStateException when the element is not a JSON object.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("[LastEventCodec.deserialize] json must not be null")
        // Example: kind impl, type 3 and timestamp 1000 read as LastEventImpl(3,
        // TimestampImpl(1000)). An unknown kind throws JsonParseException.
        return when (val kind = jsonObject.getString("kind")) {
            "empty" -> LastEventEmpty
            "impl" -> LastEventImpl(
                jsonObject.getInt("type"),
                jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty
            )
            else -> throw JsonParseException("[LastEventCodec.deserialize] unexpected kind: $kind")
        }
    }
}
