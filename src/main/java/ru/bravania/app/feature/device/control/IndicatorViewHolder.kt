package ru.bravania.app.feature.device.control

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.databinding.AdapterControlGeneralItemBinding
import ru.bravania.app.feature.device.databinding.AdapterControlItemBinding
import ru.bravania.app.feature.device.settings.indicators.alertEnabled

/**
 * A telemetry tile of the control panel. A click asks to refresh the value (the item's command).
 */
abstract class IndicatorViewHolder(
    binding: ViewDataBinding,
    private val listener: IndicatorAdapter.OnItemTelemetryClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ItemTelemetry? = null

    init {
        binding.root.setOnClickListener { item?.let { listener.onItemTelemetryClick(it) } }
    }

    open fun bind(item: ItemTelemetry) {
        this.item = item
    }
}

/**
 * GPS and GSM tiles: the strength only, never in alert.
 */
class GeneralViewHolder(
    private val binding: AdapterControlGeneralItemBinding,
    listener: IndicatorAdapter.OnItemTelemetryClickListener
) : IndicatorViewHolder(binding, listener) {

    override fun bind(item: ItemTelemetry) {
        super.bind(item)
        binding.item = item
        binding.executePendingBindings()
    }
}

/**
 * Every other tile; low values (balance, battery) are drawn in the alert colour.
 */
class AlertableViewHolder(
    private val binding: AdapterControlItemBinding,
    listener: IndicatorAdapter.OnItemTelemetryClickListener
) : IndicatorViewHolder(binding, listener) {

    override fun bind(item: ItemTelemetry) {
        super.bind(item)
        binding.item = item
        binding.indicatorImage.setAlertEnabled(item.type.alertEnabled)
        binding.executePendingBindings()
    }
}

class IndicatorDiffUtil : DiffUtil.ItemCallback<ItemTelemetry>() {

    // One tile per telemetry type.
    override fun areItemsTheSame(oldItem: ItemTelemetry, newItem: ItemTelemetry): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: ItemTelemetry, newItem: ItemTelemetry): Boolean =
        oldItem == newItem
}
