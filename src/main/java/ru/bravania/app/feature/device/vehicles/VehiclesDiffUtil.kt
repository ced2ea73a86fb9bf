/*
 * Catalog rows count as the same row by class and id, and as unchanged by full equality.
 */
package ru.bravania.app.feature.device.vehicles

import androidx.recyclerview.widget.DiffUtil

class VehiclesDiffUtil : DiffUtil.ItemCallback<ItemUI>() {

    /**
     * The class is checked too, so rows of different kinds that share an id are not matched.
     */
    override fun areItemsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean =
        oldItem == newItem
}
