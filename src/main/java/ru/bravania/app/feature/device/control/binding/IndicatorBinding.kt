/*
 * Binding adapter for iconTint that tints an indicator icon with one of two theme colors, chosen
 * by the item's critical flag.
 */
package ru.bravania.app.feature.device.control.binding

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import ru.bravania.app.R
import ru.bravania.app.feature.device.control.item.ItemIndicators
import ru.bravania.lib.std.android.getThemeColor

@BindingAdapter("iconTint")
fun setTint(imageView: ImageView, item: ItemIndicators) {
    val context = imageView.context
    val color = when (item.critical) {
        true -> context.getThemeColor(R.attr.criticalIconColor)
        false -> context.getThemeColor(R.attr.primaryIconColor)
    }

    // ColorStateList.valueOf gives one color for every state, so the tint does not change when the
    // view is pressed or disabled.
    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
}
