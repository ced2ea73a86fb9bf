/*
 * Shows the command list in a RecyclerView. Each update replaces the whole list through
 * submitList, and CommandDiffUtil picks the changed rows and their payload. Every bind goes to
 * CommandViewHolder with a CommandChangePayload. Drag reordering swaps rows with onItemMove and
 * reports the order through onItemMoved.
 */
package ru.bravania.app.feature.device.commands

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterCommandItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class CommandAdapter(
    private val listener: Listener?
) : ListAdapter<ItemCmd, CommandViewHolder>(CommandDiffUtil()),
    BindableAdapter<ItemsCmd> {

    override fun setData(data: ItemsCmd) {
        submitList(data.items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AdapterCommandItemBinding = DataBindingUtil
            .inflate(inflater, R.layout.adapter_command_item, parent, false)
        return CommandViewHolder(binding, listener)
    }

    override fun onBindViewHolder(
        holder: CommandViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = currentList[position]
        // Only the first payload is used. A full bind has an empty payload list and is treated as
        // None.
        when (val payload = payloads.firstOrNull()) {
            is CommandChangePayload -> holder.bind(item, payload)
            else -> holder.bind(item, CommandChangePayload.None)
        }
    }

    /**
     * Left empty because the payload overload is overridden and handles every bind.
     */
    override fun onBindViewHolder(holder: CommandViewHolder, position: Int) = Unit

    public override fun getItem(position: Int): ItemCmd? = currentList.getOrNull(position)

    fun onItemMove(fromPosition: Int, toPosition: Int) {
        val newItems = currentList.toMutableList()

        val fromItem = newItems.getOrNull(fromPosition) ?: return
        val toItem = newItems.getOrNull(toPosition) ?: return
        // Swaps the two rows and rewrites their position fields. For example, moving 1 to 3 puts
        // the old row 1 at index 3 with position 3. An index outside the list returns with no
        // change.
        newItems[toPosition] = fromItem.copy(position = toPosition)
        newItems[fromPosition] = toItem.copy(position = fromPosition)

        this.submitList(newItems)
    }

    fun onItemMoved() = listener?.onItemsOrderChanged(currentList)

    /**
     * False for an empty list.
     */
    fun isInEditMode(): Boolean = currentList.any { it.editing }
}
