package ru.bravania.app.feature.appsettings.widget

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same reason when their ids match; the same content when all fields match. */
class UpdateReasonDiffUtil : DiffUtil.ItemCallback<ItemUpdateReason>() {
    override fun areItemsTheSame(oldItem: ItemUpdateReason, newItem: ItemUpdateReason): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemUpdateReason, newItem: ItemUpdateReason): Boolean = oldItem == newItem
}
