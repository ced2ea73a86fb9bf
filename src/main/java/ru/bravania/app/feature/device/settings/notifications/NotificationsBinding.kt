/*
 * The layout attribute selectAllButtonText sets a TextView's label: true shows select_all and
 * false shows deselect_all.
 */
package ru.bravania.app.feature.device.settings.notifications

import android.widget.TextView

import androidx.databinding.BindingAdapter

import ru.bravania.app.R

@BindingAdapter("selectAllButtonText")
fun setSelectAllButtonText(view: TextView, inSelectAllMode: Boolean) {
    val text = view.context.getString(
        if (inSelectAllMode) R.string.select_all else R.string.deselect_all
    )
    view.text = text
}
