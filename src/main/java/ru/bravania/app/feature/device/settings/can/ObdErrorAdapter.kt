/*
 * RecyclerView adapter for ItemObdError rows. setData passes each new list to submitList, which
 * diffs it against the current list with ObdDiffUtil on a background thread and then dispatches
 * row changes. Each row is inflated through data binding from adapter_obd_error_item and filled by
 * the view holder's bind.
 */
package ru.bravania.app.feature.device.settings.can

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterObdErrorItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class ObdErrorAdapter : ListAdapter<ItemObdError, ObdErrorViewHolder>(ObdDiffUtil()),
    BindableAdapter<List<ItemObdError>> {

    override fun setData(data: List<ItemObdError>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObdErrorViewHolder {
        return DataBindingUtil.inflate<AdapterObdErrorItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_obd_error_item,
            parent,
            false
        ).let { binding ->
            ObdErrorViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ObdErrorViewHolder, position: Int) {
        // currentList is the last list the diff committed, so positions line up with the updates
        // already dispatched.
        val item = currentList[position]
        holder.bind(item)
    }
}
