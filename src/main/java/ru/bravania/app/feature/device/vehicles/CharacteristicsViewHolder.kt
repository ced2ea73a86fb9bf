/*
 * Shows one characteristics row: description items hide the image, and vehicle items show their
 * characteristics image, a selection mark while selected, and a tap handler.
 */
package ru.bravania.app.feature.device.vehicles

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterCharacteristicsItemBinding

class CharacteristicsViewHolder(
        val binding: AdapterCharacteristicsItemBinding,
        val listener: CharacteristicsListener?)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ItemUI) {
        if (item is ItemDescriptionUI) {
            with(binding) {
                characteristics.visibility = View.GONE
            }
        } else if (item is ItemVehicleUI) {
            with(binding) {
                characteristics.visibility = View.VISIBLE
                characteristics.setImageURI(item.characteristicsUrl)
                select.visibility = if (item.selected) View.VISIBLE else View.GONE

                // Set on each bind, so it replaces the handler from the holder's previous item and
                // passes this item to the listener.
                clickable.setOnClickListener { listener?.onCharacteristicClick(item) }
            }
        }
    }
}
