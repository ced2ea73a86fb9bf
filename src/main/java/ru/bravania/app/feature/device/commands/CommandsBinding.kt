/*
 * Data-binding adapters that each render one part of an ItemCmd. The first shows a lock or
 * drag-handle icon depending on hasFixedPosition. The second loads the item's icon URL through
 * Fresco, with the item's drawable as placeholder and failure image. The third picks a background
 * color by list position. Each adapter reads only the item it is given, so binding order does not
 * matter.
 */
package ru.bravania.app.feature.device.commands

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

import ru.bravania.app.feature.device.R

@BindingAdapter("dragIcon")
fun setDragIcon(view: ImageView, item: ItemCmd) {
    view.setImageResource(
        when (item.hasFixedPosition) {
            true -> ru.bravania.app.feature.device.R.drawable.ic_baseline_lock_24
            false -> ru.bravania.app.R.drawable.ic_drag_handle_white_24dp
        }
    )
}

@BindingAdapter("setImages")
fun setImages(view: SimpleDraweeView, item: ItemCmd) {
    // The local drawable shows while the URL loads and remains if the load fails.
    view.hierarchy.setFailureImage(item.drawableResId)
    view.hierarchy.setPlaceholderImage(item.drawableResId)
    view.setImageRequest(
        ImageRequestBuilder
            .newBuilderWithSource(
                Uri.parse(item.iconUrl)
            )
            .build()
    )
}

@BindingAdapter("setControlIndicationViewColor")
fun setControlIndicationViewColor(view: View, item: ItemCmd) {
    val colors = with(view.context) {
        intArrayOf(
            getColorCompat(R.color.cmd_bg_first),
            getColorCompat(R.color.cmd_bg_second),
            getColorCompat(R.color.cmd_bg_third)
        )
    }

    // Positions without an indication color fall back to 0 and hide the view
    val controlColor = colors.getOrNull(item.position) ?: 0

    view.setBackgroundColor(controlColor)

    // A color of 0 marks a position with no indication color. For example, position 3 finds no
    // entry in the three-color array and the view is hidden.
    view.visibility = when (controlColor) {
        0 -> View.GONE
        else -> View.VISIBLE
    }
}

@ColorInt
private fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}
