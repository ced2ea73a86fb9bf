/*
 * Data binding adapters that turn autostart setting items into TextView text, using string
 * resources from the view's own context. Temperature, voltage and periodic items each get three
 * adapters: one for the current value and one each for the lower and upper bound. The engine run
 * duration gets a single adapter keyed on its enum constant. The current-value adapters compare
 * the value against the fixed steps declared below and choose a resource or a format argument per
 * step, falling back to a generic format for any other value. No state is shared, so each adapter
 * runs on its own whenever data binding re-evaluates its attribute.
 */
package ru.bravania.app.feature.device.settings.autostart

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt
import ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration

/**
 * Hour steps that have their own dedicated every-N-hours string in setPeriodicValue. Any other
 * period falls back to the generic current_periodic text.
 */
private const val PERIODIC_VALUE_10 = 10
private const val PERIODIC_VALUE_12 = 12
private const val PERIODIC_VALUE_14 = 14
private const val PERIODIC_VALUE_16 = 16
private const val PERIODIC_VALUE_18 = 18
private const val PERIODIC_VALUE_2 = 2
private const val PERIODIC_VALUE_20 = 20
private const val PERIODIC_VALUE_22 = 22
private const val PERIODIC_VALUE_24 = 24
private const val PERIODIC_VALUE_4 = 4
private const val PERIODIC_VALUE_6 = 6
private const val PERIODIC_VALUE_8 = 8
/**
 * Temperature steps are kept as positive magnitudes. setTemperatureValue negates them before
 * formatting, so a stored 9 is shown as -9.
 */
private const val TEMPERATURE_VALUE_12 = 12
private const val TEMPERATURE_VALUE_15 = 15
private const val TEMPERATURE_VALUE_18 = 18
private const val TEMPERATURE_VALUE_21 = 21
private const val TEMPERATURE_VALUE_24 = 24
private const val TEMPERATURE_VALUE_27 = 27
private const val TEMPERATURE_VALUE_3 = 3
private const val TEMPERATURE_VALUE_6 = 6
private const val TEMPERATURE_VALUE_9 = 9
/**
 * Voltage steps are Float literals that setVoltageValue matches with exact Float equality. A value
 * must be exactly 11.7F, not a computed near neighbour, to take that branch.
 */
private const val VOLTAGE_VALUE_11_7 = 11.7F
private const val VOLTAGE_VALUE_11_8 = 11.8F
private const val VOLTAGE_VALUE_11_9 = 11.9F
private const val VOLTAGE_VALUE_12_0 = 12.0F
private const val VOLTAGE_VALUE_12_1 = 12.1F
private const val VOLTAGE_VALUE_12_2 = 12.2F
private const val VOLTAGE_VALUE_12_3 = 12.3F

/** Known temperature steps are stored as positive numbers and shown as negative values. */
@BindingAdapter("temperatureValue")
fun setTemperatureValue(textView: TextView, temperature: ItemAutostartNegativeInt) {
    // Each of the nine known steps is formatted with its negation, so value 15 fills
    // current_temperature with -15. A value outside the steps, such as 5, reaches the else branch
    // and is formatted as stored, giving 5.
    textView.text = when (temperature.value) {
        TEMPERATURE_VALUE_3 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_3)
        }
        TEMPERATURE_VALUE_6 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_6)
        }
        TEMPERATURE_VALUE_9 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_9)
        }
        TEMPERATURE_VALUE_12 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_12)
        }
        TEMPERATURE_VALUE_15 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_15)
        }
        TEMPERATURE_VALUE_18 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_18)
        }
        TEMPERATURE_VALUE_21 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_21)
        }
        TEMPERATURE_VALUE_24 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_24)
        }
        TEMPERATURE_VALUE_27 -> {
            textView.context.getString(R.string.current_temperature).format(-TEMPERATURE_VALUE_27)
        }
        else -> {
            textView.context.getString(R.string.current_temperature).format(temperature.value)
        }
    }
}

@BindingAdapter("temperatureMin")
fun setTemperatureMin(textView: TextView, temperature: ItemAutostartNegativeInt) {
    // The bound is formatted as stored, without the negation that setTemperatureValue applies to
    // the known steps.
    textView.text = textView.context.getString(R.string.temperature_from).format(temperature.min)
}

@BindingAdapter("temperatureMax")
fun setTemperatureMax(textView: TextView, temperature: ItemAutostartNegativeInt) {
    // Like the minimum, the maximum goes to temperature_to unchanged.
    textView.text = textView.context.getString(R.string.temperature_to).format(temperature.max)
}

