/*
 * Shows unit choices in a RecyclerView list, creating a bound row holder per item that reports
 * clicks to the listener, and marks the chosen unit selected by resubmitting a rebuilt list for
 * DiffUtil to compare.
 */
package ru.bravania.app.feature.device.settings.units

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.databinding.AdapterUnitItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

internal class MeasureUnitAdapter(
    private val listener: UnitListener
) : ListAdapter<ItemUnit, UnitViewHolder>(MeasureUnitDiffUtil()), BindableAdapter<Any?> {
    /**
     * Generic entry point for binding code; a null or non-list value fails at the cast, and
     * element types are not checked here.
     */
    override fun setData(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        setData(data as List<ItemUnit>)
    }

    fun setData(data: List<ItemUnit>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val binding: AdapterUnitItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_unit_item,
            parent,
            false
        )
        return UnitViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val unit = getItem(position)
        holder.bind(unit)
    }


    /**
     * Rebuilds every row with isSelected true only where its unit matches, e.g. [KM selected, ML]
     * with ML gives [KM unselected, ML selected]; each unit keeps its row identity, so both rows
     * just rebind.
     */
    fun selectUnit(measureUnit: UnitType) {
        submitList(
            currentList.map {
                ItemUnit(
                    unit = it.unit,
                    isSelected = it.unit == measureUnit
                )
            }
        )
    }
}
