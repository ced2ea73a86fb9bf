package ru.bravania.app.feature.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.devices.databinding.ItemAdapterDeviceBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class DevicesAdapter(
    private val listener: Listener?
) : ListAdapter<ItemDeviceList, DeviceViewHolder>(DevicesDiffUtil()), BindableAdapter<List<ItemDeviceList>> {

    override fun setData(data: List<ItemDeviceList>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = DataBindingUtil.inflate<ItemAdapterDeviceBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_adapter_device,
            parent,
            false
        )
        return DeviceViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Binds from currentList, the list that submitList last applied.
        holder.bind(currentList[position])
    }

    /**
     * Swaps the two items rather than shifting the ones between. For example, [A,B,C] with 0 to 2
     * gives [C,B,A]. Both indices must be inside the list.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Copies first because currentList is read-only.
        val list: MutableList<ItemDeviceList> = currentList.toMutableList()
        val fromItem = list[fromPosition]
        val toItem = list[toPosition]
        list[toPosition] = fromItem

        list[fromPosition] = toItem
        submitList(list)
    }

    fun onItemMoved() {
        // Reports the whole current order to the listener once dragging ends.
        listener?.onItemsOrderChanged(currentList)
    }

}
