/*
 * Holds one device row's binding and sends clicks and long clicks to the listener, together with
 * the row's adapter position and bound item.
 */
package ru.bravania.app.feature.devices

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.devices.databinding.ItemAdapterDeviceBinding

class DeviceViewHolder(
    private val binding: ItemAdapterDeviceBinding,
    listener: Listener?
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private var item: ItemDeviceList? = null

    init {
        itemView.setOnClickListener {
            // Taps that arrive before the first bind find no item and do nothing.
            item?.let { listener?.onItemClick(adapterPosition, it) }
        }

        itemView.setOnLongClickListener {
            item?.let { listener?.onItemLongClick(adapterPosition, it) }
            // The long click is always consumed, even when there is no listener or item.
            true
        }
    }

    fun bind(item: ItemDeviceList) {
        this.item = item
        binding.item = item
    }
}
