/*
 * Shows ItemCommand rows through data binding and sends a clicked row back to one Listener.
 * Submitted lists are diffed on a background pass by ListAdapter: rows with the same cmdKey keep
 * their views, and only rows whose key or name changed are rebound.
 */
package ru.bravania.app.feature.widgetconfig.commandselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand
import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetCommandSelectItemBinding

/**
 * Rows of the widget's command select dialog; a click on a row goes to the listener.
 */
class CommandSelectAdapter(
        private val listener: Listener
) : ListAdapter<ItemCommand, CommandSelectAdapter.ViewHolder>(DiffCallback()) {

    interface Listener {

        fun onItemClick(item: ItemCommand)
    }

    /**
     * Each holder gets its own binding plus the adapter's single listener; attachToRoot is false
     * because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterWidgetCommandSelectItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_widget_command_select_item,
                parent, false
        )
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
            private val binding: AdapterWidgetCommandSelectItemBinding,
            private val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind so that a recycled view reports the item
         * it shows now, not the one it showed before.
         */
        fun bind(item: ItemCommand) {
            binding.item = item
            // Applies the new item at once instead of on the next frame, so a recycled row never
            // briefly shows its old command.
            binding.executePendingBindings()
            binding.root.setOnClickListener { listener.onItemClick(item) }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ItemCommand>() {

        /**
         * Equal cmdKey means the same row, so a renamed command is animated as a change rather
         * than as a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: ItemCommand, newItem: ItemCommand) = oldItem.cmdKey == newItem.cmdKey

        /**
         * Data class equality compares both cmdKey and cmdName, so a name change alone rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: ItemCommand, newItem: ItemCommand) = oldItem == newItem
    }
}
