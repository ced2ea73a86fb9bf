/*
 * Turns one <widgetItem> element into a WidgetItem that pairs the element's key attribute with the
 * Widget parsed from its <widget> child by LinkedWidgetReader, passing the strings table through.
 * The parser must sit on the start tag and ends on the matching end tag. When either part is
 * missing, it logs an error and returns null.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget
import ru.bravania.sdk.xmlsettings.data.model.xml.widgets.WidgetItem
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper

internal class LinkedWidgetItemReader : XmlReader<Map<String, String>, WidgetItem?> {

    companion object {
        private val ns: String? = null
    }

    private val attrReader: AttrReader = AttrReader()
    private val widgetReader: LinkedWidgetReader = LinkedWidgetReader()

    @Throws(XmlPullParserException::class, IOException::class)
    override fun read(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): WidgetItem? {
        parser.require(XmlPullParser.START_TAG, ns, "widgetItem")
        var succeeded: Boolean
        var key: String? = null
        var value: Widget? = null

        if ("widgetItem" == parser.name) {
            val attrs = attrReader.read(parser)
            key = attrs["key"]
        }

        // Child readers consume their element up to its own end tag, so this loop stops only at
        // </widgetItem>. With several <widget> children the last result wins, even a null one.
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            when (parser.name) {
                "widget" -> {
                    value = widgetReader.read(parser, strings)
                }
                else -> Skipper.skip(parser)
            }
        }

        succeeded = (key != null && value != null)

        if (succeeded) {
            // Trimming drops every leading and trailing char up to and including space, so key="
            // speed\t" becomes "speed".
            return WidgetItem(key!!.trim { it <= ' ' }, value!!)
        } else {
            SLog.e(
                "LinkedWidgetItemReader", "[read] failed; " +
                        "key: %s, value: %s", key, value
            )
            return null
        }
    }
}
