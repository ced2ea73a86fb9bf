/*
 * Turns one settings field and its typed value into a list row model, picking the row class and
 * its summary text from the field's widget. mapItems is the entry point: it reads the modified,
 * enabled and visible state from the XmlSettingsContext by field id, and hands summary building to
 * widget-specific private helpers. Combo boxes and check boxes match the typed value against the
 * widget's declared values through findValue. Sliders and time pickers format it as a locale
 * number, and multi-select boxes read it as a bit mask. Line edits pad numeric values with zeros
 * until they fit the save pattern.
 */
package ru.bravania.app.feature.xmlsettings.groups

import java.text.NumberFormat
import java.util.regex.Pattern

import ru.bravania.app.feature.xmlsettings.forms.User
import ru.bravania.app.feature.xmlsettings.getNumber
import ru.bravania.app.feature.xmlsettings.isNumber
import ru.bravania.app.feature.xmlsettings.maxValue
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.CheckBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.ComboBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.DayOfWeek
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.HasValues
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.LineEdit
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.MultiSelectBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartSlider
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.TimePicker
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.User as XmlUser
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Value
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.Off
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.On

private const val MAPPER_TAG = "XmlGroupsItemMapper"

/**
 * Every branch fills the same id, title, modified, users, enabled and visible values; only the row
 * class and the summary or selected state differ per widget. A null typed value skips the summary
 * helpers, which need a non-null value, and yields an empty summary or an unselected switch. Line
 * edits are the exception: their padding helper turns null into an empty string itself.
 */
internal fun XmlSettingsContext.mapItems(
    field: Field,
    typedValue: Any?,
    type: Type<*>,
): ItemPreferenceUI {
    // The same id string is the key for the isDirty, isEnabled and isVisible lookups below, so a
    // missing id makes all three look up the empty key.
    val id = field.id ?: ""
    val name = field.name ?: ""
    return when (val widget = field.widget?.get()) {
        is LineEdit -> {
            // The save pattern is compiled only when the line edit declares one; without it
            // appendLeadingZeros leaves the value unpadded. An invalid expression makes
            // Pattern.compile throw out of mapItems.
            var pattern: Pattern? = null
            widget.saveRegExp?.let {
                pattern = Pattern.compile(it)
            }
            CompoundItem(
                id = id,
                title = name,
                summary = typedValue.appendLeadingZeros(pattern),
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
            )
        }
        is ComboBox -> {
            CompoundItem(
                id = id,
                title = name,
                summary = typedValue?.let {
                    // The summary is the name of the declared value whose converted stored value
                    // equals the typed value, or empty when none matches.
                    widget.getSummary(type, it)
                } ?: "",
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
            )
        }
        is CheckBox -> {
            // Check boxes show the field tooltip as their summary; the value only drives the
            // switch state.
            SwitchItem(
                id = id,
                title = name,
                summary = field.tooltip ?: "",
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
                selected = typedValue?.let {
                    widget.isSelected(type, it)
                } ?: false,
            )
        }
        is SmartSlider -> {
            CompoundItem(
                id = id,
                title = name,
                summary = typedValue?.let {
                    widget.getSummary(it)
                } ?: "",
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
            )
        }
        is MultiSelectBox -> {
            MultiSelectItem(
                id = id,
                title = name,
                summary = typedValue?.let {
                    widget.getSummary(it)
                } ?: "",
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
            )
        }
        is TimePicker -> {
            CompoundItem(
                id = id,
                title = name,
                summary = typedValue?.let {
                    widget.getSummary(it)
                } ?: "",
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
            )
        }
        else -> {
            // Any other widget, including a field with no widget at all, becomes a plain compound
            // row with an empty summary.
            CompoundItem(
                id = id,
                title = name,
                summary = "",
                modified = isDirty(id),
                users = field.user.mapUserList(),
                enabled = isEnabled(id),
                visible = isVisible(id),
            )
        }
    }
}

/**
 * Keeps the XML user entries whose value matches a User constant, in input order; unknown values
 * are dropped and repeated ones stay repeated.
 */
private fun List<XmlUser>.mapUserList(): List<User> {
    return mapNotNull { xmlUser ->
        User.values().firstOrNull { user -> user.value == xmlUser.value }
    }
}

