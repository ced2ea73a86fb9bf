/*
 * Shows reed-alarm indicators as RecyclerView rows. Data arrives through setData, either typed or
 * through the untyped BindableAdapter entry point, and goes to ListAdapter.submitList, which
 * compares old and new lists with ReedIndicatorDiffUtil. Each row is a data-binding layout wrapped
 * in ReedIndicatorViewHolder. One optional click listener is shared by every row.
 */
package ru.bravania.app.feature.device.control

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterReedAlarmItemBinding
import ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator
import ru.bravania.app.ui.adapter.BindableAdapter

/**
 * When no listener is given, row clicks do nothing.
 */
class ReedIndicatorAdapter(
        private val onReedAlarmItemClickListener: OnReedAlarmItemClickListener? = null,
) : ListAdapter<ReedAlarmIndicator, ReedIndicatorViewHolder>(
        ReedIndicatorDiffUtil()
), BindableAdapter<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun setData(data: Any?) {
        // The untyped entry point casts blindly. A null or non-list argument throws, and element
        // types are not checked because of generic erasure.
        setData(data as List<ReedAlarmIndicator>)
    }

    fun setData(data: List<ReedAlarmIndicator>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReedIndicatorViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<AdapterReedAlarmItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.adapter_reed_alarm_item,
                parent, false
        )
        return ReedIndicatorViewHolder(binding, onReedAlarmItemClickListener)
    }

    override fun onBindViewHolder(holder: ReedIndicatorViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * As a fun interface it can be supplied as a lambda. The callback takes no arguments, so it
     * cannot tell which row was tapped.
     */
    fun interface OnReedAlarmItemClickListener {
        fun onReedAlarmItemClick()
    }

}
