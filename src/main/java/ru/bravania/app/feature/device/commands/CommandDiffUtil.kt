/*
 * Rows with the same key count as one item, and equal data values mean no change.
 */
package ru.bravania.app.feature.device.commands

import androidx.recyclerview.widget.DiffUtil

class CommandDiffUtil : DiffUtil.ItemCallback<ItemCmd>() {

    override fun areItemsTheSame(oldItem: ItemCmd, newItem: ItemCmd): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: ItemCmd, newItem: ItemCmd): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: ItemCmd, newItem: ItemCmd): Any? {
        // An editing change wins over a position change. Any other difference gives None.
        return when {
            oldItem.editing != newItem.editing -> CommandChangePayload.EditMode
            oldItem.position != newItem.position -> CommandChangePayload.ChangePosition
            else -> CommandChangePayload.None
        }
    }
}
