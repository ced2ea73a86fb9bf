/*
 * Shows one unit row; bind stores the item both in the view binding and in the field the click
 * handler reads.
 */
package ru.bravania.app.feature.device.settings.units

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.databinding.AdapterUnitItemBinding

class UnitViewHolder(
    private val binding: AdapterUnitItemBinding,
    listener: UnitListener?
) : RecyclerView.ViewHolder(binding.root) {
    private var item: ItemUnit? = null

    init {
        // Set once and reads the current item at click time; clicks before bind or with no
        // listener do nothing.
        itemView.setOnClickListener {
            item?.let { listener?.onItemClick(it) }
        }
    }

    fun bind(item: ItemUnit) {
        this.item = item
        binding.item = item
    }
}
