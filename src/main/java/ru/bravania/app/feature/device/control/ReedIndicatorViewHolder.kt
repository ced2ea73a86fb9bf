/*
 * Holds one reed-alarm row. It pushes the bound indicator into the data-binding layout and sends
 * row taps to the adapter's shared listener.
 */
package ru.bravania.app.feature.device.control

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterReedAlarmItemBinding
import ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator

class ReedIndicatorViewHolder(
        private val binding: AdapterReedAlarmItemBinding,
        onReedAlarmItemClickListener: ReedIndicatorAdapter.OnReedAlarmItemClickListener?,
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ReedAlarmIndicator? = null

    init {
        // The listener is attached once at creation, so recycling and rebinding the holder keep
        // the same callback.
        itemView.setOnClickListener {
            onReedAlarmItemClickListener?.onReedAlarmItemClick()
        }
    }

    fun bind(item: ReedAlarmIndicator) {
        this.item = item
        // Assigning the binding variable lets the layout's expressions refresh the row views from
        // the new item.
        binding.item = item
    }

}
