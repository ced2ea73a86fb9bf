package ru.bravania.app.feature.xmlsettings.multiselect

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same when they are of one kind at one position; their contents change with the
 * selection and the modified mark.
 */
class MultiSelectDiffUtil : DiffUtil.ItemCallback<ItemFieldUI>() {
    override fun areItemsTheSame(oldItem: ItemFieldUI, newItem: ItemFieldUI): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.position == newItem.position

    override fun areContentsTheSame(oldItem: ItemFieldUI, newItem: ItemFieldUI): Boolean = oldItem == newItem
}
