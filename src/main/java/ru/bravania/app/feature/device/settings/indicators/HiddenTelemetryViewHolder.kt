/*
 * Binds one hidden indicator tile: it sets the binding item, sets the alert state from the type,
 * and on close runs the adapter's removal before notifying the listener.
 */
package ru.bravania.app.feature.device.settings.indicators

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.databinding.AdapterTelemetryItemBinding

class HiddenTelemetryViewHolder(
    private val binding: AdapterTelemetryItemBinding,
    private val listener: HiddenTelemetryListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemEditableTelemetry, removeItem: () -> Unit) {
        binding.item = item
        binding.image.setAlertEnabled(item.type.alertEnabled)
        binding.close.setOnClickListener {
            removeItem()
            // adapterPosition is read after the new list has been submitted, so it reflects
            // whatever RecyclerView knows at that moment.
            listener?.onRemoveHiddenItem(item, adapterPosition)
        }
    }
}
