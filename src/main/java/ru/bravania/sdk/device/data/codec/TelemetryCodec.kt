package ru.bravania.sdk.device.data.codec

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

/**
 * Gson codec for Telemetry. Serialization turns a Telemetry value into a JSON object,
 * tagging it as empty or filled and writing each reading and timestamp as a named property.
 */
object TelemetryCodec : JsonSerializer<Telemetry>, JsonDeserializer<Telemetry> {

    override fun serialize(src: Telemetry?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null value is rejected with an exception instead of being written as JSON null, so
        // callers must not pass null.
        if (src == null) throw JsonParseException("[TelemetryCodec.serialize] src must not be null")

        // With no else branch, this expression compiles only while TelemetryEmpty and
        // TelemetryImpl cover every Telemetry, so a new variant needs its own branch here.
        return when (src) {
            is TelemetryEmpty -> JsonObject().apply {
                // An empty value carries only the "kind" tag and no readings.
                addProperty("kind", "empty")
            }
            is TelemetryImpl -> JsonObject().apply {
                addProperty("kind", "impl")
                add("cabin", serialize(src.cabin))
                add("engine", serialize(src.engine))
                add("heaterAir", serialize(src.heaterAir))
                add("heaterLiquid", serialize(src.heaterLiquid))
                add("battery", serialize(src.battery))
                add("balance", serializeBalance(src.balance))
                add("fuel", serializeFuel(src.fuel))
                add("mainBattery", serialize(src.mainBattery))
                // JSON keys are the stored format and differ from property names here and for
                // "distToEmpty", so renaming either property must not change the key.
                add("motorhours", serialize(src.motorHours))
                // Only concrete timestamps carry a date; anything else is written as null
                addProperty(
                    "motorHoursResetTimestamp",
                    (src.motorHoursResetTimestamp as? TimestampImpl)?.date?.time,
                )
                add("mileage", serialize(src.mileage))
                add("distToEmpty", serialize(src.distanceToEmpty))
                add("gps", serialize(src.gps))
                add("gsm", serialize(src.gsm))
                addProperty(
                    "timestamp",
                    (src.timestamp as? TimestampImpl)?.date?.time,
                )
            }
        }
    }

}
