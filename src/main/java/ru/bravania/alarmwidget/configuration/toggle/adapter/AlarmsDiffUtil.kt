package ru.bravania.alarmwidget.configuration.toggle.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl

/**
 * An alarm is the same item by its position in the device's alarm list.
 */
internal class AlarmsDiffUtil : DiffUtil.ItemCallback<ItemAlarmImpl>() {

    override fun areItemsTheSame(oldItem: ItemAlarmImpl, newItem: ItemAlarmImpl) = oldItem.position == newItem.position

    override fun areContentsTheSame(oldItem: ItemAlarmImpl, newItem: ItemAlarmImpl) = oldItem == newItem
}
