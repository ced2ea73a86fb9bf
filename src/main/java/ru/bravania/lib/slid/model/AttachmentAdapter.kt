/*
 * Gson deserializer that builds an Attachment from a JSON object. The author goes back through the
 * Gson context, which reaches UserAdapter when both are registered as in SlidGsonBuilder. The
 * other values are read as strings, and any failure is logged and rethrown as JsonParseException.
 */
package ru.bravania.lib.slid.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.feedback.Attachment
import ru.bravania.lib.slid.model.feedback.User

internal class AttachmentAdapter : JsonDeserializer<Attachment> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Attachment =
        try {
            if (json !is JsonObject) throw JsonParseException("[deserialize] cannot parse: $json")
            // Only size is required: if it is missing, !! throws and the catch wraps that in
            // JsonParseException, while a missing string key just gives null.
            Attachment(
                author = json[KEY_AUTHOR]?.let { context.deserialize<User>(it, User::class.java) },
                content = json[KEY_CONTENT]?.asString,
                thumbnail = json[KEY_THUMBNAIL]?.asString,
                mimeType = json[KEY_MIME_TYPE]?.asString,
                size = json[KEY_SIZE]!!.asInt
            )
        } catch (t: Throwable) {
            SLog.e(TAG, "[deserialize] failed: %s", t)
            if (t is JsonParseException) throw t else throw JsonParseException(t)
        }
}
