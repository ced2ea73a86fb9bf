/*
 * Turns a FieldsList into preference rows for a RecyclerView list adapter. setData copies the
 * items into a fresh list and submits it, and the list is diffed against the current one with
 * XmlGroupsDiffUtil. getItemViewType maps each item's subtype to a TYPE_ constant,
 * onCreateViewHolder inflates the matching layout and holder for that constant, and
 * onBindViewHolder passes the item to the holder's bind. Every holder gets the same optional
 * listener.
 */
package ru.bravania.app.feature.xmlsettings.groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCheckboxBinding
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemCompoundBinding
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemSwitchBinding
import ru.bravania.app.ui.adapter.BindableAdapter
import ru.bravania.lib.log.SLog

class XmlGroupsAdapter(
    private val listener: PreferenceListener?
) : ListAdapter<ItemPreferenceUI, FieldsViewHolder>(
    XmlGroupsDiffUtil()
), BindableAdapter<FieldsList> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FieldsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each view type must match a constant returned by getItemViewType, and any other value
        // throws. Inflation passes attachToRoot as false because RecyclerView attaches the view
        // itself.
        return when (viewType) {
            TYPE_SWITCH -> {
                val binding = PreferenceItemSwitchBinding.inflate(
                    inflater,
                    parent,
                    false,
                )

                SwitchViewHolder(
                    binding = binding,
                    listener = listener
                )
            }

            TYPE_COMPOUND -> {
                val binding = PreferenceItemCompoundBinding.inflate(
                    inflater,
                    parent,
                    false,
                )

                CompoundViewHolder(
                    binding = binding,
                    listener = listener
                )
            }

            TYPE_CHECKBOX -> {
                val binding = PreferenceItemCheckboxBinding.inflate(
                    inflater,
                    parent,
                    false,
                )

                CheckboxViewHolder(
                    binding = binding,
                    listener = listener
                )
            }

            // Multi-select rows reuse the compound layout binding but get their own holder class.
            TYPE_MULTISELECT -> {
                val binding = PreferenceItemCompoundBinding.inflate(
                    inflater,
                    parent,
                    false,
                )

                MultiSelectViewHolder(
                    binding = binding,
                    listener = listener
                )
            }

            else -> throw IllegalStateException("invalid view holder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so as an expression it must cover every subtype of
        // ItemPreferenceUI. Adding a subtype means adding a case here and a matching type in
        // onCreateViewHolder.
        return when (val item = currentList[position]) {
            is SwitchItem -> TYPE_SWITCH
            is CompoundItem -> TYPE_COMPOUND
            is CheckboxItem -> TYPE_CHECKBOX
            is MultiSelectItem -> TYPE_MULTISELECT
        }
    }

    override fun onBindViewHolder(
        holder: FieldsViewHolder,
        position: Int
    ) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun setData(
        data: FieldsList
    ) {
        SLog.v(TAG, "[setData] data: %s", data)

        val items = mutableListOf<ItemPreferenceUI>()

        // Only FieldsListImpl is read. Any other FieldsList is logged, and an empty list is
        // submitted, which clears the rows shown.
        if (data is FieldsListImpl) {
            items.addAll(data.items)
        } else {
            SLog.w(TAG, "[setData] type is not supported: %s", data)
        }

        submitList(items)
    }

    override fun getItemId(
        position: Int
    ): Long {
        // Ids are parsed from the string id, so "42" gives 42L. A non-numeric id makes toLong
        // throw NumberFormatException.
        return when (val item = getItem(position)) {
            is SwitchItem -> item.id.toLong()

            is CompoundItem -> item.id.toLong()

            is CheckboxItem -> item.id.toLong()

            is MultiSelectItem -> item.id.toLong()

            else -> -1L
        }
    }
}
