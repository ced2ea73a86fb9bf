/*
 * Reads a raw Android resource by id and parses its whole content as one JSON tree; the use block
 * closes the stream even when parsing throws.
 */
package ru.bravania.lib.slid.demo.data

import android.content.Context

import com.google.gson.JsonElement
import com.google.gson.JsonParser

import javax.inject.Inject

class SlidDataReaderAndroid @Inject constructor(private val context: Context)
    : SlidDataReader {

    private val jsonParser = JsonParser()

    override fun read(resId: Int): JsonElement =
            context.resources.openRawResource(resId).bufferedReader().use { reader ->
                    jsonParser.parse(reader)
            }
}
