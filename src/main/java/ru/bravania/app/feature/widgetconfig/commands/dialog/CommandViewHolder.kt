/*
 * Binds one CommandItem into a row and reports taps on that row to the shared listener.
 */
package ru.bravania.app.feature.widgetconfig.commands.dialog

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetConfigCommandSelectItemBinding

class CommandViewHolder(
    private val binding: AdapterWidgetConfigCommandSelectItemBinding,
    private val cmdSelectListener: CmdSelectListener
) :
    RecyclerView.ViewHolder(binding.root) {
    private var item: CommandItem? = null

    fun bind(item: CommandItem) {
        this.item = item
        binding.cmd = item

        // Set on every bind, so a recycled row reports the item now bound to it.
        binding.root.setOnClickListener { cmdSelectListener.onCmdSelected(item) }
    }
}
