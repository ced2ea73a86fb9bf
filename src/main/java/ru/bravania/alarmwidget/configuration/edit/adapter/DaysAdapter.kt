package ru.bravania.alarmwidget.configuration.edit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.alarmwidget.configuration.databinding.ItemDayBinding
import ru.bravania.app.ui.adapter.BindableAdapter

/**
 * Адаптер дней недели.
 *
 * @param listener callback для событий UI.
 */
internal class DaysAdapter(private val listener: Listener? = null)
	: ListAdapter<ItemDay, DayViewHolder>(DaysDiffUtil()), BindableAdapter<List<ItemDay>> {

	/**
	 * Установка списка дней.
	 * @param data список [ItemDay].
	 */
	override fun setData(data: List<ItemDay>) {
		// ListAdapter diffs the new list with DaysDiffUtil off the main thread; resubmitting the
		// same list instance is ignored, so a changed list must be a new instance.
		submitList(data)
	}

	/**
	 * attachToParent is false because RecyclerView adds the item view to itself.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
		DataBindingUtil.inflate<ItemDayBinding>(
			LayoutInflater.from(parent.context),
			R.layout.item_day,
			parent,
			false
		).let { DayViewHolder(it, listener) }

	override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
		val item = getItem(position)
		holder.bind(item)
	}

	// Интерфейс слушателей событий UI.
	interface Listener {
		/** Вызывается при клике на день.*/
		fun onItemClick(item: ItemDay)
	}
}
