/*
 * Shows catalog rows in a RecyclerView. setData turns a GROUPS ScreenItems into an id-sorted list,
 * adds a description row and submits it, and ListAdapter diffs it with VehiclesDiffUtil.
 * CatalogViewHolder binds each row and is handed the GroupsListener.
 */
package ru.bravania.app.feature.device.vehicles

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterGroupItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter
import ru.bravania.lib.log.SLog

internal class GroupsAdapter(
    private val listener: GroupsListener
) : ListAdapter<ItemUI, CatalogViewHolder>(VehiclesDiffUtil()), BindableAdapter<Screen> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatalogViewHolder {
        // attachToParent is false because RecyclerView adds the view itself. One layout serves
        // every row, so viewType is ignored.
        val binding = AdapterGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogViewHolder(binding, listener)
    }

    override fun onBindViewHolder(
        holder: CatalogViewHolder,
        position: Int
    ) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun setData(screen: Screen) {
        val items = mutableListOf<ItemUI>()
        when (screen.type) {
            // A GROUPS screen that is not a ScreenItems is dropped without a log, and the current
            // list stays as it is.
            ScreenType.GROUPS -> if (screen is ScreenItems) {
                // The ids are Strings, so the order is lexicographic: "10" sorts before "9".
                items.addAll(screen.items.sortedBy { it.id })
                // trailing description row after the sorted groups
                items.add(ItemDescriptionUI())
                submitList(items)
            }
            else -> SLog.w("GroupsAdapter", "[setData] screen type is not supported: %s", screen.type)
        }
    }

    override fun getItemId(position: Int): Long {
        // Vehicle ids are parsed with toLong, so a non-numeric id throws NumberFormatException and
        // never reaches NO_ID.
        return when (val item = getItem(position)) {
            is ItemGroupUI -> item.id.toLong()
            is ItemVehicleUI -> item.id.toLong()
            is ItemDescriptionUI -> item.id.toLong()
            else -> RecyclerView.NO_ID
        }
    }
}
