/*
 * Binding adapters copy alarm model values into views: list data goes to a RecyclerView's adapter,
 * a TextView gets the enabled-days summary, two NumberPickers show hours and minutes on a 24-hour
 * clock, and a toggle shows one day.
 */
package ru.bravania.alarmwidget.configuration

import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.AppCompatToggleButton
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.alarmwidget.common.android.getAlarmEnabledDaysString
import ru.bravania.alarmwidget.common.android.getDayString
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.app.ui.adapter.BindableAdapter

private const val MIN_HOURS = 0
private const val MAX_HOURS = 23
private const val MIN_MINUTES = 0
private const val MAX_MINUTES = 59

@BindingAdapter("data")
fun <T> setData(recyclerView: RecyclerView, data: T) {
    // T is not checked at runtime; if the adapter is no BindableAdapter, the cast gives null and
    // nothing is set.
    @Suppress("UNCHECKED_CAST")
    (recyclerView.adapter as? BindableAdapter<T>)?.setData(data)
}

@BindingAdapter("alarmEnabledDays")
fun setAlarmEnabledDays(view: TextView, item: ItemAlarmImpl) {
    view.text = view.context.getAlarmEnabledDaysString(item.days)
}

@BindingAdapter("pickerHours")
fun setPickerHours(view: NumberPicker, item: ItemAlarmImpl) {
    // Bounds go in before the value, so "07" parses to 7 within 0..23; a non-numeric string makes
    // toInt throw.
    view.minValue = MIN_HOURS
    view.maxValue = MAX_HOURS
    view.value = item.hours.toInt()
}

@BindingAdapter("pickerMinutes")
fun setPickerMinutes(view: NumberPicker, item: ItemAlarmImpl) {
    view.minValue = MIN_MINUTES
    view.maxValue = MAX_MINUTES
    view.value = item.minutes.toInt()
}

@BindingAdapter("day")
fun setDay(view: AppCompatToggleButton, item: ItemDay) {
    view.isChecked = item.checked
    // One label serves both states, so toggling never changes the shown text.
    view.context.getDayString(item).run {
        view.textOff = this
        view.textOn = this
        view.text = this
    }
}
