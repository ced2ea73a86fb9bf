/*
 * Extension helpers that read typed members from a Gson JsonObject and convert prefixed boolean
 * members to and from a map. The plain getters fail on an absent member, while the OrNull and
 * OrDefault variants return null or the default only when the member is absent.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonObject

fun JsonObject.getInt(memberName: String) = getAsJsonPrimitive(memberName).asInt

fun JsonObject.getLong(memberName: String) = getAsJsonPrimitive(memberName).asLong

fun JsonObject.getFloat(memberName: String) = getAsJsonPrimitive(memberName).asFloat

fun JsonObject.getDouble(memberName: String) = getAsJsonPrimitive(memberName).asDouble

fun JsonObject.getBoolean(memberName: String) = getAsJsonPrimitive(memberName).asBoolean

fun JsonObject.getBooleanOrDefault(memberName: String, defaultValue: Boolean) = this.getAsJsonPrimitive(memberName)?.asBoolean
        ?: defaultValue

fun JsonObject.getString(memberName: String) = getAsJsonPrimitive(memberName).asString

fun JsonObject.getHashMap(prefix: String) = findJsonPrimitives(prefix)

fun JsonObject.getIntOrNull(memberName: String) = get(memberName)?.asInt

fun JsonObject.getLongOrNull(memberName: String) = get(memberName)?.asLong

fun JsonObject.getStringOrNull(memberName: String) = get(memberName)?.asString

/**
 * Empty or whitespace-only strings become null, as does an absent member.
 */
fun JsonObject.getStringOrNullIfBlank(memberName: String) = getStringOrNull(memberName).let { if (it.isNullOrBlank()) null else it }

// Collects boolean members whose names start with the prefix, keyed by the name without the prefix.
fun JsonObject.findJsonPrimitives(prefix: String) = hashMapOf<String, Boolean>().apply {
    this@findJsonPrimitives.keySet().forEach {
        if (it.startsWith(prefix)) {
            // With prefix "opt_", the key "opt_light" is stored as "light"; getBoolean resolves
            // against the JsonObject, not the map.
            this[it.substring(prefix.length)] = getBoolean(it)
        }
    }
}

/**
 * Inverse of findJsonPrimitives: with prefix "opt_", {"light": true} is written as "opt_light":
 * true, replacing any member already under that name.
 */
fun JsonObject.addProperty(prefix: String, values: Map<String, Boolean>) {
    values.forEach {
        val key = prefix + it.key
        val value = it.value
        addProperty(key, value)
    }
}
