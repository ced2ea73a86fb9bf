/*
 * Turns a ValueList into rows of tooltips and checkboxes in a RecyclerView, diffing successive
 * lists with MultiSelectDiffUtil. setData flattens the data into a list and submits it;
 * getItemViewType picks a layout per item class, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder hands the item to it. Checkbox holders share the listener passed in, while
 * tooltip holders get none.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCheckboxBinding
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemTooltipBinding
import ru.bravania.app.ui.adapter.BindableAdapter
import ru.bravania.lib.log.SLog

class MultiSelectAdapter(
    private val listener: FieldsListener?
) :
    ListAdapter<ItemFieldUI, ValueViewHolder>(MultiSelectDiffUtil()),
    BindableAdapter<ValueList> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TOOLTIP -> {
                val binding = PreferenceItemTooltipBinding.inflate(inflater, parent, false)
                TooltipViewHolder(binding)
            }
            VIEW_TYPE_CHECKBOX -> {
                val binding = PreferenceItemCheckboxBinding.inflate(inflater, parent, false)
                CheckboxViewHolder(binding, listener)
            }
            else -> throw IllegalStateException("invalid view holder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this compiles only because TooltipItem and CheckboxItem
        // cover every ItemFieldUI.
        return when (getItem(position)) {
            is TooltipItem -> VIEW_TYPE_TOOLTIP
            is CheckboxItem -> VIEW_TYPE_CHECKBOX
        }
    }

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun setData(data: ValueList) {
        SLog.v(TAG, "[setData] data: %s", data)
        val list = mutableListOf<ItemFieldUI>()
        // Any ValueList other than ValueListImpl submits an empty list, which clears the rows
        // shown.
        when (data) {
            is ValueListImpl -> {
                list.addAll(data.items)
            }
            else -> {
                SLog.w(TAG,"[setData] type is not supported: %s", data)
            }
        }
        submitList(list)
    }

    override fun getItemId(position: Int): Long {
        // The data class hash covers position, title, modified and selected, so toggling a
        // checkbox yields a new id; tooltip rows get NO_ID.
        return when (val item = getItem(position)) {
            is CheckboxItem -> item.hashCode().toLong()
            else -> RecyclerView.NO_ID
        }
    }

    companion object {
        private const val TAG = "MultiSelectAdapter"
        /**
         * Only distinctness matters here; these values pair getItemViewType with
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_TOOLTIP = 0
        private const val VIEW_TYPE_CHECKBOX = 3
    }

}
