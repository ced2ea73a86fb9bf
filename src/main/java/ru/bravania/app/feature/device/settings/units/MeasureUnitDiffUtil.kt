/*
 * Tells ListAdapter how to compare unit rows: identity is the unit, content is full equality.
 */
package ru.bravania.app.feature.device.settings.units

import androidx.recyclerview.widget.DiffUtil

internal class MeasureUnitDiffUtil : DiffUtil.ItemCallback<ItemUnit>() {
    override fun areContentsTheSame(oldItem: ItemUnit, newItem: ItemUnit): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ItemUnit, newItem: ItemUnit): Boolean {
        return oldItem.unit == newItem.unit
    }

    /**
     * A non-null payload lets the item animator reuse the existing holder instead of crossfading.
     */
    override fun getChangePayload(oldItem: ItemUnit, newItem: ItemUnit): Any? {
        return MeasureUnitChangePayload.None
    }
}
