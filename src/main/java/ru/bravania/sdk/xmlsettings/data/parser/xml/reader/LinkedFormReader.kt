/*
 * Builds a Form model from a <form> element read with an XmlPullParser, going from the form to
 * frames and groups, from frames to groups, and from groups to fields. Every element's attributes
 * first go through the shared XmlFilter; an element that fails is skipped whole and its reader
 * returns null, so the parent drops it. Names and tooltips written as "$." links, and widgets
 * written as "^." links, are looked up in Input. Each reader expects the parser on its own start
 * tag and reads until the matching end tag, leaving it there for the caller's loop.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.Input
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Form
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Frame
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Group
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.ValueHelper
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget
import ru.bravania.sdk.xmlsettings.data.parser.xml.filter.XmlFilter
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseAbilities
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseAbility
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseMode
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseUnavailable
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseUsers

/**
 * The filter is held, not copied, so setter changes made on it between reads affect later reads.
 */
class LinkedFormReader(private val filter: XmlFilter) : XmlReader<Input, Form> {

    companion object {
        private const val TAG = "LinkedFormReader"

        // <fieldName>$.<strKey></fieldName>
        private const val STRING_LINK_PREF = "$."

        // <widget>^.<widgetKey></widget>
        private const val WIDGET_LINK_PREF = "^."
    }

    /**
     * A null namespace makes require accept the tag name in any namespace.
     */
    private val ns: String? = null
    private val attrReader = AttrReader()
    private val tagReader = TagReader()

    /**
     * Returns null when the form fails the filter; otherwise it returns a Form, even if no frame
     * or group survived.
     */
    override fun read(parser: XmlPullParser, input: Input): Form? {
        // require throws XmlPullParserException unless the parser sits on a form start tag.
        parser.require(XmlPullParser.START_TAG, ns, "form")
        val form = Form()

        // Читаем атрибуты текущего тега <Form>
        if ("form" == parser.name) {

            val attrs: Map<String, String> = attrReader.read(parser)

            if (!filter.match(attrs)) {
                // skip by filter
                Skipper.skip(parser)
                return null
            }

            form.id = attrs["id"]
            // A missing or empty name, or a "$." link with no entry in Input, leaves name null;
            // the failure is only logged.
            form.name = resolveStringRequired(attrs["name"], input)
            form.target = attrs["target"]
            form.device = attrs["device"]

            form.user = attrs["user"]?.let { it.parseUsers() } ?: listOf()

            // The Input defaults apply only when the attribute is absent or its parse gives null;
            // a present attribute replaces them entirely.
            form.ability = attrs["ability"]?.let { it.parseAbility() }
                ?: input.getAbilities().parseAbilities()
            form.unavailable = attrs["unavailable"]?.let { it.parseUnavailable() }
                ?: input.getUnavailables().parseUnavailable()
            form.mode = attrs["mode"]?.let { it.parseMode() }
                ?: input.getModes().parseMode()
        }

        // Переходим на следующий тег или закрывающий
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text, whitespace and other events that are not start tags are passed over between
            // children.
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val tagName: String? = parser.name
            if ("frame" == tagName) {

                val frame: Frame? = readFrame(parser, input)
                frame?.let {
                    form.frames.add(it)
                }

            } else if ("group" == tagName) {

                val group: Group? = readGroup(parser, input)
                group?.let {
                    form.groups.add(it)
                }

            } else {
                // Unknown children of form are skipped, so only frames and groups end up in the
                // model.
                Skipper.skip(parser)
            }
        }

