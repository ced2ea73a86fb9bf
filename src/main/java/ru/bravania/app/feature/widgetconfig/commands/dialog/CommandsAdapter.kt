/*
 * Shows CommandItem rows in a RecyclerView, diffs submitted lists with CommandsDiffUtil, and gives
 * every row holder the same selection listener.
 */
package ru.bravania.app.feature.widgetconfig.commands.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter

import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetConfigCommandSelectItemBinding

class CommandsAdapter(
    private val cmdSelectListener: CmdSelectListener
) :
    ListAdapter<CommandItem, CommandViewHolder>(CommandsDiffUtil()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; parent is still
        // passed so layout params are resolved.
        val binding: AdapterWidgetConfigCommandSelectItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_widget_config_command_select_item,
                parent, false
            )
        return CommandViewHolder(binding, cmdSelectListener)
    }

    override fun onBindViewHolder(holder: CommandViewHolder, position: Int) {
        // getItem reads the list most recently applied by submitList.
        val item = getItem(position)
        holder.bind(item)
    }
}
