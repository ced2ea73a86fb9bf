/*
 * Feeds Reed rows into a RecyclerView. It inflates a data-bound row layout per holder and lets
 * ListAdapter with ReedDiffUtil work out the changes between submitted lists. Every holder shares
 * the one optional listener.
 */
package ru.bravania.app.feature.device.settings.reed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterReedItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

internal class ReedAdapter(
    private val listener: Listener? = null
): ListAdapter<Reed, ReedViewHolder>(ReedDiffUtil()), BindableAdapter<List<Reed>> {

    /**
     * Called through BindableAdapter; submitList runs the diff asynchronously, so currentList may
     * lag behind data for a moment.
     */
    override fun setData(data: List<Reed>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReedViewHolder {
        val binding = DataBindingUtil.inflate<AdapterReedItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_reed_item,
            parent,
            false
        )
        // The listener may be null, and holders then get no click target.
        return ReedViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ReedViewHolder, position: Int) {
        // Reads from currentList, the list ListAdapter has already diffed, not the one passed to
        // setData.
        val item = currentList[position]
        holder.bind(item)
    }
}
