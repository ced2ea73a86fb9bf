/*
 * Draws a CheckboxItem into a checkbox preference row and reports taps to the optional
 * PreferenceListener. The init click listener reads the item that bind stores, so a tap before the
 * first bind does nothing.
 */
package ru.bravania.app.feature.xmlsettings.groups

import androidx.core.view.isVisible
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCheckboxBinding
import ru.bravania.lib.log.SLog

class CheckboxViewHolder(
    val binding: PreferenceItemCheckboxBinding,
    val listener: PreferenceListener?,
) : FieldsViewHolder(binding.root) {

    private var item: ItemPreferenceUI? = null

    init {
        itemView.setOnClickListener {
            val item = item ?: return@setOnClickListener

            listener?.onItemClick(item)
        }
    }

    override fun bind(item: ItemPreferenceUI) {
        SLog.d("XmlGroupsAdapter", "[bind] CheckboxViewHolder.item = %s", item)

        this.item = item

        // error throws IllegalStateException, so this holder must only be bound to CheckboxItem
        // rows.
        if (item !is CheckboxItem) {
            error("invalid bind")
        }

        binding.title.text = item.title

        binding.summary.text = item.summary
        // A blank summary is hidden (GONE), so the row has no empty line.
        binding.summary.isVisible = item.summary.isNotBlank()

        binding.selectedPane.isVisible = item.modified

        val alpha = getAlpha(item)
        binding.title.alpha = alpha
        binding.summary.alpha = alpha

        // Taps on a disabled row do not reach the click listener.
        binding.root.isClickable = item.enabled

        val context = binding.user.context
        val name = context.getUserString(item.users)
        // A blank name hides the user label.
        if (name.isBlank()) {
            binding.user.isVisible = false
        } else {
            binding.user.text = name
            binding.user.isVisible = true
        }
    }
}
