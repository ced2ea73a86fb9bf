package ru.bravania.app.locale

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same language when their ids match; they need a rebind when anything else, such as
 * the check mark, changed.
 */
class LocaleDiffUtil : DiffUtil.ItemCallback<ItemLocale>() {

    override fun areItemsTheSame(oldItem: ItemLocale, newItem: ItemLocale): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemLocale, newItem: ItemLocale): Boolean =
        oldItem == newItem
}
