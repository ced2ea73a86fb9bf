/*
 * Maps an issue JSON object to an Issue. Id, key and self sit at the top level, while every other
 * value is read from the nested fields object. Nested users, attachments and comments are handed
 * to the Gson context, which reaches the sibling adapters once SlidGsonBuilder has registered
 * them. Any failure is logged and rethrown as JsonParseException.
 */
package ru.bravania.lib.slid.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import kotlin.reflect.KClass

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.feedback.Attachment
import ru.bravania.lib.slid.model.feedback.Comment
import ru.bravania.lib.slid.model.feedback.Issue
import ru.bravania.lib.slid.model.feedback.User
import ru.bravania.lib.std.strings.decodeEmojis

internal class IssueAdapter : JsonDeserializer<Issue> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Issue =
        try {
            if (json !is JsonObject) throw JsonParseException("[deserialize] cannot parse: $json")
            Issue(
                id = json[KEY_ID].asString,
                key = json[KEY_KEY].asString,
                self = json[KEY_SELF].asString,
                summary = json.fields?.get(KEY_SUMMARY)?.asString?.decodeEmojis(),
                description = json.fields?.get(KEY_DESCRIPTION)?.asString?.decodeEmojis(),
                reporter = json.fields?.get(KEY_REPORTER)?.deserialize(context, User::class),
                created = json.fields?.get(KEY_CREATED)?.asString?.let { DATE_FORMAT.parse(it) },
                updated = json.fields?.get(KEY_UPDATED)?.asString?.let { DATE_FORMAT.parse(it) },
                attachments = json.fields?.getAsJsonArray(KEY_ATTACHMENT)?.map { it.deserialize(context, Attachment::class) },
                comments = json.fields?.getAsJsonObject(KEY_COMMENT)?.getAsJsonArray(KEY_COMMENTS)?.map { it.deserialize(context, Comment::class) }
            )
        } catch (t: Throwable) {
            SLog.e(TAG, "[deserialize] failed: %s", t)
            if (t is JsonParseException) throw t else throw JsonParseException(t)
        }

    private val JsonObject.fields: JsonObject? get() = get(FIELDS)?.asJsonObject
    private fun <T : Any> JsonElement.deserialize(context: JsonDeserializationContext, klass: KClass<T>): T =
        context.deserialize(this, klass.java)
}
