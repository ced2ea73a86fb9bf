package ru.bravania.lib.slid.demo.data

import com.google.gson.JsonElement

/**
 * Reads a demo data resource as a JSON tree.
 */
interface SlidDataReader {

    fun read(resId: Int): JsonElement
}
