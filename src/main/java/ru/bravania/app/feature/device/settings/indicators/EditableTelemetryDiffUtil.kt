package ru.bravania.app.feature.device.settings.indicators

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry

/** Indicators are keyed by their telemetry type; a changed value or icon rebinds the tile. */
internal class EditableTelemetryDiffUtil : DiffUtil.ItemCallback<ItemEditableTelemetry>() {
    override fun areItemsTheSame(oldItem: ItemEditableTelemetry, newItem: ItemEditableTelemetry): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: ItemEditableTelemetry, newItem: ItemEditableTelemetry): Boolean =
        oldItem == newItem
}
