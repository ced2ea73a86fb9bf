/*
 * Gson deserializer that turns a server JSON error object into a typed SlnetException, or into
 * null when the object reports no error. It reads the integer "code" and the "codestring" text and
 * maps certain codes to dedicated subclasses.
 */
package ru.bravania.lib.slnet.exception

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class SlnetExceptionAdapter : JsonDeserializer<SlnetException> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SlnetException? {
        return try {
            val jsonObject = json.asJsonObject
            // A missing code becomes CODE_NONE (-1), which maps to null below; a non-numeric code
            // throws and is handled by the catch.
            val code = if (jsonObject.has(KEY_CODE)) jsonObject[KEY_CODE].asInt else CODE_NONE
            val description = if (jsonObject.has(KEY_CODE_STRING)) jsonObject[KEY_CODE_STRING].asString else ""
            when {
                // Branch order matters: 201 lies inside 200..300 but is matched here first, so it
                // yields an exception rather than null.
                code == CODE_ALREADY_MINE -> SlnetCodeException(code, description)
                code == CODE_DEVICE_NOT_FOUND -> SlnetDeviceNotFoundException(description)
                code == CODE_DEVICE_OFFLINE -> SlnetDeviceOfflineException(description)
                code == 401 -> SlnetUnauthenticatedException(code, description)
                code == 403 -> SlnetUnauthorizedException(code, description)
                // Any other code from 200 to 300 inclusive, such as 200 or 300, means no error.
                code in 200..300 -> null
                code == CODE_NONE -> null
                else -> SlnetCodeException(code, description)
            }
        } catch (e: Throwable) {
            // A non-object element or wrong field types become a SlnetCodeException with code -1
            // that wraps the cause.
            SlnetCodeException(CODE_NONE, "[deserialize] failed: $e", e)
        }
    }
}
