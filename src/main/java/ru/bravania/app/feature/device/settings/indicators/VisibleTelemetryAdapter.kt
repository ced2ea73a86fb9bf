/*
 * Shows editable telemetry items in a RecyclerView, with ListAdapter diffing updates through
 * EditableTelemetryDiffUtil. setData replaces the list. Each bound row gets a callback that
 * deletes its item locally. Drag moves only report a reordered copy to the optional listener.
 */
package ru.bravania.app.feature.device.settings.indicators

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.databinding.AdapterTelemetryItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class VisibleTelemetryAdapter(
        private val listener: VisibleTelemetryListener? = null
) :
        ListAdapter<ItemEditableTelemetry, TelemetryViewHolder>(EditableTelemetryDiffUtil()),
        BindableAdapter<List<ItemEditableTelemetry>> {

    override fun setData(data: List<ItemEditableTelemetry>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelemetryViewHolder {
        val binding: AdapterTelemetryItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_telemetry_item,
                parent,
                false
        )
        return TelemetryViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: TelemetryViewHolder, position: Int) {
        val currentItem: ItemEditableTelemetry = currentList[position]
        // The callback captures the item rather than the position, so it still removes the right
        // entry after other rows shift.
        holder.bind(currentItem) {
            removeAt(currentItem)
        }
    }

    /**
     * Swaps the two entries instead of shifting the ones between them, so [A,B,C] moved from 0 to
     * 2 becomes [C,B,A]. The adapter's own list is left as it was, and only the listener receives
     * the new order.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        val items = currentList.toMutableList()

        val fromItem = items[fromPosition]
        val toItem = items[toPosition]

        items[toPosition] = fromItem
        items[fromPosition] = toItem

        listener?.onItemsOrderChanged(items)
    }

    private fun removeAt(item: ItemEditableTelemetry) {
        val items = currentList.toMutableList()
        // Removes only the first element equal to the item. If nothing matches, an unchanged copy
        // is resubmitted.
        items.remove(item)
        submitList(items)
    }
}
