/*
 * Shows SimInfo items in a RecyclerView, each row inflated from a data-bound layout and bound by a
 * SimViewHolder that shares one listener. setData hands new lists to ListAdapter, which diffs them
 * with SimDiffUtil; binding then reads from currentList.
 */
package ru.bravania.app.feature.device.sim

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterSimCardItemBinding
import ru.bravania.app.feature.device.sim.model.SimInfo
import ru.bravania.app.ui.adapter.BindableAdapter

private const val SINGLE_SIM = 1

internal class SimAdapter(private val listener: SimListener) :
    ListAdapter<SimInfo, SimViewHolder>(SimDiffUtil()),
    BindableAdapter<Any> {

    override fun setData(data: Any) {

        // A value that is not a List throws ClassCastException here; element types are not
        // checked.
        setData(data as List<SimInfo>)
    }

    fun setData(data: List<SimInfo>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AdapterSimCardItemBinding = DataBindingUtil.inflate(
            inflater, R.layout.adapter_sim_card_item, parent, false
        )

        return SimViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: SimViewHolder, position: Int) {
        val item = currentList[position]
        // True only for the last row of two or more cards: size 2, position 1 gives true; size 1
        // gives false.
        val isLastItemAndManySimCards =
            position == currentList.lastIndex && currentList.size > SINGLE_SIM
        holder.bind(item, isLastItemAndManySimCards)
    }

    public override fun getItem(position: Int): SimInfo? {
        // Out-of-range positions such as -1 or size return null instead of throwing.
        val isInValidRange = position in currentList.indices
        if (isInValidRange) {
            return currentList[position]
        }
        return null
    }
}
