/*
 * Converts a JSON string that names a value type into a new instance of the matching Type
 * subclass. This lets model fields declared as Type get a concrete implementation chosen by text,
 * such as "U16" giving TypeU16.
 */
package ru.bravania.sdk.xmlsettings.data.parser.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS16
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS32
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS8
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeString
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU16
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU32
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU8
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeVoid

class TypeDeserializer : JsonDeserializer<Type<*>> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): Type<*>? {
        // Names are matched exactly and case-sensitively, so "u08" yields null just like an
        // unknown name. An element that is a JSON object instead of a primitive makes asString
        // throw.
        val type = json.asString
        // Each call creates a new instance, for example a fresh TypeS16 for every "S16", so no two
        // fields share one object.
        var valueType: Type<*>? = null
        // Unknown names (e.g. "BCD16") yield null
        when (type) {
            "U08" -> valueType = TypeU8()
            "U16" -> valueType = TypeU16()
            "U32" -> valueType = TypeU32()
            "S08" -> valueType = TypeS8()
            "S16" -> valueType = TypeS16()
            "S32" -> valueType = TypeS32()
            "string" -> valueType = TypeString()
            "none" -> valueType = TypeVoid()
        }
        return valueType
    }

    companion object {
        /**
         * The registration key is the raw Type class, not a parameterized token like the ones the
         * list adapters use.
         */
        val TYPE: java.lang.reflect.Type = Type::class.java
    }
}
