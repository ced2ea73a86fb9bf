package ru.bravania.app.feature.device.settings.ble

import androidx.recyclerview.widget.DiffUtil

/** Tags are keyed by id; a changed name, code or status rebinds the row. */
internal class BleSettingsDiffUtil : DiffUtil.ItemCallback<ItemBle>() {
    override fun areItemsTheSame(oldItem: ItemBle, newItem: ItemBle): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemBle, newItem: ItemBle): Boolean = oldItem == newItem
}
