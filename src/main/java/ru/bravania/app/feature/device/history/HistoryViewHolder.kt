package ru.bravania.app.feature.device.history

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterHistoryItemBinding

internal class HistoryViewHolder(
    private val binding: AdapterHistoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds at once rather than on the next frame, so a reused row never shows the previous
     * item's text while scrolling.
     */
    fun bind(item: ItemHistory) {
        binding.item = item
        binding.executePendingBindings()
    }
}
