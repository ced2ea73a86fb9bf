/*
 * Binds one Reed row and turns taps on the row, its icons and its chips into listener calls tagged
 * with a ReedIconType. Click listeners are set once in init, and bind only swaps the current item,
 * so each click reports whichever item was bound last.
 */
package ru.bravania.app.feature.device.settings.reed

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterReedItemBinding

internal class ReedViewHolder(
    private val binding: AdapterReedItemBinding,
    listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so clicks before then are ignored.
     */
    private var item: Reed? = null

    init {
        // Whole-row taps report NONE so the listener can tell them apart from icon and chip taps.
        itemView.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.NONE, v) } }
        binding.iconMove.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.MOVE, v) } }
        binding.iconOpen.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.OPEN, v) } }
        binding.iconAlarmMove.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.ALARM_MOVE, v) } }
        binding.iconAlarmOpen.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.ALARM_OPEN, v) } }
        binding.chipTemperature.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.TEMPERATURE, v) } }
        binding.chipVoltage.setOnClickListener { v -> item?.let { listener?.onItemClick(it, ReedIconType.VOLTAGE, v) } }
    }

    fun bind(item: Reed) {
        this.item = item
        binding.item = item
    }

}
