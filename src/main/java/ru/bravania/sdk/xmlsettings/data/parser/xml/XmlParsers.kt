package ru.bravania.sdk.xmlsettings.data.parser.xml

import java.io.InputStream
import ru.bravania.sdk.xmlsettings.data.model.xml.Input
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.parser.xml.filter.XmlFilter

/**
 * Reads a strings document into values by key; null when it cannot be parsed.
 */
interface XmlStringsParser {
    fun parse(`in`: InputStream): Map<String, String>?
}

/**
 * Reads a forms document, and a separate dependencies document onto parsed forms; null when a
 * document cannot be parsed.
 */
interface XmlFormsParser {
    fun parse(`in`: InputStream, input: Input): Forms?

    fun parseDependencies(forms: Forms, `in`: InputStream, input: Input): Forms?
}

/**
 * Reads a single settings XML into forms.
 */
interface XmlParser {
    fun parse(`in`: InputStream, input: Input): Forms?
}

/**
 * Parses the forms of a settings XML through the forms parser with its own filter.
 */
internal class XmlParserImpl(filter: XmlFilter) : XmlParser {

    private val formsParser = XmlFormsParserImpl(filter)

    override fun parse(`in`: InputStream, input: Input): Forms? = formsParser.parse(`in`, input)
}
