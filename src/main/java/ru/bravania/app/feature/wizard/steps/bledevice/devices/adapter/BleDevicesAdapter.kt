/*
 * Lists BLE device items in a RecyclerView ListAdapter that diffs each submitted list with
 * BleDevicesDiffUtil. Each holder gets a data-bound row layout and the same click listener.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter

import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.AdapterWizBleDeviceItemBinding
import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice
import ru.bravania.app.ui.adapter.BindableAdapter

class BleDevicesAdapter(private val listener: Listener?) : ListAdapter<ItemBleDevice, BleDeviceViewHolder>(BleDevicesDiffUtil()), BindableAdapter<Any?> {

    /**
     * Passes the untyped BindableAdapter call on to the typed overload. A null or non-list value
     * fails at the cast. A list with other elements fails only when an item is read, because
     * element types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setData(data: Any?) {
        setData(data as List<ItemBleDevice>)
    }

    fun setData(data: List<ItemBleDevice>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleDeviceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AdapterWizBleDeviceItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.adapter_wiz_ble_device_item,
            parent,
            false
        )
        return BleDeviceViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: BleDeviceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
