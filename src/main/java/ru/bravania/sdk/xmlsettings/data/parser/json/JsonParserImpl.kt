/*
 * Parses a JSON stream into a JsonStructure with Gson, using three custom adapters for block
 * lists, field lists and value types. Any failure is logged and returned as null rather than
 * thrown.
 */
package ru.bravania.sdk.xmlsettings.data.parser.json

import com.google.gson.GsonBuilder

import java.io.InputStream
import java.io.InputStreamReader

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.json.JsonStructure

class JsonParserImpl : JsonParser {

    override fun parse(`in`: InputStream): JsonStructure? {
        return try {
            // A new Gson instance is built on every call.
            val gson = GsonBuilder()
                    .registerTypeAdapter(BlocksDeserializer.TYPE, BlocksDeserializer())
                    .registerTypeAdapter(FieldsDeserializer.TYPE, FieldsDeserializer())
                    .registerTypeAdapter(TypeDeserializer.TYPE, TypeDeserializer())
                    .create()
            // The reader uses the platform default charset, and the stream is not closed here.
            gson.fromJson(InputStreamReader(`in`), JsonStructure::class.java)
        } catch (t: Throwable) {
            SLog.e("JsonParser", t, "[parse] failed: %s", t)
            null
        }

    }
}
