/*
 * Parses a <widget> element into a Widget that carries one control, choosing the control reader
 * from each child element's name and keeping the last control that parsed. Every private reader
 * starts on its element's start tag and leaves the parser on the matching end tag, which keeps
 * each caller's while loop aligned. Readers that reject their data still walk to that end tag
 * before returning null. Text attributes starting with "$." are keys looked up in the strings map
 * through the required or the optional resolver. The attribute and tag readers are held as fields
 * and reused on every call.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.CheckBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.ComboBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.CustomDescription
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.DayOfWeek
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.LineEdit
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.MultiSelectBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Polarity
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartComboBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartSlider
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.TimePicker
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Value
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.WireChannel
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.Off
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.On
import ru.bravania.sdk.xmlsettings.data.parser.utils.NumberUtils
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper

internal class LinkedWidgetReader : XmlReader<Map<String, String>, Widget?> {

    companion object {
        /**
         * A null namespace makes XmlPullParser.require skip the namespace check, so only the event
         * type and the tag name are compared.
         */
        private val ns: String? = null
        private val TAG = "LinkedWidgetReader"
        /**
         * Marks an attribute value as a key into the strings map; the whole value, prefix
         * included, is the lookup key.
         */
        private val STRING_LINK_PREF = "$."
    }

    /**
     * One AttrReader serves every element; each read gives the current start tag's attributes as a
     * map looked up by attribute name.
     */
    private val attrReader: AttrReader = AttrReader()
    private val tagReader: TagReader = TagReader()

    @Throws(XmlPullParserException::class, IOException::class)
    override fun read(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): Widget? {
        parser.require(XmlPullParser.START_TAG, ns, "widget")
        var value: Widget? = null

        // Every supported child builds a fresh Widget, so when several controls appear only the
        // last successful one is returned. A control that fails is logged and leaves any earlier
        // result in place, and with no usable child the result is null.
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            when (parser.name) {
                "smartComboBox" -> {
                    val readResult = readSmartComboBox(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; smartComboBox is null ")
                        continue
                    }
                    // A new Widget each time means one widget never holds two controls; the
                    // earlier object is dropped along with its field.
                    value = Widget()
                    value.smartComboBox = readResult
                }
                "comboBox" -> {
                    val readResult = readComboBox(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; comboBox is null ")
                        continue
                    }
                    value = Widget()
                    value.comboBox = readResult
                }
                "smartSlider" -> {
                    val readResult = readSmartSlider(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; smartSlider is null ")
                        continue
                    }
                    value = Widget()
                    value.smartSlider = readResult
                }
                "wireChannel" -> {
                    val readResult = readWireChannel(parser)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; wireChannel is null ")
                        continue
                    }
                    value = Widget()
                    value.wireChannel = readResult
                }
                "timePicker" -> {
                    val readResult = readTimePicker(parser)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; timePicker is null ")
                        continue
                    }
                    value = Widget()
                    value.timePicker = readResult
                }
                "lineEdit" -> {
                    val readResult = readLineEdit(parser)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; lineEdit is null ")
                        continue
                    }
                    value = Widget()
                    value.lineEdit = readResult
                }
                "checkBox" -> {
                    val readResult = readCheckBox(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; checkBox is null ")
                        continue
                    }
                    value = Widget()
                    value.checkBox = readResult
                }
                "dayOfWeek", "multiSelectBox" -> {
                    val readResult = readMultiSelectBox(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[read] failed; multiSelectBox is null ")
                        continue
                    }
                    value = Widget()
                    value.multiSelectBox = readResult
                }
                else -> Skipper.skip(parser)
            }
        }

        return value
    }

    /**
     * Copies attributes as raw strings with no checks and reads the field-id children through
     * TagReader, so it never returns null. Absent attributes or children stay unset.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readWireChannel(parser: XmlPullParser): WireChannel {
        parser.require(XmlPullParser.START_TAG, ns, "wireChannel")
        val value = WireChannel()

        if ("wireChannel" == parser.name) {
            val attrs = attrReader.read(parser)
            // These attributes are not passed through the strings map, so a "$." value is stored
            // exactly as written.
            value.wireID = attrs["wireID"]
            value.inID = attrs["inID"]
            value.outID = attrs["outID"]
            value.fl = attrs["fl"]
            value.colors = attrs["colors"]
            value.directions = attrs["directions"]
            value.defaultDirection = attrs["defaultDirection"]
            value.defaultInversion = attrs["defaultInversion"]
            value.defaultPolarity = attrs["defaultPolarity"]
        }

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            when (parser.name) {
                "polarityFieldID" -> {
                    value.polarityFieldID = tagReader.read(parser, "polarityFieldID")
                }
                "flexFieldID" -> {
                    value.flexFieldID = tagReader.read(parser, "flexFieldID")
                }
                "wireIDFieldID" -> {
                    value.wireIDFieldID = tagReader.read(parser, "wireIDFieldID")
                }
                "polarities" -> {
                    // If the tag repeats, the later list replaces the earlier one.
                    value.polarities = readPolarities(parser)
                }
                "inversionFieldID" -> {
                    value.inversionFieldID = tagReader.read(parser, "inversionFieldID")
                }
                "outValueFieldID" -> {
                    value.outValueFieldID = tagReader.read(parser, "outValueFieldID")
                }
                "directionFieldID" -> {
                    value.directionFieldID = tagReader.read(parser, "directionFieldID")
                }
                else -> Skipper.skip(parser)
            }
        }

        return value
    }

    /**
     * A single bad <value> turns the whole combo box into null, but the loop still runs to
     * </comboBox> so the parser stays aligned. Zero <value> children give an empty, non-null box.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readComboBox(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): ComboBox? {
        parser.require(XmlPullParser.START_TAG, ns, "comboBox")
        val value = ComboBox()
        var hasIssue = false

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            if ("value" == parser.name) {
                // Each accepted Value is appended, so values keep document order and duplicates
                // are kept.
                val readResult: Value? = readValue(parser, strings)
                if (readResult == null) {
                    hasIssue = true
                    SLog.e(TAG, "[readComboBox] failed; Value is null ")
                } else {
                    value.values.add(readResult)
                }
            } else {
                Skipper.skip(parser)
            }
        }

        return if (hasIssue) null else value
    }

    /**
     * Follows the same rules as readComboBox: any rejected <value> makes the result null, and no
     * values give an empty box.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readSmartComboBox(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): SmartComboBox? {
        parser.require(XmlPullParser.START_TAG, ns, "smartComboBox")
        val value = SmartComboBox()
        var hasIssue = false

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            if ("value" == parser.name) {
                val readResult: Value? = readValue(parser, strings)
                if (readResult == null) {
                    hasIssue = true
                    SLog.e(TAG, "[readSmartComboBox] failed; Value is null ")
                } else {
                    value.values.add(readResult)
                }
            } else {
                Skipper.skip(parser)
            }
        }

        return if (hasIssue) null else value
    }

    /**
     * The CheckBox is created on the first valid <on> or <off>, and both kinds go into one values
     * list in document order. If none is valid the result is null; invalid entries are logged and
     * dropped without failing the box.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readCheckBox(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): CheckBox? {
        parser.require(XmlPullParser.START_TAG, ns, "checkBox")
        var value: CheckBox? = null

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            when (parser.name) {
                "on" -> {
                    val readResult: On? = readOn(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[readCheckBox] failed; On is null ")
                        continue
                    }
                    if (value == null) {
                        value = CheckBox()
                    }
                    value.values.add(readResult)
                }
                "off" -> {
                    val readResult: Off? = readOff(parser, strings)
                    if (readResult == null) {
                        SLog.e(TAG, "[readCheckBox] failed; On is null ")
                        continue
                    }
                    if (value == null) {
                        value = CheckBox()
                    }
                    value.values.add(readResult)
                }
                else -> Skipper.skip(parser)
            }
        }

        return value
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readMultiSelectBox(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): MultiSelectBox? {
        // The tag name is read before require, so one reader accepts either tag, and the check
        // matches whichever tag the caller dispatched on.
        val isDayOfWeek = "dayOfWeek" == parser.name
        parser.require(
            XmlPullParser.START_TAG,
            ns,
            if (isDayOfWeek) "dayOfWeek" else "multiSelectBox"
        )
        // A DayOfWeek is held as a MultiSelectBox, so code reading the field must check the
        // subtype to tell the two apart.
        val value: MultiSelectBox = if (isDayOfWeek) DayOfWeek() else MultiSelectBox()
        var hasIssue = false

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            // After the first rejected <value>, later children are handed to Skipper instead of
            // parsed, since the result is already null.
            if (!hasIssue && "value" == parser.name) {
                val readResult: Value? = readValue(parser, strings)
                if (readResult == null) {
                    hasIssue = true
                    SLog.e(TAG, "[readMultiSelectBox] failed; Value is null ")
                } else {
                    value.values.add(readResult)
                }
            } else {
                Skipper.skip(parser)
            }
        }

        return if (hasIssue) null else value
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readSmartSlider(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): SmartSlider? {
        // minValue, maxValue and step must all parse as ints. If any gives null, the slider is
        // returned as null, though its fields are still filled and its children still consumed.
        parser.require(XmlPullParser.START_TAG, ns, "smartSlider")
        val value = SmartSlider()
        var hasIssue = false

        if ("smartSlider" == parser.name) {
            val attrs = attrReader.read(parser)
            // Example: minValue="0" maxValue="100" step="5" gives a valid slider, while leaving
            // out step makes it null.
            val minValue = NumberUtils.parseInt(attrs["minValue"])
            val maxValue = NumberUtils.parseInt(attrs["maxValue"])
            val step = NumberUtils.parseInt(attrs["step"])
            hasIssue = (minValue == null || maxValue == null || step == null)
            value.minValue = minValue
            value.maxValue = maxValue
            value.step = step
            // multiValue is optional. A value that toFloatOrNull cannot parse, such as "abc",
            // leaves multiValue at its default, while "1.5" sets it to 1.5f.
            if (attrs.containsKey("multiValue")) {
                attrs["multiValue"]?.toFloatOrNull()?.let { value.multiValue = it }
            }
        }

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            // A bad customDescription is only a warning and is left out; it never fails the
            // slider.
            if ("customDescription" == parser.name) {
                val readResult: CustomDescription? = readCustomDescription(parser, strings)
                if (readResult == null) {
                    SLog.w(TAG, "[readSmartSlider] customDescription is null")
                    continue
                }
                value.customDescriptions.add(readResult)
            } else {
                Skipper.skip(parser)
            }
        }

        return if (hasIssue) null else value
    }

    /**
     * The element must be empty apart from whitespace, and both regex attributes are stored raw
     * and may be null.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readLineEdit(parser: XmlPullParser): LineEdit {
        parser.require(XmlPullParser.START_TAG, ns, "lineEdit")
        val value = LineEdit()

        if ("lineEdit" == parser.name) {
            val attrs = attrReader.read(parser)
            val editRegExp = attrs["editRegExp"]
            val saveRegExp = attrs["saveRegExp"]
            value.editRegExp = editRegExp
            value.saveRegExp = saveRegExp
            // nextTag skips whitespace and throws on other text; if it lands on a child element,
            // the require below throws.
            parser.nextTag()
        }

        parser.require(XmlPullParser.END_TAG, ns, "lineEdit")
        return value
    }

    /**
     * The five show flags and maxValue are required: a missing flag, or a maxValue that
     * NumberUtils.parseInt turns into null, makes the result null. Kotlin's toBoolean gives true
     * only for "true", ignoring case, so showDays="yes" is accepted and stored as false.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readTimePicker(parser: XmlPullParser): TimePicker? {
        parser.require(XmlPullParser.START_TAG, ns, "timePicker")
        var hasIssue: Boolean
        val value = TimePicker()

        if ("timePicker" == parser.name) {
            val attrs = attrReader.read(parser)
            val showDays = attrs["showDays"]?.toBoolean()
            val showHours = attrs["showHours"]?.toBoolean()
            val showMinutes = attrs["showMinutes"]?.toBoolean()
            val showSeconds = attrs["showSeconds"]?.toBoolean()
            val showMilliseconds = attrs["showMilliseconds"]?.toBoolean()
            val maxValue = NumberUtils.parseInt(attrs["maxValue"])

            hasIssue = (showDays == null || showHours == null || showMinutes == null ||
                    showSeconds == null || showMilliseconds == null ||
                    maxValue == null)

            value.showDays = showDays ?: false
            value.showHours = showHours ?: false
            value.showMinutes = showMinutes ?: false
            value.showSeconds = showSeconds ?: false
            value.showMilliseconds = showMilliseconds ?: false
            value.maxValue = maxValue

            // maxCount is optional; when present it is stored as parsed, so an unparsable value
            // leaves it null.
            if (attrs.containsKey("maxCount")) {
                value.maxCount = NumberUtils.parseInt(attrs["maxCount"])
            }
        } else {
            hasIssue = false
        }

        // Nothing inside <timePicker> is kept; this loop only moves on to its closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            Skipper.skip(parser)
        }

        return if (hasIssue) null else value
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readPolarities(parser: XmlPullParser): List<Polarity> {
        parser.require(XmlPullParser.START_TAG, ns, "polarities")
        val polarities = ArrayList<Polarity>()

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.eventType != XmlPullParser.START_TAG) continue

            if (parser.name == "polarity") {
                polarities.add(readPolarity(parser))
            } else {
                Skipper.skip(parser)
            }
        }
        return polarities
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readPolarity(parser: XmlPullParser): Polarity {
        parser.require(XmlPullParser.START_TAG, ns, "polarity")

        val value = Polarity()

        if ("polarity" == parser.name) {
            val attrs = attrReader.read(parser)
            value.id = attrs["id"]
            value.current = attrs["current"]
            value.directions = attrs["directions"]
            parser.nextTag()
        }

        parser.require(XmlPullParser.END_TAG, ns, "polarity")
        return value
    }

    /**
     * name is required and may be a "$." reference, and storedValue must parse as an int. If
     * either fails the result is null, but nextTag and require still run, so the parser ends on
     * </value>. Example: name="$.low" storedValue="0" with strings {"$.low" to "Low"} gives a
     * Value named "Low" with storedValue 0.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readValue(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): Value? {
        parser.require(XmlPullParser.START_TAG, ns, "value")
        var value: Value? = null

        if ("value" == parser.name) {
            val attrs = attrReader.read(parser)
            val name = attrs["name"]
            val resolvedName = resolveStringRequired(name, strings)
            val storedValue = NumberUtils.parseInt(attrs["storedValue"])

            if (resolvedName == null || storedValue == null) {
                SLog.e(
                    TAG, "[readValue] failed; Value is incorrect; " +
                            "name: %s, storedValue: %s", resolvedName, storedValue
                )
            } else {
                value = Value()
                value.name = resolvedName
                value.storedValue = storedValue
            }
            parser.nextTag()
        }

        parser.require(XmlPullParser.END_TAG, ns, "value")
        return value
    }

    /**
     * Only storedValue is required. The name goes through the optional resolver, so a "$."
     * reference that resolves becomes the name, while a plain literal such as name="On" becomes
     * null. The parser always ends on </on>.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readOn(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): On? {
        parser.require(XmlPullParser.START_TAG, ns, "on")
        var value: On? = null

        if ("on" == parser.name) {
            val attrs = attrReader.read(parser)
            val name = attrs["name"]
            val resolvedName = resolveStringOptional(name, strings)
            val storedValue = NumberUtils.parseInt(attrs["storedValue"])

            if (storedValue == null) {
                SLog.e(
                    TAG, "[readValue] failed; On is incorrect; " +
                            "name: %s, storedValue: %s", resolvedName, storedValue
                )
            } else {
                value = On()
                value.name = resolvedName
                value.storedValue = storedValue
            }
            parser.nextTag()
        }

        parser.require(XmlPullParser.END_TAG, ns, "on")
        return value
    }

    /**
     * Mirrors readOn for <off>: storedValue is required, and the name is kept only when it is a
     * resolvable "$." reference.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readOff(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): Off? {
        parser.require(XmlPullParser.START_TAG, ns, "off")
        var value: Off? = null

        if ("off" == parser.name) {
            val attrs = attrReader.read(parser)
            val name = attrs["name"]
            val resolvedName = resolveStringOptional(name, strings)
            val storedValue = NumberUtils.parseInt(attrs["storedValue"])

            if (storedValue == null) {
                SLog.e(
                    TAG, "[readValue] failed; Off is incorrect; " +
                            "name: %s, storedValue: %s", resolvedName, storedValue
                )
            } else {
                value = Off()
                value.name = resolvedName
                value.storedValue = storedValue
            }
            parser.nextTag()
        }

        parser.require(XmlPullParser.END_TAG, ns, "off")
        return value
    }

    /**
     * text, startRange and endRange must all be present, or the result is null. Once present, text
     * is kept only if it is a resolvable "$." reference. Each range is whatever
     * NumberUtils.parseInt returns, so a non-numeric range is stored as null rather than failing
     * the element.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCustomDescription(
        parser: XmlPullParser,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): CustomDescription? {
        parser.require(XmlPullParser.START_TAG, ns, "customDescription")
        var value: CustomDescription? = null

        if ("customDescription" == parser.name) {
            val attrs = attrReader.read(parser)
            val text = attrs["text"]
            val startRange = attrs["startRange"]
            val endRange = attrs["endRange"]

            if (text == null || startRange == null || endRange == null) {
                SLog.e(
                    TAG, "[readCustomDescription] failed; " +
                            "CustomDescription is incorrect; " +
                            "text: %s, startRange: %s, endRange: %s", text, startRange, endRange
                )
            } else {
                value = CustomDescription()
                value.text = resolveStringOptional(text, strings)
                value.startRange = NumberUtils.parseInt(startRange)
                value.endRange = NumberUtils.parseInt(endRange)
            }

            parser.nextTag()
        }

        parser.require(XmlPullParser.END_TAG, ns, "customDescription")
        return value
    }

    /**
     * Used where a missing value must reject the element. Example with strings {"$.title" to
     * "Speed"}: "$.title" gives "Speed", "$.other" gives null with a log, "Speed" is returned as
     * is, and null or "" gives null with a log.
     */
    @Throws(XmlPullParserException::class)
    private fun resolveStringRequired(
        attr: String?,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): String? {
        val isValueValid = (!attr.isNullOrEmpty())

        return if (isValueValid) {
            if (attr!!.startsWith(STRING_LINK_PREF)) {
                // в этом блоке кода мы имеем ссылку на значение
                // поэтому, найдем её
                val resolvedAttr = strings[attr]
                return if (resolvedAttr == null) {
                    SLog.e(TAG, "[resolveStringRequired] failed; Required attr value not found for: '%s'", attr)
                    null
                } else {
                    // У нас есть ссылка на значение и мы успешно нашли это значение
                    resolvedAttr
                }
            } else {
                // Атрибут не ссылка на строку, а первичное значение
                attr
            }
        } else {
            // когда атрибут обязательно должен быть в наличие, 
            // но при этом он не валидный, то ничего сделать нельзя
            // и мы сообщаем об этом
            SLog.e(TAG, "[resolveStringRequired] failed; Required attr is invalid: '%s'", attr)
            null
        }
    }

    /**
     * Unlike the required variant, only resolvable "$." references yield text. With the same map,
     * "$.title" gives "Speed", while a literal, an unknown reference or null gives null, with a
     * log only for the unknown reference.
     */
    @Throws(XmlPullParserException::class)
    private fun resolveStringOptional(
        attr: String?,
        strings: Map<String/*strings__key*/, String/*strings__value*/>
    ): String? {
        val isValueValid = (attr != null)

        return if (isValueValid) {
            if (attr!!.startsWith(STRING_LINK_PREF)) {
                // в этом блоке кода мы имеем ссылку на значение
                // поэтому, найдем её
                val resolvedAttr = strings[attr]
                return if (resolvedAttr == null) {
                    SLog.e(TAG, "[resolveStringOptional] failed; Optional attr value not found for: '%s'", attr)
                    null
                } else {
                    // У нас есть ссылка на значение и мы успешно нашли это значение
                    resolvedAttr
                }
            } else {
                // Атрибут не ссылка на строку, а первичное значение
                // Но мы возвращаем null, так как атрибут не обязательный
                null
            }
        } else {
            // когда атрибут не обязательно должен быть в наличие,
            // но при этом он не валидный, то ничего сделать нельзя
            null
        }
    }
}
