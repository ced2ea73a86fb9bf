package ru.bravania.sdk.wizard.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.bravania.sdk.wizard.domain.model.InputState
import ru.bravania.sdk.wizard.domain.model.Node

interface WizardStorage {

    fun set(key: String, value: String): Boolean

    fun get(key: String): String
}

internal interface NodeConverter {

    fun convertToValue(model: Node): String

    fun convertToModel(value: String): Node
}

/**
 * A node with its type, so the JSON says which node class to read.
 */
internal data class IdentifiedNode(val type: Type, val node: Node)

/**
 * Writes an input state's fields with its StateType under "state", and reads it back as that
 * class.
 */
internal class InputStateAdapter : JsonSerializer<InputState>, JsonDeserializer<InputState> {

    override fun serialize(src: InputState, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass).asJsonObject.apply { addProperty(KEY_STATE, src.getType().name) }

    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): InputState {
        val jsonObject = json.asJsonObject
        if (!jsonObject.has(KEY_STATE)) throw JsonParseException("json has no 'state' field: $json")
        return context.deserialize(jsonObject, StateType.valueOf(jsonObject[KEY_STATE].asString).getClass())
    }
}

/**
 * A server error the wizard has no answer for.
 */
internal class UnexpectedErrorType(message: String, cause: Throwable) : Exception(message, cause)
