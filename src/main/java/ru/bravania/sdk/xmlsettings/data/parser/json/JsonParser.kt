package ru.bravania.sdk.xmlsettings.data.parser.json

import java.io.InputStream
import ru.bravania.sdk.xmlsettings.data.model.json.JsonStructure

/**
 * Reads the memory layout JSON; null when it cannot be parsed.
 */
interface JsonParser {
    fun parse(`in`: InputStream): JsonStructure?
}
