package ru.bravania.lib.slnet.demo.data

import com.google.gson.JsonElement

/**
 * Reads a demo data resource as a JSON tree.
 */
interface SlnetDataReader {

    fun read(resId: Int): JsonElement
}
