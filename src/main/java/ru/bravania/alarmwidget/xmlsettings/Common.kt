/*
 * Reads the on/off state, hour, minute and weekday mask of a numbered alarm from an XML settings
 * context and turns them into display values. Each public getter builds a field key from the alarm
 * number and looks up the field. It passes the field through mapItem, which yields the field's
 * type and a typed value (the stored value, else the default). The field's widget then interprets
 * that value: the checkbox decides on/off, the smart slider formats a summary, and the
 * multi-select items are tested against it as a bit mask.
 */
package ru.bravania.alarmwidget.xmlsettings

import io.reactivex.Observable

import java.text.NumberFormat

import ru.bravania.alarmwidget.common.formatTime
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV6
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.CheckBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.HasValues
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartSlider
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Value
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.Off
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.checkbox.On
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

private const val TAG = "Common"

private const val XML_SETTINGS_ALARM = "tskes_cond_alarm"
private const val XML_SETTINGS_POSTFIX_ENABLED = "_en"
private const val XML_SETTINGS_POSTFIX_WEEKDAY = "_weekday_mask"
private const val XML_SETTINGS_POSTFIX_HOUR = "_hour"
private const val XML_SETTINGS_POSTFIX_MINUTE = "_min"

/**
 * Settings are observed only after the structure fetch completes, because andThen subscribes to
 * observeSettings once fetchStructure finishes; each settings emission is reduced to its context.
 */
fun XmlSettingsInteractor.getXmlSettingsContext(deviceId: Long): Observable<XmlSettingsContext> {
    return fetchStructure(deviceId)
        .andThen(observeSettings(deviceId))
        .map { it.context }
}

fun XmlSettingsContext.getEnabled(alarmNumber: Int): Boolean {
    // The let block also yields null when the field has no widget or checkbox, so those cases end
    // in the same exception as a missing field.
    return getField(keyAlarmEnabled(alarmNumber))?.let { field ->
        val (type, typedValue) = mapItem(field)
        field.widget?.checkBox?.isSelected(type, typedValue)
    } ?: throw IllegalStateException("No field with key: ${keyAlarmEnabled(alarmNumber)}")
}

fun XmlSettingsContext.getHours(alarmNumber: Int): String {
    return getField(keyAlarmHour(alarmNumber))?.let { field ->
        val typedValue = mapItem(field).second
        field.widget?.smartSlider?.getSummary(typedValue)
    } ?: throw IllegalStateException("No field with key: ${keyAlarmHour(alarmNumber)}")
}

fun XmlSettingsContext.getMinutes(alarmNumber: Int): String {
    return getField(keyAlarmMinute(alarmNumber))?.let { field ->
        val typedValue = mapItem(field).second
        field.widget?.smartSlider?.getSummary(typedValue)
    } ?: throw IllegalStateException("No field with key: ${keyAlarmMinute(alarmNumber)}")
}

fun XmlSettingsContext.getWeekdays(alarmNumber: Int): ArrayList<DayItemV6> {
    // If the field has no multi-select box, an empty list is returned instead of an exception.
    return getField(keyAlarmWeekday(alarmNumber))
        ?.let { field ->
            val weekdays = ArrayList<DayItemV6>()
            val typedValue = mapItem(field).second
            field.widget?.multiSelectBox?.values?.forEachIndexed { index, value ->
                val number = value.storedValue?.toInt() ?: return@forEachIndexed
                val day = DayItemV6(
                    position = index,
                    text = value.name.toString(),
                    checked = isChecked(typedValue.getNumber(), number),
                )
                weekdays.add(day)
            }
            weekdays
        } ?: throw IllegalStateException("No field with key: ${keyAlarmWeekday(alarmNumber)}")
}

