/*
 * Shows a list of alarm items in a RecyclerView through ListAdapter, which compares each submitted
 * list with the one before it using AlarmsDiffUtil. Every holder is inflated with data binding and
 * shares the one optional listener for item and toggle taps.
 */
package ru.bravania.alarmwidget.configuration.toggle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.alarmwidget.configuration.databinding.ItemAlarmBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class AlarmsAdapter(
    private val listener: Listener? = null
) : ListAdapter<ItemAlarmImpl, AlarmViewHolder>(AlarmsDiffUtil()), BindableAdapter<Any> {

    /**
     * Generic entry point from BindableAdapter. A value that is not a List throws
     * ClassCastException here, while a list of other element types gets past the erased cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setData(data: Any) {
        setData(data as List<ItemAlarmImpl>)
    }

    fun setData(data: List<ItemAlarmImpl>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        val binding = DataBindingUtil.inflate<ItemAlarmBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_alarm,
            parent,
            false
        )
        return AlarmViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    interface Listener {
        fun onItemClick(item: ItemAlarmImpl)
        fun onToggleClick(item: ItemAlarmImpl)
    }
}
