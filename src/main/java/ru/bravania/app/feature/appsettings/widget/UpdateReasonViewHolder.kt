/*
 * Row holder that shows an ItemUpdateReason through data binding and reports clicks on the whole
 * row to the listener.
 */
package ru.bravania.app.feature.appsettings.widget

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.appsettings.databinding.AdapterUpdateReasonItemBinding

class UpdateReasonViewHolder(
    private val binding: AdapterUpdateReasonItemBinding,
    listener: UpdateReasonListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ItemUpdateReason? = null

    init {
        // The listener is set once and reads the field at click time, so a recycled holder reports
        // its latest item.
        itemView.setOnClickListener {
            this.item?.let {
                listener?.onItemClick(it)
            }
        }
    }

    fun bind(item: ItemUpdateReason) {
        this.item = item
        binding.item = item
    }
}
