package ru.bravania.app.feature.xmlsettings.forms

import android.view.View
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemBinding
import ru.bravania.app.feature.xmlsettings.groups.getUserString

/**
 * A group's row: its name, the mark of unsaved edits and the users it is meant for; a tap opens it.
 */
class GroupViewHolder(
    val binding: PreferenceItemBinding,
    val listener: SettingsListener
) : SettingsViewHolder(binding.root) {

    private var item: ItemSettingsUI? = null

    init {
        itemView.setOnClickListener { item?.let { listener.onItemClick(it) } }
    }

    override fun bind(item: ItemSettingsUI) {
        this.item = item
        if (item !is GroupItem) error("invalid bind")
        binding.title.text = item.title
        binding.selectedPane.visibility = if (item.modified) View.VISIBLE else View.GONE
        val users = binding.user.context.getUserString(item.users)
        binding.user.text = users
        binding.user.visibility = if (users.isBlank()) View.GONE else View.VISIBLE
    }
}
