package ru.bravania.alarmwidget.configuration.edit.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.configuration.databinding.ItemDayBinding

/** View holder для дня недели.
 * @param binding [ItemDayBinding] View Data Binding экземпляр из data binding.
 * @param listener [DaysAdapter.Listener] слушатель событий UI.*/
internal class DayViewHolder(private val binding: ItemDayBinding,
							 private val listener: DaysAdapter.Listener?)
	: RecyclerView.ViewHolder(binding.root) {

	/** [ItemDay] текущий элемент. Передается Data Binding-у и используется
	 * в слушателе, установленном в конструкторе. */
	private var item: ItemDay? = null

	init {
		// Set once per holder, but reads item at click time, so a recycled holder reports the item
		// it currently shows. Clicks before the first bind are ignored.
		itemView.setOnClickListener {
			item?.let { listener?.onItemClick(it) }
		}
	}

	/** Запоминает [ItemDay] и передает его в Data Binding.
	 * @param item [ItemDay] отображаемый элемент.*/
	fun bind(item: ItemDay) {
		this.item = item
		binding.item = item
	}
}
