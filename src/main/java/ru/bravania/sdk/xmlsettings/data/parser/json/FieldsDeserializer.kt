/*
 * Does for fields what the block list reader does for blocks: each element of the form {"field":
 * {...}} is unwrapped, and the inner object is deserialized as Field, keeping input order.
 */
package ru.bravania.sdk.xmlsettings.data.parser.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

import ru.bravania.sdk.xmlsettings.data.model.json.Field

class FieldsDeserializer : JsonDeserializer<List<Field>> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Field> {
        // Input that is not an array throws here, so a single field object cannot stand in for a
        // list.
        val arr = json.asJsonArray
        val fields = ArrayList<Field>()
        for (i in 0 until arr.size()) {
            val fieldObj = arr[i].asJsonObject.get("field").asJsonObject
            val field = context.deserialize<Field>(fieldObj, Field::class.java)
            fields.add(field)
        }
        return fields
    }

    companion object {
        /**
         * JsonParserImpl uses this as the registration key, and it must match the declared
         * List<Field> type for this adapter to be chosen.
         */
        val TYPE = object : TypeToken<List<Field>>() {
        }.type
    }
}
