/*
 * Binding adapters for the connection status area: an icon for each connection state, a
 * last-connection text, and a fade-in for the offline reason panel. They share file-level
 * animation constants and one formatter instance.
 */
package ru.bravania.app.feature.device.control.binding

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Date
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemConnectionStatus
import ru.bravania.lib.std.android.getThemeDrawable

/**
 * Formats as day.month.year and hours:minutes in 24-hour form, using the default locale because
 * none is passed.
 */
private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
private const val FROM_ALPHA = 0f
private const val TO_ALPHA = 1f
private const val ANIMATION_DURATION = 300L

@BindingAdapter("statusSrc")
fun setStatusSrc(imageView: ImageView, connection: ItemConnectionStatus): ImageView {
    val context = imageView.context
    // There is no else branch, so adding a constant to ItemConnectionStatus stops this from
    // compiling until that constant gets an icon. BLE_UNPAIRED and SERIALS_NOT_MATCH share one
    // icon.
    val src = when (connection) {
        ItemConnectionStatus.ONLINE -> context.getThemeDrawable(R.attr.onlineStatus)
        // If the theme drawable is null, no tint is applied and the view ends up with no image.
        ItemConnectionStatus.BLE -> context.getThemeDrawable(R.attr.bleStatus)?.let { drawable ->
            val wrapDrawable = DrawableCompat.wrap(drawable)
            wrapDrawable.setTint(ContextCompat.getColor(context, R.color.bleTintColor))
            wrapDrawable
        }
        ItemConnectionStatus.BLE_UNPAIRED, ItemConnectionStatus.SERIALS_NOT_MATCH ->
            context.getThemeDrawable(R.attr.bleUnpairedStatus)
        ItemConnectionStatus.OFFLINE -> context.getThemeDrawable(R.attr.offlineStatus)
        ItemConnectionStatus.NONE -> context.getThemeDrawable(R.attr.localStatus)
    }
    imageView.setImageDrawable(src)
    return imageView
}

@BindingAdapter("dateTime")
fun setDateTime(textView: AppCompatTextView, date: Date?) {
    @SuppressLint("SetTextI18n")
    val text = date?.let {
        textView.context.getString(
            R.string.last_connection_date_time,
            dateFormat.format(it)
        )
    }.orEmpty()
    textView.setText(text)
}

@BindingAdapter("offlineReasonVisibility")
fun setOfflineReasonVisibility(layout: FrameLayout, visible: Int) {
    // Any value other than VISIBLE, INVISIBLE included, becomes GONE, so the panel takes no space.
    // Each show restarts a 300 ms fade from transparent to opaque.
    val isVisible = visible == View.VISIBLE
    layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    if (isVisible) {
        val animation = AlphaAnimation(FROM_ALPHA, TO_ALPHA)
        animation.duration = ANIMATION_DURATION
        layout.startAnimation(animation)
    }
}
