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

    // Last list handed to submitList, which may not yet be applied as currentList.
    private var latestList: List<ItemDeviceList>? = null

    override fun setData(data: List<ItemDeviceList>) {
        latestList = data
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
        // The positions are those of currentList. While a submitted list is still being diffed
        // they are stale, so the move is skipped; the drag moves again once the list is applied.
        if (latestList != null && latestList != currentList) return
        // Copies first because currentList is read-only.
        val list: MutableList<ItemDeviceList> = currentList.toMutableList()
        val fromItem = list[fromPosition]
        val toItem = list[toPosition]
        list[toPosition] = fromItem

        list[fromPosition] = toItem
        latestList = list
        submitList(list)
    }

    fun onItemMoved() {
        // Reports the whole latest order to the listener once dragging ends.
        listener?.onItemsOrderChanged(latestList ?: currentList)
    }

}
