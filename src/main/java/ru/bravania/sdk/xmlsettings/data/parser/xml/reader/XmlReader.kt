package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the element the parser is on; null when it cannot be read.
 */
interface XmlReader<P, R> {
    fun read(parser: XmlPullParser, params: P): R?
}

/**
 * Reads the text of the element named by params, from its start tag to its end tag. An element
 * without text gives "".
 */
internal class TagReader : XmlReader<String, String> {

    private val textReader = TextReader()

    override fun read(parser: XmlPullParser, params: String): String {
        parser.require(XmlPullParser.START_TAG, null, params)
        val text = textReader.read(parser)
        parser.require(XmlPullParser.END_TAG, null, params)
        return text
    }
}
