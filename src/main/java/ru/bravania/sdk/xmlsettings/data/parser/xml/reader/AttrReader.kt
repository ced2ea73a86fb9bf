/*
 * Copies the attributes of the element the pull parser is on into a name-to-value map, leaving out
 * names listed in skip; the one-argument read skips nothing.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import org.xmlpull.v1.XmlPullParser

class AttrReader : XmlReader<Array<String>, Map<String, String>> {

    fun read(parser: XmlPullParser): Map<String, String> {
        return read(parser, emptyArray())
    }

    override fun read(parser: XmlPullParser, skip: Array<String>): Map<String, String> {

        val attrs = HashMap<String, String>()

        // attributeCount is -1 when the parser is not on a START_TAG, so the loop then runs zero
        // times and the map stays empty.
        val attrCount: Int = parser.attributeCount
        for (x: Int in 0 until attrCount) {
            val attrName: String = parser.getAttributeName(x)

            if (skip.contains(attrName)) {
                continue
            }

            // копируем атрибут в карту
            attrs[attrName] = parser.getAttributeValue(x)
        }

        return attrs
    }

    private fun Array<String>.contains(item: String): Boolean {
        forEach {
            if (it == item) return true
        }
        return false
    }
}
