/*
 * Holds one row of the BLE device list: bind puts an item into the data-bound layout, and a tap
 * anywhere on the row reports that item to the listener.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.wizard.databinding.AdapterWizBleDeviceItemBinding
import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice

class BleDeviceViewHolder(
    private val binding: AdapterWizBleDeviceItemBinding,
    listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ItemBleDevice? = null

    init {
        // A tap before the first bind, or with no listener, does nothing.
        itemView.setOnClickListener {
            item
                ?.takeIf { listener != null }
                ?.let { listener?.onItemClick(it) }
        }
    }

    fun bind(item: ItemBleDevice) {
        this.item = item
        binding.item = item
    }
}
