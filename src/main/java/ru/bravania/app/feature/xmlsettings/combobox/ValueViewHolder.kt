/*
 * Shows one Item's name and reveals the selection pane only when the item is selected; a click
 * passes the bound item to the listener.
 */
package ru.bravania.app.feature.xmlsettings.combobox

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemComboboxBinding
import ru.bravania.lib.log.SLog

private const val TAG = "ComboBoxAdapter"

internal class ValueViewHolder(val binding: PreferenceItemComboboxBinding,
                               val listener: ComboBoxListener?) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so clicks that come before binding are ignored.
     */
    private var item: Item? = null

    fun bind(item: Item) {
        SLog.d(TAG, "[bind] ValueViewHolder.item = %s", item)
        this.item = item
        binding.title.text = item.name
        binding.selectedPane.visibility = if (!item.selected) View.GONE else View.VISIBLE
    }

    init {
        // The listener may be null, and then clicks do nothing.
        itemView.setOnClickListener { this.item?.run { listener?.onValueClick(this) } }
    }
}
