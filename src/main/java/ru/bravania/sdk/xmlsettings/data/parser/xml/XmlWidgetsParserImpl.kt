/*
 * Builds a map of widgets by key from a widgets XML document. parse() checks the string table,
 * opens a pull parser, requires a widgets root and hands each widgetItem child, with the strings,
 * to LinkedWidgetItemReader. Items the reader cannot build are logged and skipped; other failures
 * are logged and make parse return null.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget
import ru.bravania.sdk.xmlsettings.data.parser.xml.reader.LinkedWidgetItemReader
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper

internal class XmlWidgetsParserImpl : XmlWidgetsParser {
    private val widgetItemReader = LinkedWidgetItemReader()

    override fun parse(`in`: InputStream, strings: Map<String, String>): Map<String, Widget>? {
        // This check runs outside runCatching. An empty table therefore reaches the caller as an
        // IllegalArgumentException, not as a null result.
        if (strings.isEmpty()) {
            throw IllegalArgumentException("strings must not be null or empty")
        }
        return runCatching {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(`in`, "UTF-8")
            parser.nextTag()
            return@runCatching parseWidgets(parser, strings)
        }.onFailure {
            SLog.e(TAG, it, "[parse] failed: %s", it)
        }.getOrNull()
    }

    private fun parseWidgets(parser: XmlPullParser, strings: Map<String, String>): Map<String, Widget> {
        parser.require(XmlPullParser.START_TAG, ns, Tag.WIDGETS)
        val widgets = hashMapOf<String, Widget>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                Tag.WIDGET_ITEM -> {
                    val widgetItem = widgetItemReader.read(parser, strings)
                    if (widgetItem == null) {
                        SLog.e(TAG, "[parseWidgets] failed; widgetItem is null")
                        continue
                    }
                    // A later item with the same key replaces the earlier one. A null key or value
                    // throws here, and parse then returns null for the whole document.
                    widgets[widgetItem.key!!] = widgetItem.value!!
                }
                else -> Skipper.skip(parser)
            }
        }
        return widgets
    }

    companion object {
        private val ns: String? = null
        private const val TAG = "XmlWidgetsParser"
    }
}
