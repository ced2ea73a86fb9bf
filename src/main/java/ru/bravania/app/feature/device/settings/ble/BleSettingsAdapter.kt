/*
 * Feeds ItemBle rows into a RecyclerView through ListAdapter, so list updates are diffed with
 * BleSettingsDiffUtil instead of rebinding everything. setData is the BindableAdapter entry point,
 * and every row is a data-bound BleViewHolder that shares the one listener.
 */
package ru.bravania.app.feature.device.settings.ble

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.AdapterBleDeviceItemBinding
import ru.bravania.app.ui.adapter.BindableAdapter

class BleSettingsAdapter(private val listener: Listener) :
    BindableAdapter<List<ItemBle>>, ListAdapter<ItemBle, BleViewHolder>(BleSettingsDiffUtil()) {
    override fun setData(data: List<ItemBle>) {
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<AdapterBleDeviceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_ble_device_item,
            parent,
            false
        )
        return BleViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: BleViewHolder, position: Int) {
        currentList[position].let { holder.bind(it) }
    }
}
