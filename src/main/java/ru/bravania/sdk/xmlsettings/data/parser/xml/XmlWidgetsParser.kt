/*
 * Contract for turning a widgets XML stream, with its string table, into widgets by key.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml

import java.io.InputStream
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget

interface XmlWidgetsParser {
    fun parse(`in`: InputStream, strings: Map<String, String>): Map<String, Widget>?
}
