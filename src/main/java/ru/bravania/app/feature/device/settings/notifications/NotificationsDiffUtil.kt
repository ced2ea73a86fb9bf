package ru.bravania.app.feature.device.settings.notifications

import androidx.recyclerview.widget.DiffUtil

/** Notifications are keyed by id; a changed name or check state rebinds the row. */
internal class NotificationsDiffUtil : DiffUtil.ItemCallback<ItemNotification>() {
    override fun areItemsTheSame(oldItem: ItemNotification, newItem: ItemNotification): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemNotification, newItem: ItemNotification): Boolean = oldItem == newItem
}
