/*
 * Feeds the history list: setData() passes each list to ListAdapter, which diffs it against the
 * shown one with HistoryDiffUtil, and rows are inflated by data binding and filled by
 * HistoryViewHolder.
 */
package ru.bravania.app.feature.device.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterHistoryItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

internal class HistoryAdapter : ListAdapter<ItemHistory, HistoryViewHolder>(HistoryDiffUtil()),
	BindableAdapter<List<ItemHistory>> {

	override fun setData(data: List<ItemHistory>) {
		submitList(data)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
		val binding: AdapterHistoryItemBinding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.context),
			R.layout.adapter_history_item,
			parent,
			false
		)
		return HistoryViewHolder(binding)
	}

	override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
		val item = currentList[position]
		holder.bind(item)
	}

	/**
	 * Public and nullable so DateDecoration can fetch neighbours: any index outside 0 until size,
	 * such as NO_POSITION or -1, gives null.
	 */
	public override fun getItem(position: Int): ItemHistory? = if (position in 0 until currentList.size) {
		currentList[position]
	} else {
		null
	}
}
