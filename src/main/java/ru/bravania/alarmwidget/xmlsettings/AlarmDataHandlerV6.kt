/*
 * Applies alarm widget edits to an XmlSettingsContext as pending new values, keyed by alarm
 * number. These edits cover the enabled toggle, the hour and minute sliders, and the weekday
 * bitmask, and each handler reads the resulting state back from the context. A change to the
 * enabled state flushes every pending value through AlarmV6Context at once. Other edits wait until
 * saveValues is called. Pending values are cleared on construction. The per-alarm drop and repeat
 * operations throw UnsupportedAlarmWidgetOperationException.
 */
package ru.bravania.alarmwidget.xmlsettings

import ru.bravania.alarmwidget.common.AlarmDataHandler
import ru.bravania.alarmwidget.common.exception.UnsupportedAlarmWidgetOperationException
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.common.model.ItemDayV6
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.AlarmV6Context
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV6
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.CheckBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartSlider

private const val TAG = "AlarmEnabledDaysHandlerV6"

class AlarmDataHandlerV6(
    private val context: XmlSettingsContext,
    private val contextV6: AlarmV6Context
) : AlarmDataHandler {

    /**
     * Starts each handler with no leftover pending values, so only edits made through it get
     * saved.
     */
    init {
        context.clearNewValues()
    }

    override fun dropOrigValues(alarmNumber: Int) {
        throw UnsupportedAlarmWidgetOperationException()
    }

    /**
     * Maps the boolean to the stored value of the checkbox's on or off option and converts it with
     * the field's type. It then saves all pending values, including any unsaved hour, minute or
     * day edits, and returns the enabled state read back from the context.
     */
    override fun onEnabled(value: Boolean, alarmNumber: Int): Boolean {
        val key = keyAlarmEnabled(alarmNumber)
        val widget = context.getWidget(key)
        check(widget is CheckBox) { "Incorrect WidgetType: $widget" }
        val type = context.getType(key)
        var commandValue: Int? = null
        if (value) {
            val offValue = widget.findOn()
            commandValue = offValue?.storedValue
        } else {
            val offValue = widget.findOff()
            commandValue = offValue?.storedValue
        }
        // Throws IllegalStateException when the checkbox has no matching on or off option.
        val newValue = checkNotNull(commandValue) { "Value with key: $key is null" }
        val typedNewValue = type?.valueOf(newValue)
        if (typedNewValue != null) {
            context.putNewValue(key, typedNewValue)
        }
        // Если поступила команда в изменить состояние будильника, то сразу сохраняем это изменение
        contextV6.saveValues(context.getNewValues())
        return context.getEnabled(alarmNumber)
    }

    /**
     * Stores the slider string converted by the field's type, then returns the hour as the context
     * now reports it. The value stays pending until saveValues is called.
     */
    override fun onHourChanged(value: String, alarmNumber: Int): String {
        val key = keyAlarmHour(alarmNumber)
        val widget = context.getWidget(key)
        check(widget is SmartSlider) { "Incorrect widgetType: $widget" }
        val type = context.getType(key)
        val typedNewValue = type?.valueOf(value)
        if (typedNewValue != null) {
            context.putNewValue(key, typedNewValue)
        }
        return context.getHours(alarmNumber)
    }

    override fun onMinuteChanged(value: String, alarmNumber: Int): String {
        val key = keyAlarmMinute(alarmNumber)
        val widget = context.getWidget(key)
        check(widget is SmartSlider) { "Incorrect widgetType: $widget" }
        val type = context.getType(key)
        val typedNewValue = type?.valueOf(value)
        if (typedNewValue != null) {
            context.putNewValue(key, typedNewValue)
        }
        return context.getMinutes(alarmNumber)
    }

    /**
     * The weekday field is a bitmask. The multi-select option at position supplies this day's bit,
     * which is toggled in the current value.
     */
    override fun onDayClick(alarm: ItemAlarmImpl, position: Int): List<ItemDay> {
        val key = keyAlarmWeekday(alarm.position)
        var mask = 0
        context.getField(key)
            ?.widget
            ?.multiSelectBox
            ?.values
            ?.get(position)
            ?.storedValue?.toInt()?.let { v ->
                mask = v
                val checked = context.getValue(key)?.getNumber()?.isChecked(mask) ?: false
                SLog.v(TAG, "[onDayChanged] position: %s, mask: %s, checked: %s", position, mask, checked)
                val prevValue = context.getValue(key)
                // With a previous value of 5 (0b101): mask 4 is checked, so 5 xor 4 = 1; mask 2 is
                // unchecked, so 5 or 2 = 7. With no previous value, the mask alone becomes the
                // value.
                val newValue = if (prevValue != null) {
                    if (checked) {
                        prevValue.getNumber() xor mask
                    } else {
                        prevValue.getNumber() or mask
                    }
                } else mask
                val type = context.getType(key)
                val typedNewValue = type?.valueOf(newValue)
                if (typedNewValue != null) {
                    SLog.v(TAG, "[onDayChanged] typedNewValue: %s", typedNewValue)
                    context.putNewValue(key, typedNewValue)
                }
            }

        // When the option or its stored value is absent, nothing changes and the current days are
        // returned.
        return context.getWeekdays(alarm.position)
            .mapToView()
    }

    override fun onRepeatClick(alarm: ItemAlarmImpl): List<ItemDay> {
        throw UnsupportedAlarmWidgetOperationException()
    }

    /**
     * Reports the state held by AlarmV6Context, not the pending values in this context.
     */
    override fun hasChanges(): Boolean {
        return contextV6.hasChanges()
    }

    override fun saveValues() {
        contextV6.saveValues(context.getNewValues())
    }

    /**
     * Clears the new values held by AlarmV6Context. The no-argument dropNewValues clears the
     * pending values in XmlSettingsContext instead.
     */
    override fun dropOrigValues() {
        contextV6.dropNewValues()
    }

    override fun dropNewValues() {
        context.clearNewValues()
    }
}

private fun XmlSettingsContext.getWidget(fieldKey: String) = getField(fieldKey)?.widget?.get()

/**
 * Unsigned Kotlin types are not Number subclasses, so they go through their decimal string. Any
 * other value is cast to Number, which fails for null or non-numeric values.
 */
private fun Any?.getNumber(): Int {
    return when (this) {
        is UByte, is UShort, is UInt -> {
            toString().toInt()
        }
        else -> {
            (this as Number).toInt()
        }
    }
}

private fun List<DayItemV6>.mapToView(): List<ItemDayV6> {
    return mapTo(ArrayList(this.size)) { item ->
        ItemDayV6(item.position, item.text, item.checked)
    }
}

/**
 * True when any bit of mask is set in this value.
 */
private fun Int.isChecked(mask: Int): Boolean {
    return (this and mask) != 0
}
