/*
 * Reads the text right after the current start tag and moves on to the next tag, or returns an
 * empty string when no text event follows.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import org.xmlpull.v1.XmlPullParser

internal class TextReader: XmlReader<Unit, String> {

    fun read(parser: XmlPullParser): String {
        return read(parser, Unit)
    }

    override fun read(parser: XmlPullParser, params: Unit): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }
}
