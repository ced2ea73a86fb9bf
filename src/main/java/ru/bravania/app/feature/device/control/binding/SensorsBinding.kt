/*
 * Binding adapter for hoodLocksSrc that picks a hood lock icon from the theme, depending on which
 * of the two flags in HoodLocks are set.
 */
package ru.bravania.app.feature.device.control.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.model.HoodLocks
import ru.bravania.lib.std.android.getThemeDrawable

@BindingAdapter("hoodLocksSrc")
fun setHoodLocksSrc(imageView: ImageView, hoodLocks: HoodLocks): ImageView {
    val context = imageView.context
    // When both flags are set, the combined icon takes priority over either single one. When
    // neither is set the drawable is null, which clears any icon shown before.
    val src = when {
        hoodLocks.first and hoodLocks.second -> context.getThemeDrawable(R.attr.hoodLockBothIcon)
        hoodLocks.first -> context.getThemeDrawable(R.attr.hoodLockFirstIcon)
        hoodLocks.second -> context.getThemeDrawable(R.attr.hoodLockSecondIcon)
        else -> null
    }
    imageView.setImageDrawable(src)
    return imageView
}
