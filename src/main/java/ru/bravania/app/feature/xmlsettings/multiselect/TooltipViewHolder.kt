/*
 * Binds a tooltip row of the multi-select list. It stores the last bound item and sets the tooltip
 * text only when that item is a TooltipItem, leaving the view unchanged for other item types.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemTooltipBinding
import ru.bravania.lib.log.SLog

internal class TooltipViewHolder(val binding: PreferenceItemTooltipBinding) : ValueViewHolder(binding.root) {

    private var item: ItemFieldUI? = null

    override fun bind(item: ItemFieldUI) {
        SLog.d("MultiSelectAdapter", "[bind] TooltipViewHolder.item = %s", item)
        this.item = item
        if (item is TooltipItem) {
            binding.tooltip.setText(item.title)
        }
    }
}
