/*
 * Shows one notification item through data binding and reports row clicks, together with the
 * adapter position, to an optional listener.
 */
package ru.bravania.app.feature.device.settings.notifications

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.databinding.AdapterNotificationItemBinding

class NotificationsViewHolder(
    private val binding: AdapterNotificationItemBinding,
    listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ItemNotification? = null

    init {
        itemView.setOnClickListener {
            // A click before the first bind, or with no listener, does nothing.
            item?.let {
                listener?.onItemClick(adapterPosition, it)
            }
        }
    }

    fun bind(item: ItemNotification) {
        this.item = item
        // Stores the item for click handling and hands it to the layout's binding expressions.
        binding.item = item
    }
}
