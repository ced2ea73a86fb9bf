/*
 * Renders one checkbox row and reports taps on it to the listener, passing whichever item was
 * bound last.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import android.view.View

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCheckboxBinding
import ru.bravania.lib.log.SLog

class CheckboxViewHolder(
    val binding: PreferenceItemCheckboxBinding,
    val listener: FieldsListener?
) : ValueViewHolder(binding.root) {

    /**
     * Starts null, so a click before the first bind is ignored; each bind replaces it, so a click
     * always reports the row currently shown.
     */
    private var item: ItemFieldUI? = null

    init {
        itemView.setOnClickListener {
            item?.let {
                listener?.onValueClick(it)
            }
        }
    }

    override fun bind(item: ItemFieldUI) {
        SLog.d("MultiSelectAdapter", "[bind] CheckboxViewHolder.item = %s", item)
        this.item = item
        // Items of any other type are stored for clicks but leave the views untouched.
        if (item is CheckboxItem) {
            binding.title.text = item.title
            binding.checkbox.isChecked = item.selected
            binding.selectedPane.visibility = if (item.modified) View.VISIBLE else View.GONE
            binding.user.visibility = View.GONE
        }
    }


}
