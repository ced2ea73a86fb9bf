/*
 * Row holder for a locale item: bind keeps the item for the click handler and pushes it into the
 * data-bound layout.
 */
package ru.bravania.app.locale

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.databinding.AdapterLocaleItemBinding

class LocaleViewHolder(
    private val binding: AdapterLocaleItemBinding,
    listener: LocListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ItemLocale? = null

    init {
        // Set once per holder; a click before the first bind does nothing because item is still
        // null.
        itemView.setOnClickListener {
            item?.let {
                listener?.onItemClick(it)
            }
        }
    }

    fun bind(item: ItemLocale) {
        this.item = item
        binding.item = item
    }

}