private fun XmlSettingsContext.mapItem(field: Field): Pair<Type<Any>, Any?> {
    val id = field.fieldID ?: throw IllegalStateException("[mapItem] field id is null")
    val type: Type<Any> = getType(id) as Type<Any>? ?: throw IllegalStateException("[mapItem] field id is null")
    val storedValue: Any? = getValue(id)
    SLog.v(TAG, "[mapItem] field = %s value = %s defaultValue = %s", id, storedValue, field.defaultValue)
    // Fallback order: the stored value converted by the type; the default when nothing is stored
    // or conversion gives null; if conversion throws, the default converted by the type, and an
    // exception from that second conversion reaches the caller.
    val typedValue: Any? = try {
        storedValue?.let { value ->
            type.valueOf(value) ?: field.defaultValue
        } ?: field.defaultValue
    } catch (exception: Exception) {
        field.defaultValue?.let { value ->
            type.valueOf(value)
        }
    }
    return type to typedValue
}

private fun SmartSlider.getSummary(typedValue: Any?): String {
    SLog.d(TAG, "[getSummary] typedValue = %s isNumber = %s", typedValue, typedValue.isNumber)
    // Numbers are scaled by multiValue (1 when absent) before locale formatting, e.g. 3 with
    // multiValue 10 becomes 30; other values use toString; both then go through formatTime.
    val summary: String = if (typedValue.isNumber) {
        NumberFormat.getNumberInstance().format(typedValue.getNumber() * (multiValue ?: 1F))
    } else {
        typedValue.toString()
    }
    return summary.formatTime().toString()
}

/**
 * Kotlin's unsigned types are not subclasses of Number, so they are listed separately here and in
 * getNumber.
 */
private val Any?.isNumber: Boolean
    get() = when (this) {
        is Number,
        is UByte,
        is UShort,
        is UInt -> true
        else -> false
    }

private fun CheckBox.isSelected(type: Type<Any>, typedValue: Any?): Boolean {
    with(this as HasValues) {
        val value: Value? = findValue(type, typedValue)
        // A matching On or Off item decides the result; with no matching item, any nonzero number
        // counts as selected.
        return when (value) {
            is On -> true
            is Off -> false
            else -> typedValue.getNumber() != 0
        }
    }
}

private fun Any?.getNumber(): Int {
    return when (this) {
        is UByte,
        is UShort,
        is UInt -> toString().toInt()
        else -> (this as Number).toInt()
    }
}

private fun HasValues.findValue(type: Type<Any>, value: Any?): Value? {
    SLog.d(TAG, "[findValue] type: %s typedValue = %s values = %s", type, value, values)
    // The search stops at the first item without a stored value
    for (item in values) {
        val storedValue = item.storedValue ?: break
        val typedStoredValue: Any? = type.valueOf(storedValue.toInt())
        SLog.d(TAG, "[findValue] typedStoredValue: %s typedValue = %s values = %s", type, value, values)
        // Kotlin equals is used, so the stored value must convert to the same type and value as
        // the typed value.
        if (value == typedStoredValue) {
            return item
        }
    }
    return null
}

/**
 * Example: alarm 2 gives tskes_cond_alarm2_en; the other key builders differ only in postfix.
 */
fun keyAlarmEnabled(alarmNumber: Int): String {
    return "$XML_SETTINGS_ALARM$alarmNumber$XML_SETTINGS_POSTFIX_ENABLED"
}

fun keyAlarmHour(alarmNumber: Int): String {
    return "$XML_SETTINGS_ALARM$alarmNumber$XML_SETTINGS_POSTFIX_HOUR"
}

fun keyAlarmMinute(alarmNumber: Int): String {
    return "$XML_SETTINGS_ALARM$alarmNumber$XML_SETTINGS_POSTFIX_MINUTE"
}

fun keyAlarmWeekday(alarmNumber: Int): String {
    return "$XML_SETTINGS_ALARM$alarmNumber$XML_SETTINGS_POSTFIX_WEEKDAY"
}

/**
 * True when value shares at least one set bit with mask.
 */
private fun isChecked(value: Int, mask: Int) = (value and mask) != 0
