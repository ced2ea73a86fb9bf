package ru.bravania.app.feature.device.settings.reed

import androidx.recyclerview.widget.DiffUtil

/** Reed switches are keyed by their number; any changed reading rebinds the row. */
internal class ReedDiffUtil : DiffUtil.ItemCallback<Reed>() {
    override fun areItemsTheSame(oldItem: Reed, newItem: Reed): Boolean = oldItem.number == newItem.number

    override fun areContentsTheSame(oldItem: Reed, newItem: Reed): Boolean = oldItem == newItem
}
