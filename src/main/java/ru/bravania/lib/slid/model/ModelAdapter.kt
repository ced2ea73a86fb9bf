/*
 * Holds the JSON key names, date format and log tag shared by the adapters in this package, plus
 * the adapter that builds a User. Each adapter checks for a JsonObject, reads its keys, logs any
 * failure under TAG and rethrows it as JsonParseException, so Gson callers only ever see that one
 * exception type.
 */
package ru.bravania.lib.slid.model

import android.annotation.SuppressLint
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.feedback.User

// Json keys
internal const val KEY_SELF = "self"
internal const val KEY_ID = "id"
internal const val KEY_KEY = "key"
internal const val KEY_SUMMARY = "summary"
internal const val KEY_DESCRIPTION = "description"
internal const val KEY_REPORTER = "reporter"
internal const val KEY_AUTHOR = "author"
internal const val KEY_CREATED = "created"
internal const val KEY_UPDATED = "updated"
internal const val KEY_COMMENT = "comment"
internal const val KEY_COMMENTS = "comments"
internal const val KEY_BODY = "body"
internal const val KEY_ATTACHMENT = "attachment"
internal const val KEY_CONTENT = "content"
internal const val KEY_THUMBNAIL = "thumbnail"
internal const val KEY_MIME_TYPE = "mimeType"
internal const val KEY_SIZE = "size"


/**
 * Name of the nested object that holds most issue values, read through IssueAdapter's fields
 * extension.
 */
internal const val FIELDS = "fields"
private const val DISPLAY_NAME = "displayName"
private const val NAME = "name"
private const val CREATED = "created"
private const val UPDATED = "updated"
private const val TOTAL = "total"
private const val START_AT = "startAt"
private const val MAX_RESULTS = "maxResults"

/**
 * The locale is fixed, so parsing does not depend on the device locale. Each use gets a new
 * formatter, as SimpleDateFormat is not safe to share between threads.
 */
@get:SuppressLint("ConstantLocale")
internal val DATE_FORMAT: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)

/**
 * Log tag shared by every adapter in this package, so all their parse failures appear under one
 * name.
 */
internal const val TAG = "ModelAdapter"

/**
 * Builds a feedback User from a JSON object; both keys are optional.
 */
internal class UserAdapter : JsonDeserializer<User> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): User =
        try {
            // A non-object, such as a bare string or array, is rejected before any key lookup. An
            // explicit JSON null under either key makes asString throw, and the catch wraps that.
            if (json !is JsonObject) throw JsonParseException("[deserialize] cannot parse: $json")
            User(
                displayName = json[DISPLAY_NAME]?.asString,
                name = json[NAME]?.asString
            )
        } catch (t: Throwable) {
            SLog.e(TAG, "[deserialize] failed: %s", t)
            // JsonParseException passes through unchanged so it is not wrapped twice, and any
            // other throwable becomes its cause.
            if (t is JsonParseException) throw t else throw JsonParseException(t)
        }
}
