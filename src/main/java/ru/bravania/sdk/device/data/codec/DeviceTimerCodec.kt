/*
 * Converts a device Timer to and from a JSON object tagged by a "kind" string: pending, impl or
 * empty. Only the impl variant carries data, a "seconds" number written from TimerImpl.seconds and
 * read back with getInt. Unlike the status codec, an unknown kind on read throws
 * JsonParseException instead of IllegalStateException.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending

private const val KIND = "kind"

private const val PENDING = "pending"
private const val IMPL = "impl"
private const val EMPTY = "empty"

private const val SECONDS = "seconds"

internal object DeviceTimerCodec : JsonSerializer<Timer>, JsonDeserializer<Timer> {

    override fun serialize(
        src: Timer?,
        typeOfSrc: java.lang.reflect.Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if (src == null) {
            throw JsonParseException("[DeviceTimerCodec.serialize] src must not be null")
        }

        val result = JsonObject()
        when (src) {
            is TimerPending -> {
                result.addProperty(KIND, PENDING)
            }

            is TimerImpl -> {
                result.addProperty(KIND, IMPL)

                // For example, TimerImpl(seconds = 90) becomes {"kind":"impl","seconds":90}.
                result.addProperty(SECONDS, src.seconds)
            }

            is TimerEmpty -> {
                result.addProperty(KIND, EMPTY)
            }
        }

        return result
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: java.lang.reflect.Type?,
        context: JsonDeserializationContext?
    ): Timer {
        if (json == null) {
            throw JsonParseException("[DeviceTimerCodec.deserialize] json must not be null")
        }

        val jsonObject = json.asJsonObject
            ?: throw JsonParseException("[DeviceTimerCodec.deserialize] json must not be null")

        // Pending and empty map back to shared instances, so reading them creates no new objects.
        val kind = jsonObject.getString(KIND)
        return when (kind) {
            PENDING -> {
                TimerPending
            }

            IMPL -> {
                // seconds is read only for the impl kind; the other kinds ignore it if it is
                // present.
                val seconds = jsonObject.getInt(SECONDS)

                TimerImpl(
                    seconds = seconds
                )
            }

            EMPTY -> {
                TimerEmpty
            }
            else -> {
                throw JsonParseException("[DeviceTimerCodec.deserialize] unexpected Timer kind: $kind")
            }
        }
    }
}
