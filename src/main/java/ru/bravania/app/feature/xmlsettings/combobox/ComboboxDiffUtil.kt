package ru.bravania.app.feature.xmlsettings.combobox

import androidx.recyclerview.widget.DiffUtil

/**
 * An option is the same row when it stores the same value and name; its contents change with the
 * selection.
 */
internal class ComboboxDiffUtil : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.value == newItem.value && oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
}
