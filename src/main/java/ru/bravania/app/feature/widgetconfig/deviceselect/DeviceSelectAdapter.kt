/*
 * Shows ItemDevice rows in a RecyclerView and hands the clicked item to the callback given at
 * construction. submitList runs DiffCallback against the previous list. Rows are matched by
 * deviceId and redrawn when any field changes, including selected.
 */
package ru.bravania.app.feature.widgetconfig.deviceselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetDeviceSelectItemBinding
import ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice

/**
 * Rows of the widget's device select dialog; a click on a row goes to onClick.
 */
class DeviceSelectAdapter(
    private val onClick: (ItemDevice) -> Unit
) : ListAdapter<ItemDevice, DeviceSelectAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterWidgetDeviceSelectItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_widget_device_select_item,
            parent, false
        )
        return ViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: AdapterWidgetDeviceSelectItemBinding,
        private val onClick: (ItemDevice) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemDevice) {
            binding.item = item
            // Applies the item at once, so the row is measured with its new data rather than a
            // frame later.
            binding.executePendingBindings()
            // The listener is set on every bind, so a recycled row reports the item it now shows,
            // not the one it showed before.
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ItemDevice>() {

        override fun areItemsTheSame(oldItem: ItemDevice, newItem: ItemDevice) = oldItem.deviceId == newItem.deviceId

        /**
         * Data class equality compares deviceId, deviceName and selected, so a row whose selection
         * flips counts as changed.
         */
        override fun areContentsTheSame(oldItem: ItemDevice, newItem: ItemDevice) = oldItem == newItem
    }
}
