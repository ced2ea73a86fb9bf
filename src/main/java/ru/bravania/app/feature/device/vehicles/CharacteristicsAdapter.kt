package ru.bravania.app.feature.device.vehicles

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.bravania.app.feature.device.databinding.AdapterCharacteristicsItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter
import ru.bravania.lib.log.SLog

/**
 * Turns a Screen into a sorted list of ItemUI for a ListAdapter, which diffs each new list against
 * the current one using VehiclesDiffUtil. Every row gets a CharacteristicsViewHolder that shares
 * this adapter's listener.
 */
class CharacteristicsAdapter(private val listener: CharacteristicsListener?)
    : ListAdapter<ItemUI, CharacteristicsViewHolder>(VehiclesDiffUtil()),
        BindableAdapter<Screen> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharacteristicsViewHolder {
        val binding = AdapterCharacteristicsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CharacteristicsViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: CharacteristicsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only a CHARACTERISTICS screen that is also a ScreenItems yields rows, sorted by ascending
     * id. Any other screen submits an empty list, which clears the rows.
     */
    override fun setData(screen: Screen) {
        val data = mutableListOf<ItemUI>().apply {
            when (screen.type) {
                ScreenType.CHARACTERISTICS -> {
                    (screen as? ScreenItems)?.items?.sortedBy { it.id }?.let { addAll(it) }
                }
                else -> SLog.w("CharacteristicsAdapter", "[setData] screen type is not supported: %s", screen.type)
            }
        }
        submitList(data)
    }

    /**
     * Known item kinds map to their own id and any other kind to -1. RecyclerView uses this only
     * when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        when (val item = getItem(position)) {
            is ItemGroupUI -> return item.id.toLong()
            is ItemVehicleUI -> return item.id.toLong()
            is ItemDescriptionUI -> return item.id.toLong()
            else -> return -1L
        }
    }

}
