/*
 * Shows a list of telemetry items in a RecyclerView. setData hands each new list to ListAdapter,
 * which diffs it against the current list with IndicatorDiffUtil and updates only the rows that
 * changed. The item type at a position selects one of two row layouts. The matching holder binds
 * the item and reports clicks to the listener passed in at construction.
 */
package ru.bravania.app.feature.device.control

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.databinding.AdapterControlGeneralItemBinding
import ru.bravania.app.feature.device.databinding.AdapterControlItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

private const val VIEW_TYPE_GENERAL = 1

private const val VIEW_TYPE_ALERTABLE = 2

class IndicatorAdapter(
  private val onItemTelemetryClickListener: OnItemTelemetryClickListener
) : ListAdapter<ItemTelemetry, IndicatorViewHolder>(
    IndicatorDiffUtil()
), BindableAdapter<List<ItemTelemetry>> {

  interface OnItemTelemetryClickListener {
    fun onChangeValueClick(type: ItemTelemetryType)

    fun onItemTelemetryClick(item: ItemTelemetry)
  }

  override fun setData(data: List<ItemTelemetry>) {
    submitList(data)
  }

  /**
   * Public and null-safe: a position outside the current list returns null instead of throwing.
   */
  public override fun getItem(position: Int): ItemTelemetry? = currentList.getOrNull(position)

  /**
   * GPS and GSM items get the general layout; every other type, and a position with no item, gets
   * the alertable one. For example, a GSM item at position 0 gives 1, and any other type gives 2.
   */
  override fun getItemViewType(position: Int): Int {
    val type = currentList.getOrNull(position)?.type
    return if (type is ItemTelemetryType.GPS || type is ItemTelemetryType.GSM) {
      VIEW_TYPE_GENERAL
    } else {
      VIEW_TYPE_ALERTABLE
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder =
      when (viewType) {
        VIEW_TYPE_GENERAL -> {
          val inflater = LayoutInflater.from(parent.context)
          val binding: AdapterControlGeneralItemBinding =
              DataBindingUtil.inflate(inflater, R.layout.adapter_control_general_item, parent,
                  false)
          GeneralViewHolder(binding, onItemTelemetryClickListener)
        }
        VIEW_TYPE_ALERTABLE -> {
          val inflater = LayoutInflater.from(parent.context)
          val binding: AdapterControlItemBinding =
              DataBindingUtil.inflate(inflater, R.layout.adapter_control_item, parent, false)
          AlertableViewHolder(binding, onItemTelemetryClickListener)
        }
        else ->
          throw IllegalStateException("unexpected viewType: $viewType")
      }

  override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
    // Unlike getItem, direct indexing throws on a bad position; RecyclerView binds only positions
    // inside the current list.
    val telemetry = currentList[position]
    holder.bind(telemetry)
  }
}
