/*
 * Binding adapter for imageSrc that shows the theme's guard icon, or its alarm variant when the
 * item's alarm flag is true.
 */
package ru.bravania.app.feature.device.control.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemGuard
import ru.bravania.lib.std.android.getThemeDrawable

@BindingAdapter("imageSrc")
fun setImage(imageView: ImageView, item: ItemGuard) {
    val context = imageView.context
    imageView.setImageDrawable(
        if (item.alarm) context.getThemeDrawable(R.attr.guardAlarm)
        else context.getThemeDrawable(R.attr.guard)
    )
}
