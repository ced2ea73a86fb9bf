/*
 * Rebuilds a wizard Node from a JSON object that holds a "type" tag naming a Type constant and a
 * "node" object, using the tag to pick the concrete Node class for Gson to fill.
 */
package ru.bravania.sdk.wizard.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import ru.bravania.sdk.wizard.domain.model.Node

internal class IdentifiedNodeDeserializer : JsonDeserializer<IdentifiedNode> {

    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): IdentifiedNode {
        val jsonObject = json.asJsonObject
        if (!jsonObject.has(KEY_TYPE)) throw JsonParseException("json has no 'type' field: $json")
        // valueOf is case-sensitive and throws IllegalArgumentException on an unknown name, so
        // "BEACON_PASS" works but "beacon_pass" does not.
        val type = Type.valueOf(jsonObject[KEY_TYPE].asString)
        val nodeClass = type.getClass()
        // Deserializing through the context keeps this Gson's other adapters, such as the
        // InputState one, active inside the node.
        val node = context.deserialize<Node>(jsonObject.getAsJsonObject(KEY_NODE), nodeClass)
        return IdentifiedNode(type, node)
    }
}
