package ru.bravania.app.feature.device.sim

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.app.feature.device.sim.model.SimInfo

/**
 * One row per SIM slot (the phone number where the slot is unknown).
 */
class SimDiffUtil : DiffUtil.ItemCallback<SimInfo>() {

    override fun areItemsTheSame(oldItem: SimInfo, newItem: SimInfo): Boolean =
        oldItem.slot == newItem.slot && oldItem.phone == newItem.phone

    override fun areContentsTheSame(oldItem: SimInfo, newItem: SimInfo): Boolean =
        oldItem == newItem
}
