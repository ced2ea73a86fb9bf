package ru.bravania.alarmwidget.configuration.edit.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.alarmwidget.common.model.ItemDay

/**
 * A day is the same item by its position in the week.
 */
internal class DaysDiffUtil : DiffUtil.ItemCallback<ItemDay>() {

    override fun areItemsTheSame(oldItem: ItemDay, newItem: ItemDay) = oldItem.position == newItem.position

    override fun areContentsTheSame(oldItem: ItemDay, newItem: ItemDay) = oldItem == newItem
}
