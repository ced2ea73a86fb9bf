/*
 * Data binding adapters that render a device list row from its ItemDeviceList: the selected state,
 * a localized status line and a status icon.
 */
@file:JvmName("DeviceBindingKt")

package ru.bravania.app.feature.devices

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.devices.ItemDeviceList.Status

@BindingAdapter("deviceSelected")
fun setDeviceSelected(view: View, item: ItemDeviceList) {
    view.isSelected = item.selected
}

@BindingAdapter("deviceStatusText")
fun setDeviceStatus(view: TextView, item: ItemDeviceList) {
    view.text = when (item.status) {
        Status.ONLINE -> view.context.getString(R.string.online)
        // An offline device shows the "offline since" string when a formatted date exists and
        // plain offline when the date is empty. An unknown status also reads as offline.
        Status.OFFLINE -> if (item.formattedDate.isNotEmpty()) {
            view.context.getString(R.string.offline_since, item.formattedDate)
        } else {
            view.context.getString(R.string.offline)
        }
        Status.UNKNOWN -> view.context.getString(R.string.offline)
    }
}

@BindingAdapter("deviceStatusImage")
fun setDeviceStatusImage(view: ImageView, item: ItemDeviceList) {
    view.setImageResource(item.getDrawableResId())
}

@DrawableRes
private fun ItemDeviceList.getDrawableResId(): Int = status.getDrawableResId()

@DrawableRes
private fun Status.getDrawableResId(): Int = when (this) {
    Status.ONLINE -> ru.bravania.app.R.drawable.ic_status_online_24dp
    Status.OFFLINE -> ru.bravania.app.R.drawable.ic_status_offline_24dp
    // Unknown status gets its own icon, unlike the status text, which shows it as offline.
    Status.UNKNOWN -> ru.bravania.app.R.drawable.ic_status_local_24dp
}
