/*
 * Reads a JSON array whose elements each wrap a Block under a "block" key and returns a flat
 * List<Block> in input order. It hands each inner object back to Gson through the context.
 * JsonParserImpl registers this class under TYPE, so it handles every List<Block> that Gson reads.
 */
package ru.bravania.sdk.xmlsettings.data.parser.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

import ru.bravania.sdk.xmlsettings.data.model.json.Block

class BlocksDeserializer : JsonDeserializer<List<Block>> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Block> {
        val jBlocks = json.asJsonArray
        val blocks = ArrayList<Block>()
        for (i in 0 until jBlocks.size()) {
            // An element without a "block" object makes this line throw, which aborts the whole
            // list.
            val jBlockObject = jBlocks[i].asJsonObject["block"].asJsonObject
            val block = context.deserialize<Block>(jBlockObject, Block::class.java)
            blocks.add(block)
        }
        return blocks
    }

    companion object {
        /**
         * A token for List<Block>, used as the registration key.
         */
        val TYPE= object : TypeToken<List<Block>>() {
        }.type!!
    }
}
