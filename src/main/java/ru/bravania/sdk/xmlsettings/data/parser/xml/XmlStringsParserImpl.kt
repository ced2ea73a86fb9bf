/*
 * Reads a strings XML document into a map from key to text. parse() opens a pull parser, requires
 * a strings root and passes each stringItem child to StringItemReader, skipping all other
 * children. Any failure is logged and makes parse return null instead of a partial map.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.parser.xml.reader.StringItemReader
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper

internal class XmlStringsParserImpl : XmlStringsParser {
    private val stringItemReader = StringItemReader()

    override fun parse(`in`: InputStream): Map<String, String>? {
        return runCatching {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(`in`, "UTF-8")
            parser.nextTag()
            return@runCatching parseStrings(parser)
        }.onFailure {
            SLog.e(TAG, it, "[parse] failed: %s", it)
        }.getOrNull()
    }

    private fun parseStrings(parser: XmlPullParser): Map<String, String> {
        parser.require(XmlPullParser.START_TAG, ns, Tag.STRINGS)
        val strings = hashMapOf<String, String>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                Tag.STRING_ITEM -> {
                    val stringItem = stringItemReader.read(parser)
                    stringItem?.let {
                        // A repeated key overwrites the earlier text. An item returned with a null
                        // key or value throws here, and parse catches that, so the whole map is
                        // lost rather than one entry.
                        strings[stringItem.key!!] = stringItem.value!!
                    }
                }
                else -> Skipper.skip(parser)
            }
        }
        return strings
    }

    companion object {
        private val ns: String? = null
        private const val TAG = "XmlStringsParser"
    }
}
