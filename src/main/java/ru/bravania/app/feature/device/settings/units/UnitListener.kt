/*
 * Receives the item of a tapped unit row from UnitViewHolder.
 */
package ru.bravania.app.feature.device.settings.units

interface UnitListener {
    fun onItemClick(item: ItemUnit)
}
