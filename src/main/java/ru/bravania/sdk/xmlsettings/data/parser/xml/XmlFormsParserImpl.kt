/*
 * Turns a settings XML stream into a Forms tree. parse() reads the root forms element's version
 * and device attributes, then walks its direct children: each form goes to a LinkedFormReader and
 * the dependences element goes to a DependenciesReader. Both readers use the injected XmlFilter
 * after it has been given the abilities, unavailables, modes and user roles taken from Input.
 * parseDependencies() reads a separate dependences document into an existing Forms. Any exception
 * is logged and yields null.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.Input
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.parser.xml.filter.XmlFilter
import ru.bravania.sdk.xmlsettings.data.parser.xml.reader.AttrReader
import ru.bravania.sdk.xmlsettings.data.parser.xml.reader.DependenciesReader
import ru.bravania.sdk.xmlsettings.data.parser.xml.reader.LinkedFormReader
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.mapToUsers
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseAbilities
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseMode
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseUnavailable
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseUser

private const val TAG = "XmlFormsParser"

internal class XmlFormsParserImpl(private val filter: XmlFilter) : XmlFormsParser {
    private val attrReader = AttrReader()

    /**
     * getDependenciesReader checks this first and, when it holds a reader, returns that reader
     * instead of building one.
     */
    private var dependenciesReader: DependenciesReader? = null

    private fun getDependenciesReader(input: Input): DependenciesReader {
        dependenciesReader?.let { return it }
        // mapNotNull drops user roles that parseUser cannot map, so they do not fail the parse.
        val users = input.getUserRoles().mapToUsers().mapNotNull { it.parseUser() }
        val abilities = input.getAbilities().parseAbilities()
        val unavailables = input.getUnavailables().parseUnavailable()
        val modes = input.getModes().parseMode()
        SLog.v(
            TAG, "[getDependenciesReader] abilities = %s unavailables = %s modes = %s users = %s",
            abilities, unavailables, modes, users,
        )
        return DependenciesReader(
            filter.setAbilities(abilities)
                .setUnavailables(unavailables)
                .setModes(modes)
                .setUsers(users),
        )
    }

    override fun parse(`in`: InputStream, input: Input): Forms? {
        return runCatching {
            val parser = Xml.newPullParser()
            // With namespace processing off, prefixed attributes such as xmlns:xsi keep their full
            // names. That is the form the exclusion list in parseForms matches.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(`in`, "UTF-8")
            // nextTag skips the prolog and whitespace and leaves the parser on the root start tag.
            // If the first content is text, nextTag throws and parse returns null.
            parser.nextTag()
            return@runCatching parseForms(parser, input)
        }.onFailure {
            SLog.e(TAG, it, "[parse] failed: %s", it)
        }.getOrNull()
    }

    private fun parseForms(parser: XmlPullParser, input: Input): Forms {
        val abilities = input.getAbilities()
        val filter = filter
            .setAbilities(abilities.parseAbilities())
            .setUnavailables(input.getUnavailables().parseUnavailable())
            .setModes(input.getModes().parseMode())
            .setUsers(input.getUserRoles().mapToUsers().mapNotNull { it.parseUser() })
        val formReader = LinkedFormReader(filter)
        val forms = Forms()
        // require throws when the root is not forms, so a wrong document makes parse return null.
        parser.require(XmlPullParser.START_TAG, ns, Tag.FORMS)
        if (Tag.FORMS == parser.name) {
            val attrs = attrReader.read(parser, arrayOf("xmlns:xsi", "xsi:noNamespaceSchemaLocation"))
            forms.settingsVersion = attrs[Attr.SETTINGS_VERSION]
            forms.minVersion = attrs[Attr.MIN_VERSION]
            forms.deviceID = attrs[Attr.DEVICE_ID]
            forms.parserVersion = attrs[Attr.PARSER_VERSION]
        }
        // Each branch must leave the parser on the end tag of the child it handled. The loop then
        // stops at the first END_TAG it meets, which is the closing forms tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                Tag.FORM -> formReader.read(parser, input)?.let { forms.forms.add(it) }
                Tag.DEPENDENCIES -> {
                    // With several dependences elements, each one replaces the previous value, so
                    // only the last is kept.
                    val dependencies = getDependenciesReader(input).read(parser)
                    forms.dependencies = dependencies
                }
                else -> Skipper.skip(parser)
            }
        }
        return forms
    }

    override fun parseDependencies(forms: Forms, `in`: InputStream, input: Input): Forms? {
        return runCatching {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(`in`, "UTF-8")
            parser.nextTag()
            return@runCatching parseDependencies(forms, parser, input)
        }.onFailure {
            SLog.e(TAG, it, "[parseDependencies] failed: %s", it)
        }.getOrNull()
    }

    /**
     * The root start tag goes straight to the reader, without a require check on its name.
     */
    private fun parseDependencies(forms: Forms, parser: XmlPullParser, input: Input): Forms {
        SLog.v(TAG, "[parseDependencies] parser.name = %s", parser.name)
        val dependencies = getDependenciesReader(input).read(parser)
        forms.dependencies = dependencies
        return forms
    }

    companion object {
        private val ns: String? = null
    }
}
