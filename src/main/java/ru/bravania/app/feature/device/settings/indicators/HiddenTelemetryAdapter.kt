/*
 * Lists the hidden indicators and drops a tile when its close button is tapped. setData hands each
 * new list to ListAdapter, which diffs it against the current one. On bind, each holder gets a
 * callback that removes its own item from the list and submits the result. The holder then tells
 * the optional listener about the removal.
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

class HiddenTelemetryAdapter(private val listener: HiddenTelemetryListener? = null) :
        ListAdapter<ItemEditableTelemetry, HiddenTelemetryViewHolder>(EditableTelemetryDiffUtil()),
        BindableAdapter<List<ItemEditableTelemetry>> {

    override fun setData(data: List<ItemEditableTelemetry>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HiddenTelemetryViewHolder {
        val binding = DataBindingUtil.inflate<AdapterTelemetryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_telemetry_item,
            parent,
            false
        )
        return HiddenTelemetryViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: HiddenTelemetryViewHolder, position: Int) {
        val telemetry = currentList[position]
        holder.bind(telemetry) { removeAt(telemetry) }
    }

    private fun removeAt(item: ItemEditableTelemetry) {
        // currentList cannot be modified, so the removal works on a copy. remove drops only the
        // first element equal to item. If nothing matches, the same contents are submitted again
        // and the diff finds no change.
        currentList.toMutableList().let { data ->
            data.remove(item)
            submitList(data)
        }
    }
}