        return form
    }

    /**
     * Follows the same shape as read: filter check, attribute copy, then a child loop. It returns
     * null only when the frame is filtered out.
     */
    private fun readFrame(parser: XmlPullParser, input: Input): Frame? {
        parser.require(XmlPullParser.START_TAG, ns, "frame")
        val frame = Frame()

        // Читаем атрибуты текущего тега <Frame>
        if ("frame" == parser.name) {
            val attrs: Map<String, String> = attrReader.read(parser)

            if (!filter.match(attrs)) {
                // skip by filter
                Skipper.skip(parser)
                return null
            }

            frame.id = attrs["id"]
            frame.name = resolveStringRequired(attrs["name"], input)
            frame.type = attrs["type"]
            frame.target = attrs["target"]
            frame.device = attrs["device"]
            // Unlike form, group and field, a frame keeps user as the raw attribute string and
            // takes no ability, unavailable or mode defaults.
            frame.user = attrs["user"]
        }

        // Переходим на следующий тег или закрывающий
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val tagName: String? = parser.name
            if ("group" == tagName) {

                val group: Group? = readGroup(parser, input)
                group?.let {
                    frame.groups.add(it)
                }

            } else {
                // Only group children are read from a frame; anything else, including a field
                // placed directly inside a frame, is skipped.
                Skipper.skip(parser)
            }
        }

        return frame
    }


    private fun readGroup(parser: XmlPullParser, input: Input): Group? {

        parser.require(XmlPullParser.START_TAG, ns, "group")
        val group = Group()

        if ("group" == parser.name) {
            val attrs: Map<String, String> = attrReader.read(parser)

            if (!filter.match(attrs)) {
                // skip by filter
                Skipper.skip(parser)
                return null
            }

            // No id is read for a group; its name goes through the same required-string
            // resolution.
            group.name = resolveStringRequired(attrs["name"], input)
            group.target = attrs["target"]
            group.device = attrs["device"]

            group.user = attrs["user"]?.let { it.parseUsers() } ?: listOf()

            group.ability = attrs["ability"]?.let { it.parseAbility() }
                ?: input.getAbilities().parseAbilities()
            group.unavailable = attrs["unavailable"]?.let { it.parseUnavailable() }
                ?: input.getUnavailables().parseUnavailable()
            group.mode = attrs["mode"]?.let { it.parseMode() }
                ?: input.getModes().parseMode()
        }


        // Группа не может быть вложенной
        // Переходим на следующий тег или закрывающий
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val tagName: String? = parser.name
            if ("field" == tagName) {

                val field: Field? = readField(parser, input)
                if (field == null) {
                    // A field dropped by the filter or found invalid arrives here as null; it is
                    // logged and left out.
                    SLog.w(TAG, "[readGroup] skip; field is null: Group{'%s'}", group.name)
                    continue
                }

                // With fields null, the ?. call adds nothing and the field is dropped without a
                // log.
                group.fields?.add(field)
            } else {
                // Nested group tags are skipped here, which keeps the no-nesting rule stated
                // above.
                Skipper.skip(parser)
            }
        }

        return group
    }

    private fun readField(parser: XmlPullParser, input: Input): Field? {
        parser.require(XmlPullParser.START_TAG, ns, "field")
        val field = Field()
        // Errors in fieldID or widget only set this flag, so reading goes on to </field>;
        // returning early would leave the parser inside the field and break the caller's loop.
        var isFieldInvalid: Boolean = false

        if ("field" == parser.name) {
            val attrs: Map<String, String> = attrReader.read(parser)

            if (!filter.match(attrs)) {
                SLog.w(TAG, "[readField] skip by filter: %s; attrs: %s", filter, attrs)
                // skip by filter
                Skipper.skip(parser)
                return null
            }

            // Field attributes follow the group rules; fieldID and widget come from child elements
            // instead.
            field.name = resolveStringRequired(attrs["name"], input)
            field.target = attrs["target"]
            field.device = attrs["device"]

            field.user = attrs["user"]?.let { it.parseUsers() } ?: listOf()

            field.ability = attrs["ability"]?.let { it.parseAbility() }
                ?: input.getAbilities().parseAbilities()
            field.unavailable = attrs["unavailable"]?.let { it.parseUnavailable() }
                ?: input.getUnavailables().parseUnavailable()
            field.mode = attrs["mode"]?.let { it.parseMode() }
                ?: input.getModes().parseMode()
        }

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val tagName: String? = parser.name

            when (tagName) {
                "tooltip" -> {
                    // Only "$." links are resolved, so plain tooltip text yields null, the same as
                    // no tooltip.
                    field.tooltip = resolveStringOptional(
                        tagReader.read(parser, "tooltip"),
                        input
                    )
                }
                "number" -> {
                    field.number = tagReader.read(parser, "number")
                }
                "fieldID" -> {
                    val fieldId: String? = tagReader.read(parser, "fieldID")
                    if (fieldId == null) {
                        SLog.e(
                            TAG,
                            "[readField] failed; fieldId is null: Field{'%s': '%s'}",
                            field.fieldID,
                            field.name
                        )
                        isFieldInvalid = true
                        continue
                    }
                    // A later fieldID element overwrites an earlier one; the same holds for the
                    // other child tags.
                    field.fieldID = fieldId
                }
                "widget" -> {
                    // The widget element's text must be a "^." link; a missing, empty, non-link or
                    // unknown pointer marks the field invalid.
                    val pointer = tagReader.read(parser, "widget")
                    // Виджет не может быть пустым
                    val widget: Widget? = resolveWidget(pointer, input)
                    if (widget == null) {
                        SLog.e(
                            TAG,
                            "[readField] failed; Widget is null: Field{'%s': '%s'}",
                            field.fieldID,
                            field.name
                        )
                        isFieldInvalid = true
                        continue
                    }
                    field.widget = widget
                }
                "defaultValue" -> {
                    field.defaultValue = ValueHelper.tryIntValue(
                        tagReader.read(
                            parser, "defaultValue"
                        )
                    )
                }

                "grayTooltip" -> {
                    field.grayTooltip = resolveStringOptional(
                        tagReader.read(parser, "grayTooltip"),
                        input
                    )
                }

                else -> {
                    Skipper.skip(parser)
                }
            }
        }

        // An invalid field is logged, handed to SLog.report wrapped in an XmlPullParserException,
        // and dropped by returning null.
        if (isFieldInvalid) {
            SLog.e(TAG, "[readField] Field is invalid: %s", field)
            SLog.report(
                XmlPullParserException(
                    "[readField] Field is invalid: $field"
                )
            )
            return null
        }

        return field
    }


    private fun resolveWidget(attr: String?, input: Input): Widget? {

        // Null and empty values are rejected first; the smart cast then lets attr be used as
        // non-null.
        if (attr.isNullOrEmpty()) {
            SLog.e(TAG, "[resolveWidget] Widget attr is invalid: '%s'", attr)
            return null
        }
        if (!attr.startsWith(WIDGET_LINK_PREF)) {
            SLog.e(TAG, "[resolveWidget] Widget attr is not a link: '%s'", attr)
            return null
        }

        // The full pointer, prefix included, is the lookup key: "^.button" is passed to getWidget
        // as "^.button".
        return attr.let { input.getWidget(it) } ?: run {

            SLog.e(TAG, "[resolveWidget] Widget not found for: '%s'", attr)
            return null
        }
    }

    /**
     * A "$." value is a link looked up in Input by the whole string, so "$.title" becomes
     * getString("$.title"), while any other non-empty value such as "Title" is returned as is.
     * Each failure returns null and is logged at error level.
     */
    private fun resolveStringRequired(
        attr: String?,
        input: Input
    ): String? {

        if (attr.isNullOrEmpty()) {
            SLog.e(TAG, "[resolveStringRequired] failed; Required attr is invalid: '%s'", attr)
            return null
        }
        if (attr.startsWith(STRING_LINK_PREF)) {

            return attr.let { input.getString(it) } ?: run {

                SLog.e(
                    TAG, "[resolveStringRequired] failed; Required attr value not found for: '%s'",
                    attr
                )
                return null
            }
        } else {
            return attr
        }
    }

    /**
     * Unlike the required variant, plain text is not kept: "Hint" returns null. Only "$." links
     * are looked up, and a missing key is logged.
     */
    private fun resolveStringOptional(
        attr: String?,
        input: Input
    ): String? {

        if (attr.isNullOrEmpty() || !attr.startsWith(STRING_LINK_PREF)) {
            // ignore
            return null
        }

        return attr.let { input.getString(it) } ?: run {

            SLog.e(
                TAG, "[resolveStringOptional] failed; Optional attr value not found for: '%s'",
                attr
            )
            return null
        }
    }

}
