/*
 * Shows a form heading by setting the category title from a FormItem; binding any other item
 * throws IllegalStateException.
 */
package ru.bravania.app.feature.xmlsettings.forms

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceCategoryBinding

class FormViewHolder (
    val binding: PreferenceCategoryBinding
) : SettingsViewHolder(binding.root) {

    override fun bind(item: ItemSettingsUI) {
        if (item is FormItem) {
            with(binding) {
                title.setText(item.title)
           }
        }
        else {
            error("invalid bind")
        }
    }
}
