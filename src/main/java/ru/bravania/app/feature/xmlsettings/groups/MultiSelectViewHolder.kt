/*
 * Binds a multi-select row model to the compound preference layout and forwards taps on the row to
 * the listener with the last bound item. bind needs a MultiSelectItem; any other row kind throws.
 */
package ru.bravania.app.feature.xmlsettings.groups

import android.view.View

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCompoundBinding
import ru.bravania.lib.log.SLog

class MultiSelectViewHolder(
    val binding: PreferenceItemCompoundBinding,
    val listener: PreferenceListener?
) : FieldsViewHolder(binding.root) {

    /**
     * Set on every bind and read by the click listener, so a tap reports the item bound last;
     * before the first bind, taps do nothing.
     */
    private var item: ItemPreferenceUI? = null

    init {
        itemView.setOnClickListener { item?.let { listener?.onItemClick(it) } }
    }

    override fun bind(item: ItemPreferenceUI) {
        SLog.d("XmlGroupsAdapter", "[bind] MultiSelectViewHolder.item = %s", item)
        this.item = item

        if (item !is MultiSelectItem) throw IllegalStateException("invalid bind")
        binding.title.text = item.title
        binding.summary.text = item.summary
        binding.summary.visibility = if (item.summary.isBlank()) View.GONE else View.VISIBLE
        // The selected pane marks rows whose value is modified.
        binding.selectedPane.visibility = if (item.modified) View.VISIBLE else View.GONE
        val alpha = getAlpha(item)
        binding.title.alpha = alpha
        binding.summary.alpha = alpha
        // Disabled rows are made unclickable here because the binding root is itemView, which
        // carries the click listener.
        binding.root.isClickable = item.enabled
        binding.user.context.getUserString(item.users).apply {
            // An empty users string hides the user line entirely.
            binding.user.visibility = if (isBlank()) View.GONE else View.VISIBLE
            binding.user.text = this
        }
    }
}
