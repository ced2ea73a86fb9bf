/*
 * Converts Lock values to and from Gson JSON objects keyed by a type string, using the constants
 * and helpers in LockCodecKt. Serialization always writes the type, and adds the hash and
 * fingerprint flag only for enabled locks. Deserialization reads the type first and builds the
 * matching Lock, so both directions must agree on field names and type strings.
 */
package ru.bravania.sdk.security.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin

internal class LockCodec : JsonSerializer<Lock>, JsonDeserializer<Lock> {

    override fun serialize(
        src: Lock?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null lock fails with JsonParseException instead of producing an empty object.
        src ?: throw JsonParseException("unexpected state: $this")
        val obj = JsonObject()

        obj.addProperty(TYPE, src.type)

        if (src is LockEnabled) {
            obj.addProperty(HASH, src.hash)
            obj.addProperty(USE_FINGERPRINT, src.useFingerprint)
        }

        return obj
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Lock {
        val obj = json?.asJsonObject
        // A present object without a type field is rejected here. A null json gives a null type
        // and falls to the else branch below, which also throws.
        if (obj != null && !obj.has(TYPE)) jsonError("json has no type field: $json")

        return when (val type = obj?.get(TYPE)?.asString) {
            // Enabled types need both hash and use_fingerprint; getString and getBoolean throw
            // JsonParseException if either is absent.
            TYPE_ENABLED_PIN -> {
                LockPin(
                    hash = obj.getString(HASH),
                    useFingerprint = obj.getBoolean(USE_FINGERPRINT)
                )
            }
            TYPE_ENABLED_PATTERN -> {
                LockPattern(
                    hash = obj.getString(HASH),
                    useFingerprint = obj.getBoolean(USE_FINGERPRINT)
                )

            }
            TYPE_ENABLED_PASSWORD -> {
                LockPassword(
                    hash = obj.getString(HASH),
                    useFingerprint = obj.getBoolean(USE_FINGERPRINT)
                )
            }
            TYPE_DISABLED -> LockDisabled
            else -> jsonError("unexpected type: $type")
        } ?: jsonError("lock is null: $json")
    }
}
