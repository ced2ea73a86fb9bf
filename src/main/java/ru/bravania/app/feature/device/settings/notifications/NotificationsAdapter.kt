/*
 * Lists notification settings as data-bound rows. setData hands the list to ListAdapter, which
 * diffs it with NotificationsDiffUtil. Every created holder gets the same listener for user
 * actions.
 */
package ru.bravania.app.feature.device.settings.notifications

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterNotificationItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class NotificationsAdapter(private val listener: Listener) :
    ListAdapter<ItemNotification, NotificationsViewHolder>(NotificationsDiffUtil()),
    BindableAdapter<List<ItemNotification>> {

    override fun setData(data: List<ItemNotification>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<AdapterNotificationItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_notification_item,
            parent, false
        )
        return NotificationsViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        // Reads from currentList, so the row shows the last submitted list once diffing has
        // applied it.
        val item = currentList[position]
        holder.bind(item)
    }
}
