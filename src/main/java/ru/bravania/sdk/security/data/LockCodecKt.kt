/*
 * Holds the JSON field names and type strings shared by LockCodec, maps each Lock subtype to its
 * type string, and provides lookups that turn a missing member into a JsonParseException.
 */
@file:JvmName("LockCodecKt")

package ru.bravania.sdk.security.data

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin

internal const val HASH = "hash"
internal const val TYPE = "type"
internal const val USE_FINGERPRINT = "use_fingerprint"
internal const val TYPE_DISABLED = "disabled"
internal const val TYPE_ENABLED_PIN = "enabled_pin"
internal const val TYPE_ENABLED_PATTERN = "enabled_pattern"
internal const val TYPE_ENABLED_PASSWORD = "enabled_password"

/**
 * A disabled lock maps to TYPE_DISABLED and each of the three enabled kinds to its own
 * TYPE_ENABLED_ constant; any other Lock throws JsonParseException.
 */
internal val Lock.type: String
    get() = when (this) {
        is LockDisabled -> TYPE_DISABLED
        is LockEnabled -> when (this) {
            is LockPin -> TYPE_ENABLED_PIN
            is LockPattern -> TYPE_ENABLED_PATTERN
            is LockPassword -> TYPE_ENABLED_PASSWORD
        }
        else -> jsonError("unexpected state: $this")
    }

/**
 * Returns Nothing, so callers can use it on the right of ?: or as a when branch.
 */
internal fun jsonError(message: Any): Nothing = throw JsonParseException(message.toString())

/**
 * Example: for an object without use_fingerprint, the message names that member and includes the
 * whole object.
 */
internal fun JsonObject.getBoolean(memberName: String): Boolean {
    return get(memberName)?.asBoolean ?: jsonError(
        "No $memberName provided for in json: $this"
    )
}

internal fun JsonObject.getString(memberName: String): String {
    return get(memberName)?.asString ?: jsonError(
        "No $memberName provided for in json: $this"
    )
}
