package ru.bravania.app.feature.alarmsettings.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.alarmsettings.R
import ru.bravania.app.feature.alarmsettings.model.AlarmState

/**
 * The alarm list. Rows are matched by list id and redrawn when anything shown changes.
 */
class AlarmsAdapter(
    private val listener: AlarmItemActionListener
) : ListAdapter<AlarmState, AlarmViewHolder>(AlarmDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder =
        AlarmViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_alarm, parent, false), listener)

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) = holder.bind(getItem(position))
}

private object AlarmDiffUtil : DiffUtil.ItemCallback<AlarmState>() {
    override fun areItemsTheSame(oldItem: AlarmState, newItem: AlarmState): Boolean = oldItem.id == newItem.id

    // AlarmState equality leaves out enabled and edit mode, which the row shows too.
    override fun areContentsTheSame(oldItem: AlarmState, newItem: AlarmState): Boolean =
        oldItem == newItem && oldItem.enabled == newItem.enabled && oldItem.inEditMode == newItem.inEditMode
}
