/*
 * Tells ListAdapter how rows of the settings list compare when a new list is submitted. Form and
 * group rows count as the same item when their ids match, and other rows when they are equal.
 * Contents are compared by equality, and every change carries the same None payload.
 */
package ru.bravania.app.feature.xmlsettings.forms

import androidx.recyclerview.widget.DiffUtil

class XmlFormsDiffUtil : DiffUtil.ItemCallback<ItemSettingsUI>() {

    override fun areContentsTheSame(oldItem: ItemSettingsUI, newItem: ItemSettingsUI): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ItemSettingsUI, newItem: ItemSettingsUI): Boolean {
        return if (oldItem is FormItem) oldItem.id == (newItem as? FormItem)?.id
        else if (oldItem is GroupItem) oldItem.id == (newItem as? GroupItem)?.id
        else oldItem == newItem
    }

    override fun getChangePayload(oldItem: ItemSettingsUI, newItem: ItemSettingsUI): Any {
        return XmlFormsChangePayload.None
    }
}
