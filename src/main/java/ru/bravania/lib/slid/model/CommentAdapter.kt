/*
 * Builds a Comment from a JSON object, passing the author through the Gson context and running the
 * body through decodeEmojis. Every error is logged under TAG and surfaces to Gson as
 * JsonParseException.
 */
package ru.bravania.lib.slid.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.feedback.Comment
import ru.bravania.lib.slid.model.feedback.User
import ru.bravania.lib.std.strings.decodeEmojis

internal class CommentAdapter : JsonDeserializer<Comment> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Comment =
        try {
            if (json !is JsonObject) throw JsonParseException("[deserialize] cannot parse: $json")
            Comment(
                author = json[KEY_AUTHOR]?.let { context.deserialize<User>(it, User::class.java) },
                body = json[KEY_BODY]?.asString?.decodeEmojis(),
                created = json[KEY_CREATED]?.asString?.let { DATE_FORMAT.parse(it) },
                updated = json[KEY_UPDATED]?.asString?.let { DATE_FORMAT.parse(it) }
            )
        } catch (t: Throwable) {
            SLog.e(TAG, "[deserialize] failed: %s", t)
            if (t is JsonParseException) throw t else throw JsonParseException(t)
        }
}
