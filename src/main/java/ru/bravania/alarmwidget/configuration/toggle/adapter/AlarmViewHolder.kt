/*
 * Shows one alarm through data binding and routes taps on the edit area and on the toggle to the
 * listener, passing the item that was bound last.
 */
package ru.bravania.alarmwidget.configuration.toggle.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.configuration.databinding.ItemAlarmBinding

class AlarmViewHolder(
    private val binding: ItemAlarmBinding,
    private val listener: AlarmsAdapter.Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null before the first bind, so a tap then does nothing; the click handlers set once in init
     * read this field when the tap happens.
     */
    private var item: ItemAlarmImpl? = null

    init {
        with(binding) {
            editAlarmLayout.setOnClickListener { item?.let { listener?.onItemClick(it) } }
            alarmEnabled.setOnClickListener { item?.let { listener?.onToggleClick(it) } }
        }
    }

    fun bind(item: ItemAlarmImpl) {
        this.item = item
        binding.item = item
    }
}
