package ru.bravania.app.feature.xmlsettings.groups

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same field when their ids match; any change of its state rebinds the row.
 */
class XmlGroupsDiffUtil : DiffUtil.ItemCallback<ItemPreferenceUI>() {

    override fun areItemsTheSame(oldItem: ItemPreferenceUI, newItem: ItemPreferenceUI): Boolean =
        oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: ItemPreferenceUI, newItem: ItemPreferenceUI): Boolean =
        oldItem == newItem
}