// Prepends zeros until the value matches the save pattern or reaches the length of the max value
private fun Any?.appendLeadingZeros(regexp: Pattern?): String {
    var stored: String = this?.toString() ?: ""
    // Only numeric values with a known max value are padded; anything else comes back as its plain
    // string.
    if (this != null && isNumber(this)) {
        val maxValue = maxValue(this)
        if (maxValue != null) {
            // With no pattern the condition is false at once, so nothing is padded. For value 5,
            // pattern \d{3} and max value 999, "5" and "05" fail, "005" matches and is returned.
            // If the pattern never matches, padding stops at the length of "999".
            while (!(regexp?.matcher(stored)?.matches() ?: true) && stored.length < maxValue.toString().length) {
                stored = "0" + stored
            }
        }
    }
    return stored
}

private fun CheckBox.isSelected(type: Type<*>, typedValue: Any): Boolean {
    val value = findValue(type, typedValue)
    // A matched On value selects the switch and a matched Off value clears it. When neither
    // matches, the number decides: 0 is off and any other number is on.
    return value is On || value !is Off && getNumber(typedValue) != 0
}

private fun HasValues.getSummary(
    type: Type<*>,
    typedValue: Any
): String? {
    // Returns null when no declared value matches, which mapItems turns into an empty summary.
    return findValue(type, typedValue)?.name
}

private fun TimePicker.getSummary(typedValue: Any): String {
    SLog.d(
        MAPPER_TAG,
        "[getSummary] typedValue = %s isNumber = %s",
        typedValue,
        isNumber(typedValue)
    )
    return if (isNumber(typedValue)) {
        // Uses the default locale's number format, so grouping and decimal separators follow the
        // device settings.
        NumberFormat.getNumberInstance().format(getNumber(typedValue))
    } else {
        typedValue.toString()
    }
}

private fun SmartSlider.getSummary(typedValue: Any): String {
    SLog.d(
        MAPPER_TAG,
        "[getSummary] typedValue = %s isNumber = %s",
        typedValue,
        isNumber(typedValue)
    )
    return if (isNumber(typedValue)) {
        // The number is scaled by multiValue, defaulting to 1, before formatting. For example, 3
        // with multiValue 0.5 formats as 1.5 in an English locale.
        NumberFormat.getNumberInstance().format(getNumber(typedValue) * (multiValue ?: 1f))
    } else {
        typedValue.toString()
    }
}

private fun MultiSelectBox.getSummary(typedValue: Any): String? {
    if (!isNumber(typedValue)) return null
    // The value is a bit mask: every declared value whose stored value shares a set bit with it is
    // listed, in declaration order. For mask 5 and stored values 1, 2 and 4, the first and third
    // names are listed.
    val dayOfWeek = getNumber(typedValue)
    var summary = ""
    values
        .forEach { value ->
            value.storedValue?.let { storedValue ->
                if (isChecked(dayOfWeek, storedValue)) {
                    value.name?.let { data ->
                        summary += if (this is DayOfWeek) {
                            data.fillDayOfWeek()
                        } else {
                            data.fillMultiSelectBox()
                        }
                    }
                }
            }
        }
    // trim drops the trailing space or newline, and a summary with no checked names comes back as
    // null.
    return if (summary.isNotBlank()) {
        summary.trim()
    } else null
}

/**
 * Converts each stored value with type.valueOf and compares it to the typed value with equals,
 * returning the first match in declaration order.
 */
private fun HasValues.findValue(type: Type<*>, typedValue: Any?): Value? {
    SLog.d(MAPPER_TAG, "[findValue] type: %s typedValue = %s values = %s", type, typedValue, values)
    for (value in values) {
        // The search stops at the first value without a stored value
        value.storedValue?.let { storedValue ->
            val typedStoredValue = type.valueOf(storedValue)
            SLog.d(MAPPER_TAG, "[findValue] typedStoredValue: %s typedValue = %s values = %s", type, typedValue, values)
            if (typedValue == typedStoredValue) return value
        } ?: break
    }
    return null
}

private fun String.fillMultiSelectBox(): String = "- $this\n"
private fun String.fillDayOfWeek(): String = "$this "

/**
 * True when value and mask share at least one set bit.
 */
private fun isChecked(value: Int, mask: Int): Boolean = (value and mask) != 0
