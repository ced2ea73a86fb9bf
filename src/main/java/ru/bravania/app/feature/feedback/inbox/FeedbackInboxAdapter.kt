/*
 * Shows the inbox's tickets in a RecyclerView. setData hands each new list to ListAdapter, which
 * diffs it against the shown list with TicketDiff and updates only the rows that changed. Each row
 * is inflated through data binding and bound to its ticket at once. A tap on a row reports that
 * row's ticket to the listener.
 */
package ru.bravania.app.feature.feedback.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.databinding.AdapterTicketItemBinding
import ru.bravania.app.feature.feedback.model.ItemTicket
import ru.bravania.app.ui.adapter.BindableAdapter

/** The inbox's tickets; a tap on one goes to [listener]. */
class FeedbackInboxAdapter(private val listener: TicketListener) :
    ListAdapter<ItemTicket, FeedbackInboxAdapter.TicketViewHolder>(TicketDiff), BindableAdapter<List<ItemTicket>> {

    override fun setData(data: List<ItemTicket>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_ticket_item, parent, false)
        )

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        // Applies the new item now rather than on a later frame, so a recycled row does not
        // briefly show the previous ticket.
        holder.binding.executePendingBindings()
        // Replaces any click listener left from an earlier binding of this holder, and captures
        // the ticket now at this position.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class TicketViewHolder(val binding: AdapterTicketItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object TicketDiff : DiffUtil.ItemCallback<ItemTicket>() {
        /**
         * Rows are matched by key, so a ticket whose other fields changed keeps its row and is
         * rebound instead of being removed and re-added.
         */
        override fun areItemsTheSame(oldItem: ItemTicket, newItem: ItemTicket) = oldItem.key == newItem.key
        /**
         * Uses ItemTicket's equals to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: ItemTicket, newItem: ItemTicket) = oldItem == newItem
    }
}
