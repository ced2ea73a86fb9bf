/*
 * Data-binding adapters for unit rows: one sets the icon with the alert state switched off, the
 * other picks the title from the item's unit.
 */
package ru.bravania.app.feature.device.settings.units

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.control.AlertImageView

@BindingAdapter("measureUnitsIcon")
fun setMeasureUnitsIcon(view: AlertImageView, icon: Drawable) {
    view.setAlertEnabled(false)
    view.setImageDrawable(icon)
}

@BindingAdapter("measureUnitsTitle")
fun setMeasureUnitsTitle(view: TextView, item: ItemUnit) {
    // The when has no else, so every UnitType needs its own title branch.
    view.text = when (item.unit) {
        UnitType.KM -> view.context.getString(R.string.km_unit)
        UnitType.ML -> view.context.getString(R.string.ml_unit)
    }
}
