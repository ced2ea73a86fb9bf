package ru.bravania.app.feature.profile.contacts

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is the same contact when its id is; its content is the same when every field is.
 */
class ContactsDiffUtil : DiffUtil.ItemCallback<ItemContact>() {
    override fun areItemsTheSame(oldItem: ItemContact, newItem: ItemContact): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemContact, newItem: ItemContact): Boolean = oldItem == newItem
}
