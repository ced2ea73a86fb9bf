/*
 * Shows one phone row: bind keeps the item for the layout binding and for clicks, and a row click
 * reports the last bound item to the listener.
 */
package ru.bravania.app.feature.profile.twofactor

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.profile.databinding.ItemTwoFactorPhoneBinding

class PhoneViewHolder constructor(private val binding: ItemTwoFactorPhoneBinding, val listener: PhoneListener?) :
    RecyclerView.ViewHolder(binding.root) {

    private var item: ItemTwoFactorPhone? = null

    init {
        itemView.setOnClickListener {
            // A click before the first bind does nothing, because item is still null.
            item?.let { listener?.onItemClick(it) }
        }

    }

    fun bind(item: ItemTwoFactorPhone) {
        this.item = item
        binding.item = item
    }


}
