/*
 * Binds one visible indicator tile as HiddenTelemetryViewHolder does, but reports to
 * VisibleTelemetryListener: it sets the binding item and alert state, and on close runs the
 * adapter's removal before notifying the listener.
 */
package ru.bravania.app.feature.device.settings.indicators

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.databinding.AdapterTelemetryItemBinding

class TelemetryViewHolder(private val binding: AdapterTelemetryItemBinding,
                          private val listener: VisibleTelemetryListener?) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemEditableTelemetry, removeItem: () -> Unit) {
        binding.item = item
        binding.image.setAlertEnabled(item.type.alertEnabled)
        binding.close.setOnClickListener {
            removeItem()
            // The position is read after removeItem has already run, so it is whatever
            // RecyclerView reports at that point.
            listener?.onRemoveVisibleItem(item, adapterPosition)
        }
    }
}
