package ru.bravania.app.feature.devices

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same device when their ids match; contents compare every field.
 */
class DevicesDiffUtil : DiffUtil.ItemCallback<ItemDeviceList>() {
    override fun areItemsTheSame(oldItem: ItemDeviceList, newItem: ItemDeviceList): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemDeviceList, newItem: ItemDeviceList): Boolean =
        oldItem == newItem
}
