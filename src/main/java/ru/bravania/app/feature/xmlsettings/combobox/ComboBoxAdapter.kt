/*
 * Shows combo box choices as a list. setData passes each new list to the diffing base adapter, and
 * every row is inflated without being attached to its parent and is bound through a holder that
 * shares the one click listener.
 */
package ru.bravania.app.feature.xmlsettings.combobox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.xmlsettings.databinding.PreferenceItemComboboxBinding
import ru.bravania.app.ui.adapter.BindableAdapter

internal class ComboBoxAdapter(private val listener: ComboBoxListener) :
    ListAdapter<Item, ValueViewHolder>(ComboboxDiffUtil()), BindableAdapter<List<Item>> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        val binding = PreferenceItemComboboxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ValueViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        // Reads from currentList, the list last applied after diffing, so positions match what the
        // base adapter reports.
        val item = currentList[position]
        holder.bind(item)
    }

    override fun setData(data: List<Item>) {
        submitList(data)
    }
}
