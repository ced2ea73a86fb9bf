/*
 * Turns a Node into a JSON string and back by wrapping it with its Type tag, so that reading can
 * tell which concrete subclass to build.
 */
package ru.bravania.sdk.wizard.data

import com.google.gson.GsonBuilder
import ru.bravania.sdk.wizard.domain.model.InputState
import ru.bravania.sdk.wizard.domain.model.Node

internal class NodeConverterImpl : NodeConverter {

    companion object {

        /**
         * One Gson instance is built once and shared; IdentifiedNode gets only a deserializer, so
         * writing uses Gson's default reflection.
         */
        private val GSON = GsonBuilder()
            .registerTypeAdapter(IdentifiedNode::class.java, IdentifiedNodeDeserializer())
            .registerTypeAdapter(InputState::class.java, InputStateAdapter())
            .create()
    }

    override fun convertToValue(model: Node): String {
        return GSON.toJson(IdentifiedNode(model.getType(), model))
    }

    override fun convertToModel(value: String): Node {
        val identifiedNode = GSON.fromJson(value, IdentifiedNode::class.java)
        return identifiedNode.node
    }
}
