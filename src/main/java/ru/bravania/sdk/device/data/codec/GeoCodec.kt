/*
 * Converts Geo values to and from Gson JSON objects tagged by a kind string. serialize writes kind
 * plus each GeoImpl field by name, and deserialize reads back the same names. Renaming a property
 * on one side therefore breaks reading JSON written by the other.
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
import ru.bravania.sdk.device.domain.model.Direction
import ru.bravania.sdk.device.domain.model.Geo
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.GeoImpl
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl

/**
 * Gson adapter for Geo: {"kind": "empty"} or {"kind": "impl", ...} with the fix's fields.
 */
object GeoCodec : JsonSerializer<Geo>, JsonDeserializer<Geo> {

    override fun serialize(src: Geo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        when (src) {
            // A null Geo is rejected with JsonParseException, not written as JSON null.
            null -> throw JsonParseException("[GeoCodec.serialize] src must not be null")
            is GeoEmpty -> JsonObject().apply { addProperty("kind", "empty") }
            is GeoImpl -> JsonObject().apply {
                addProperty("kind", "impl")
                // Only a TimestampImpl yields milliseconds; any other timestamp gives null, which
                // addProperty stores as JSON null.
                addProperty("timestamp", (src.timestamp as? TimestampImpl)?.date?.time)
                addProperty("latitude", src.latitude)
                addProperty("longitude", src.longitude)
                // Direction is stored as its integer degrees and rebuilt with Direction(int) when
                // read.
                addProperty("direction", src.direction.degrees)
                addProperty("speed", src.speed)
                addProperty("satelliteCount", src.satelliteCount)
                addProperty("radius", src.radius)
                addProperty("isMoving", src.isMoving)
            }
        }

    /**
     * When getLongOrNull gives null for timestamp, the elvis turns it into TimestampEmpty.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Geo {
        // asJsonObject throws IllegalStateException when the element is not a JSON object.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("[GeoCodec.deserialize] json must not be null")
        // Any kind other than empty or impl ends in JsonParseException.
        return when (val kind = jsonObject.getString("kind")) {
            "empty" -> GeoEmpty
            "impl" -> GeoImpl(
                timestamp = jsonObject.getLongOrNull("timestamp")?.let(::TimestampImpl) ?: TimestampEmpty,
                latitude = jsonObject.getDouble("latitude"),
                longitude = jsonObject.getDouble("longitude"),
                direction = Direction(jsonObject.getInt("direction")),
                speed = jsonObject.getInt("speed"),
                satelliteCount = jsonObject.getInt("satelliteCount"),
                radius = jsonObject.getInt("radius"),
                isMoving = jsonObject.getBoolean("isMoving")
            )
            else -> throw JsonParseException("[GeoCodec.deserialize] unexpected kind: $kind")
        }
    }
}
