/*
 * RecyclerView list adapter for the users a device is shared with. setData hands each new list to
 * ListAdapter, which diffs it against the current one with DiffCallback and updates only the rows
 * that changed. Each ViewHolder remembers its current item, so the remove click, wired once per
 * holder, reports the row shown at click time to the optional listener.
 */
package ru.bravania.app.feature.sharing.users.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.databinding.AdapterAccessSharedItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

/**
 * The users the device is shared with; each row's remove icon asks the listener to withdraw that
 * user's access.
 */
class UsersWithSharedDeviceAdapter(private val listener: Listener?) :
    ListAdapter<ItemUserWithSharedDevice, UsersWithSharedDeviceAdapter.ViewHolder>(DiffCallback()),
    BindableAdapter<List<ItemUserWithSharedDevice>> {

    override fun setData(data: List<ItemUserWithSharedDevice>) {
        // submitList diffs in the background and applies the result later, so currentList may
        // still hold the old data right after this returns.
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<AdapterAccessSharedItemBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_access_shared_item, parent, false
        )
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // currentList is the list last applied by submitList, so the position indexes the same
        // data the adapter reports as its item count.
        holder.bind(currentList[position])
    }

    class ViewHolder(private val binding: AdapterAccessSharedItemBinding, listener: Listener?) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: ItemUserWithSharedDevice? = null

        init {
            // The listener is set once in init, not in bind. The lambda reads item at click time,
            // so a recycled holder reports its current row; with no bound item or no listener a
            // click does nothing.
            binding.remove.setOnClickListener { item?.let { listener?.onRemoveClick(it) } }
        }

        fun bind(item: ItemUserWithSharedDevice) {
            // Stored before binding, so a click arriving after rebinding reports the new item.
            this.item = item
            binding.item = item
        }
    }

    /**
     * A row is the same user when the user id is.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ItemUserWithSharedDevice>() {
        /**
         * Rows count as the same user when user is equal, so a changed entry for one user updates
         * its row rather than removing and adding it.
         */
        override fun areItemsTheSame(oldItem: ItemUserWithSharedDevice, newItem: ItemUserWithSharedDevice) =
            oldItem.user == newItem.user

        /**
         * Uses equals on the whole item, so any difference the item's equals sees rebinds the row.
         */
        override fun areContentsTheSame(oldItem: ItemUserWithSharedDevice, newItem: ItemUserWithSharedDevice) =
            oldItem == newItem
    }

    interface Listener {
        fun onRemoveClick(item: ItemUserWithSharedDevice)
    }
}
