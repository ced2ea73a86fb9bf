package ru.bravania.app.feature.xmlsettings.forms

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceCategoryDividerBinding

/**
 * The divider row after a form's groups; it shows nothing of its own.
 */
class DividerViewHolder(
    val binding: PreferenceCategoryDividerBinding
) : SettingsViewHolder(binding.root) {

    override fun bind(item: ItemSettingsUI) {
        if (item !is CategoryDivider) error("invalid bind")
    }
}
