package ru.bravania.app.feature.xmlsettings.groups

import androidx.core.view.isVisible
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCheckboxBinding
import ru.bravania.lib.log.SLog

class CheckboxViewHolder(
    val binding: PreferenceItemCheckboxBinding,
    val listener: PreferenceListener?,
) : FieldsViewHolder(binding.root) {

    /**
     * Null until the first bind, so clicks arriving before that are dropped.
     */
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

        val viewBinding = binding

        // The adapter must send only CheckboxItem here; any other type throws
        // IllegalStateException.
        if (item !is CheckboxItem) {
            error("invalid bind")
        }

        viewBinding.title.text = item.title

        viewBinding.summary.text = item.summary
        viewBinding.summary.isVisible = item.summary.isNotBlank()

        viewBinding.selectedPane.isVisible = item.modified

        val alpha = getAlpha(item)
        viewBinding.title.alpha = alpha
        viewBinding.summary.alpha = alpha

        // A disabled row is still drawn but stops accepting clicks.
        viewBinding.root.isClickable = item.enabled

        val context = viewBinding.user.context
        val name = context.getUserString(item.users)
        // The label is hidden rather than cleared, so a recycled row never shows an earlier user's
        // name.
        if (name.isBlank()) {
            viewBinding.user.isVisible = false
        } else {
            viewBinding.user.text = name
            viewBinding.user.isVisible = true
        }
    }
}
