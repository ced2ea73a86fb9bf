/*
 * Binds a SwitchItem into the switch row layout and forwards row clicks to the listener. Clicks do
 * nothing until bind has run, because the click handler reads the item that bind stores. bind
 * fills in the texts, the checked state, the modified marker, the alpha and the user line.
 */
package ru.bravania.app.feature.xmlsettings.groups

import android.view.View
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemSwitchBinding
import ru.bravania.lib.log.SLog

class SwitchViewHolder(
    val binding: PreferenceItemSwitchBinding,
    val listener: PreferenceListener?
) : FieldsViewHolder(binding.root) {

    private var item: ItemPreferenceUI? = null

    init {
        itemView.setOnClickListener {
            item?.let {
                listener?.onItemClick(it)
            }
        }
    }

    override fun bind(
        item: ItemPreferenceUI
    ) {
        SLog.d(TAG, "[bind] SwitchViewHolder.item = %s", item)
        this.item = item
        // The item is stored before this type check, so a wrongly typed item still becomes the
        // click target before the exception is thrown.
        if (item !is SwitchItem) throw IllegalStateException("invalid bind")
        binding.title.setText(item.title)

        binding.summary.setText(item.summary)
        // A blank summary is set to GONE, so it takes up no space in the row.
        if (item.summary.isNotBlank()) {
            binding.summary.visibility = View.VISIBLE
        } else {
            binding.summary.visibility = View.GONE
        }

        binding.switchItem.isChecked = item.selected

        if (item.modified) {
            binding.selectedPane.visibility = View.VISIBLE
        } else {
            binding.selectedPane.visibility = View.GONE
        }

        val alpha = getAlpha(item)
        binding.title.alpha = alpha
        binding.summary.alpha = alpha
        // Disabled rows stop being clickable, on top of being dimmed to alpha 0.3 by getAlpha.
        binding.root.isClickable = item.enabled

        val usersAll = binding.user.context
        val usersString = usersAll.getUserString(item.users)

        if (usersString.isNotBlank()) {
            binding.user.setText(usersString)
            binding.user.visibility = View.VISIBLE
        } else {
            binding.user.visibility = View.GONE
        }
    }
}
