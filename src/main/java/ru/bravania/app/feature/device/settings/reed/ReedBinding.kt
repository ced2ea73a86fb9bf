/*
 * Data-binding adapters that turn a reed's fields into row text, number formatting, chip
 * visibility and text style. Each function is called by layout attributes, so its parameters
 * follow the attribute names in the annotations.
 */
package ru.bravania.app.feature.device.settings.reed

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.google.android.material.chip.Chip
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import ru.bravania.app.feature.device.R

/**
 * requireAll means the binding runs only when the layout sets both number and name.
 */
@BindingAdapter(value = ["reedNumber", "reedName"], requireAll = true)
fun setReedName(view: AppCompatTextView, number: Int, name: String) {
    val value = view.context.getString(R.string.reed_number, number, name)
    view.text = value
}

@BindingAdapter("reedTemperature")
fun setReedTemperature(view: Chip, temperature: ReedTemp) {
    // Only a ReedTempImpl carries a value; any other ReedTemp gives null and hides the chip.
    val text = (temperature as? ReedTempImpl)?.let {
        view.context.getString(R.string.reed_temp, it.value)
    }
    if (text != null) {
        view.text = text
    }
    // When hidden, the old text stays on the chip but is not shown.
    view.isVisible = text != null
}

@BindingAdapter("reedVoltage")
fun setReedVoltage(view: Chip, voltage: ReedVoltage) {
    val volts = (voltage as? ReedVoltageImpl)?.let {
        // English symbols give a dot separator; "##.#" keeps at most one decimal and drops a
        // trailing zero, and rounding DOWN truncates, so 3.67 becomes "3.6" and 12.0 becomes "12".
        var df = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        df.applyPattern("##.#")
        df.roundingMode = RoundingMode.DOWN

        view.context.getString(R.string.reed_voltage, df.format(it.value))
    }
    if (volts != null) {
        view.text = volts
    }
    view.isVisible = volts != null
}

@BindingAdapter("reedConnected")
fun checkUnreadDesc(view: TextView, connected: Boolean) {
    // Both text appearances are read from theme attributes, so the style follows the active theme.
    val textAppearanceDescription = TypedValue()
    val textAppearanceAdditional = TypedValue()
    val theme: Resources.Theme = view.context.theme
    theme.resolveAttribute(
        ru.bravania.app.R.attr.textAppearanceDescriptionMedium,
        textAppearanceDescription,
        true
    )
    theme.resolveAttribute(
        ru.bravania.app.R.attr.textAppearanceAdditionalMedium,
        textAppearanceAdditional,
        true
    )
    // Connected reeds get the additional appearance and the rest get the description appearance.
    view.setTextAppearance(
        if (connected) textAppearanceAdditional.resourceId else textAppearanceDescription.resourceId
    )
}
