package ru.bravania.sdk.xmlsettings.data.parser.xml.utils

import org.xmlpull.v1.XmlPullParser

object Skipper {

    /**
     * Moves the parser from a start tag to its matching end tag, past all nested elements. Does
     * nothing when the parser is not on a start tag.
     */
    fun skip(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) return
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }
}
