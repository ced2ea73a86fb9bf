package ru.bravania.app.feature.widgetconfig.commands.dialog

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same command when their keys match; a changed name or selection rebinds the row.
 */
class CommandsDiffUtil : DiffUtil.ItemCallback<CommandItem>() {

    override fun areItemsTheSame(oldItem: CommandItem, newItem: CommandItem) = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: CommandItem, newItem: CommandItem) = oldItem == newItem
}
