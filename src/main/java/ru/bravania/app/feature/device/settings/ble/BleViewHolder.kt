/*
 * Binds one bonded-device row and reports taps on it. The listener gets the adapter position and
 * the last item passed to bind.
 */
package ru.bravania.app.feature.device.settings.ble

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterBleDeviceItemBinding

class BleViewHolder(
    private val binding: AdapterBleDeviceItemBinding,
    listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ItemBle? = null

    init {
        itemView.setOnClickListener {
            // Taps that arrive before the first bind are ignored.
            val item = item ?: return@setOnClickListener
            if (listener != null) listener.onItemClick(adapterPosition, item)
        }
    }

    fun bind(item: ItemBle) {
        this.item = item
        binding.setItem(item)
    }
}
