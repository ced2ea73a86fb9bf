package ru.bravania.app.feature.sharing

import androidx.recyclerview.widget.DiffUtil

/**
 * An interval is the same row when its position is; it changed when its name or check mark did.
 */
internal class AccessTimeIntervalDiffUtil : DiffUtil.ItemCallback<ItemAccessTimeInterval>() {
    override fun areItemsTheSame(oldItem: ItemAccessTimeInterval, newItem: ItemAccessTimeInterval): Boolean =
        oldItem.position == newItem.position

    override fun areContentsTheSame(oldItem: ItemAccessTimeInterval, newItem: ItemAccessTimeInterval): Boolean =
        oldItem == newItem
}
