package ru.bravania.app.feature.wizard.steps.bledevice.devices.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice

/**
 * Rows are the same device when their addresses match; contents compare every field.
 */
class BleDevicesDiffUtil : DiffUtil.ItemCallback<ItemBleDevice>() {
    override fun areItemsTheSame(oldItem: ItemBleDevice, newItem: ItemBleDevice): Boolean =
        oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: ItemBleDevice, newItem: ItemBleDevice): Boolean =
        oldItem == newItem
}
