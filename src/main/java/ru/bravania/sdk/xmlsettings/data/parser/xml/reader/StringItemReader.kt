/*
 * Turns one stringItem element into a StringItem, with the key attribute as the key and the
 * element text as the value. Both are trimmed of spaces and control characters, so " Server\n"
 * becomes "Server". An element without a key attribute yields null, and an empty element gives an
 * empty value.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import org.xmlpull.v1.XmlPullParser

import ru.bravania.sdk.xmlsettings.data.model.xml.strings.StringItem

//<stringItem key='cln_server_url'>Server</stringItem>
internal class StringItemReader: XmlReader<Unit, StringItem?> {
    private val attrReader = AttrReader()
    private val textReader = TextReader()

    fun read(parser: XmlPullParser): StringItem? {
        return read(parser, Unit)
    }

    override fun read(parser: XmlPullParser, params: Unit): StringItem? {
        parser.require(XmlPullParser.START_TAG, ns, "stringItem")
        val key = when {
            "stringItem" == parser.name -> {
                attrReader.read(parser)["key"]
            }

            else -> {
                null
            }
        }
        val value = textReader.read(parser)
        // Both text paths leave the parser here: with text, TextReader calls nextTag, and without
        // text its single next() already lands on the end tag.
        parser.require(XmlPullParser.END_TAG, ns, "stringItem")
        return when {
            key != null  && value != null -> {
                StringItem(
                    key = key.trim { it <= ' ' },
                    value = value.trim { it <= ' ' }
                )
            }
            else -> null
        }
    }

    companion object {
        private val ns: String? = null
    }
}
