/*
 * Holds one data-bound access time row and reports a click on the whole row with the item last
 * bound to it.
 */
package ru.bravania.app.feature.sharing

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.sharing.databinding.AdapterAccessTimeItemBinding

internal class AccessTimeIntervalViewHolder(
    private val binding: AdapterAccessTimeItemBinding,
    listener: AccessTimeIntervalAdapter.Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a click before then reports nothing.
     */
    private var item: ItemAccessTimeInterval? = null

    init {
        itemView.setOnClickListener {
            item?.let { listener?.onItemClick(it) }
        }
    }

    fun bind(item: ItemAccessTimeInterval) {
        // Kept apart from the binding so that the click listener, set once in init, sees the
        // current item after recycling.
        this.item = item
        binding.item = item
    }

}