@BindingAdapter("voltageValue")
fun setVoltageValue(textView: TextView, voltage: ItemAutostartFloat) {
    // Whichever branch matches, the number passed to current_voltage equals voltage.value; for
    // example, 12.1F passes 12.1F. Kotlin's format uses the default locale, so the decimal
    // separator can differ between devices.
    textView.text = when (voltage.value) {
        VOLTAGE_VALUE_11_7 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_11_7)
        }
        VOLTAGE_VALUE_11_8 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_11_8)
        }
        VOLTAGE_VALUE_11_9 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_11_9)
        }
        VOLTAGE_VALUE_12_0 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_12_0)
        }
        VOLTAGE_VALUE_12_1 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_12_1)
        }
        VOLTAGE_VALUE_12_2 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_12_2)
        }
        VOLTAGE_VALUE_12_3 -> {
            textView.context.getString(R.string.current_voltage).format(VOLTAGE_VALUE_12_3)
        }
        else -> {
            textView.context.getString(R.string.current_voltage).format(voltage.value)
        }
    }
}

@BindingAdapter("voltageMin")
fun setVoltageMin(textView: TextView, voltage: ItemAutostartFloat) {
    // The lower bound is formatted as stored through voltage_from, with no step matching.
    textView.text = textView.context.getString(R.string.voltage_from).format(voltage.min)
}

@BindingAdapter("voltageMax")
fun setVoltageMax(textView: TextView, voltage: ItemAutostartFloat) {
    // The upper bound is formatted as stored through voltage_to, with no step matching.
    textView.text = textView.context.getString(R.string.voltage_to).format(voltage.max)
}

@BindingAdapter("periodicValue")
fun setPeriodicValue(textView: TextView, periodic: ItemAutostartInt) {
    // The twelve even hour steps from 2 to 24 each pick a resource that takes no argument. Any
    // other value, such as 5, goes to current_periodic and is passed as a format argument to
    // getString, rather than through format as the other adapters do.
    textView.text = when (periodic.value) {
        PERIODIC_VALUE_2 -> textView.context.getString(R.string.every_2_hours)
        PERIODIC_VALUE_4 -> textView.context.getString(R.string.every_4_hours)
        PERIODIC_VALUE_6 -> textView.context.getString(R.string.every_6_hours)
        PERIODIC_VALUE_8 -> textView.context.getString(R.string.every_8_hours)
        PERIODIC_VALUE_10 -> textView.context.getString(R.string.every_10_hours)
        PERIODIC_VALUE_12 -> textView.context.getString(R.string.every_12_hours)
        PERIODIC_VALUE_14 -> textView.context.getString(R.string.every_14_hours)
        PERIODIC_VALUE_16 -> textView.context.getString(R.string.every_16_hours)
        PERIODIC_VALUE_18 -> textView.context.getString(R.string.every_18_hours)
        PERIODIC_VALUE_20 -> textView.context.getString(R.string.every_20_hours)
        PERIODIC_VALUE_22 -> textView.context.getString(R.string.every_22_hours)
        PERIODIC_VALUE_24 -> textView.context.getString(R.string.every_24_hours)
        else -> textView.context.getString(R.string.current_periodic, periodic.value)
    }
}

@BindingAdapter("periodicMin")
fun setPeriodicMin(textView: TextView, periodic: ItemAutostartInt) {
    // The period bounds are formatted as stored and do not pass through the hour-step mapping used
    // for the current value.
    textView.text = textView.context.getString(R.string.period_from).format(periodic.min)
}

@BindingAdapter("periodicMax")
fun setPeriodicMax(textView: TextView, periodic: ItemAutostartInt) {
    textView.text = textView.context.getString(R.string.period_to).format(periodic.max)
}

@BindingAdapter("duration")
fun setDuration(textView: TextView, duration: ItemEngineRunDuration) {
    // This when is an expression over the enum with no else branch, so it must stay exhaustive.
    // Adding a constant to ItemEngineRunDuration stops compilation until a matching branch is
    // added here.
    textView.text = when (duration) {
        ItemEngineRunDuration.MINUTES_10 -> textView.context.getString(R.string.ten_minutes)
        ItemEngineRunDuration.MINUTES_20 -> textView.context.getString(R.string.twenty_minutes)
        ItemEngineRunDuration.MINUTES_30 -> textView.context.getString(R.string.thirty_minutes)
        ItemEngineRunDuration.INFINITE -> textView.context.getString(R.string.infinite)
    }
}
