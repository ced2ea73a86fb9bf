package ru.bravania.app.feature.device.history

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same event when their ids match; contents compare every field.
 */
internal class HistoryDiffUtil : DiffUtil.ItemCallback<ItemHistory>() {

    override fun areItemsTheSame(oldItem: ItemHistory, newItem: ItemHistory): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemHistory, newItem: ItemHistory): Boolean =
        oldItem == newItem
}
