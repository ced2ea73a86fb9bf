/*
 * Shows access time intervals as data-bound RecyclerView rows and passes row clicks to an optional
 * listener. Lists come in through setData and go through ListAdapter diffing with
 * AccessTimeIntervalDiffUtil. Each view holder keeps its bound item so that a click reports the
 * right interval.
 */
package ru.bravania.app.feature.sharing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.sharing.databinding.AdapterAccessTimeItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

internal class AccessTimeIntervalAdapter(
    private val listener: Listener? = null
) : ListAdapter<ItemAccessTimeInterval, AccessTimeIntervalViewHolder>(AccessTimeIntervalDiffUtil()),
    BindableAdapter<List<ItemAccessTimeInterval>> {

    /**
     * submitList diffs in the background and dispatches only the changes; submitting the same list
     * instance again does nothing.
     */
    override fun setData(data: List<ItemAccessTimeInterval>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessTimeIntervalViewHolder {
        val binding = DataBindingUtil.inflate<AdapterAccessTimeItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_access_time_item,
            parent,
            false
        )
        // Inflated with attachToParent false because RecyclerView adds the row itself.
        return AccessTimeIntervalViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: AccessTimeIntervalViewHolder, position: Int) {
        // currentList is the last list submitList committed, so the position matches what is on
        // screen.
        holder.bind(currentList[position])
    }

    interface Listener {
        fun onItemClick(item: ItemAccessTimeInterval)
    }
}
