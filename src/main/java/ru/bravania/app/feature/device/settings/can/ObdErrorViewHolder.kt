/*
 * Binds one diagnostic error row and runs the pending bindings at once, so a recycled row never
 * shows the previous error.
 */
package ru.bravania.app.feature.device.settings.can

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.databinding.AdapterObdErrorItemBinding

class ObdErrorViewHolder(private val binding: AdapterObdErrorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemObdError) {
        binding.item = item
        binding.executePendingBindings()
    }
}
