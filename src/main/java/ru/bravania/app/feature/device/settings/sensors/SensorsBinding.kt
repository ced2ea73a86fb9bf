/*
 * Data-binding adapters that fill a TextView from an ItemSensor. Three attributes show a
 * sensitivity label picked from the value's share of the sensor maximum, and one shows the maximum
 * itself.
 */
package ru.bravania.app.feature.device.settings.sensors

import android.content.Context
import android.widget.TextView

import androidx.databinding.BindingAdapter

import ru.bravania.app.feature.device.R
import ru.bravania.lib.log.SLog

private const val TAG = "SensorBinding"

@BindingAdapter("weakSensor")
fun setWeakSensorValue(textView: TextView, sensor: ItemSensor) {
    textView.text = textView.context.getString(sensor)
}

@BindingAdapter("shockSensor")
fun setShockSensorValue(textView: TextView, sensor: ItemSensor) {
    textView.text = textView.context.getString(sensor)
}

@BindingAdapter("tiltSensor")
fun setTiltSensorValue(textView: TextView, sensor: ItemSensor) {
    textView.text = textView.context.getString(sensor)
}

@BindingAdapter("maxSensor")
fun setMaxSensorValue(textView: TextView, sensor: ItemSensor) {
    // Formats the sensor_max string with the raw maximum, with no percentage mapping.
    textView.text = textView.context.getString(R.string.sensor_max, sensor.max)
}

// Maps the sensor value, as a percentage of its maximum, to a sensitivity label
private fun Context.getString(sensor: ItemSensor): String {
    // Integer arithmetic truncates, and sensor.max must be nonzero. For example, value 3 and max
    // 20 give 300 / 20 = 15, which lands in the low band.
    val percent = sensor.value * PERCENT / sensor.max
    val function = if (percent == 0) {
        getString(R.string.off)
    } else if (percent in 0..7) {
        String.format(getString(R.string.minimum), sensor.value)
    } else if (percent in 7..14) {
        String.format(getString(R.string.very_low), sensor.value)
    } else if (percent in 14..35) {
        String.format(getString(R.string.low), sensor.value)
    } else if (percent in 35..50) {
        String.format(getString(R.string.middle), sensor.value)
    } else if (percent in 50..70) {
        String.format(getString(R.string.high), sensor.value)
    } else if (percent in 70..90) {
        String.format(getString(R.string.very_high), sensor.value)
    } else if (percent in 90..100) {
        String.format(getString(R.string.maximum), sensor.value)
    } else {
        // Only negative results or results above 100 reach this branch. Percent is then compared
        // with sensor.min to pick the minimum label filled with min, or else the maximum label
        // filled with max.
        SLog.d(TAG, "Unexpected percent: $percent")
        if (percent < sensor.min) {
            String.format(getString(R.string.minimum), sensor.min)
        } else {
            String.format(getString(R.string.maximum), sensor.max)
        }
    }
    return function
}

private const val PERCENT = 100
