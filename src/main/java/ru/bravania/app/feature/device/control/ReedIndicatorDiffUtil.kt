/*
 * Lets a list diff reed alarm indicators: rows are matched by num, and a matched row is redrawn
 * when the two objects are not equal.
 */
package ru.bravania.app.feature.device.control

import androidx.recyclerview.widget.DiffUtil
import ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator

class ReedIndicatorDiffUtil : DiffUtil.ItemCallback<ReedAlarmIndicator>() {

    /**
     * Same num with any other field changed counts as a change in place, not a move.
     */
    override fun areItemsTheSame(oldItem: ReedAlarmIndicator, newItem: ReedAlarmIndicator): Boolean =
        oldItem.num == newItem.num

    override fun areContentsTheSame(oldItem: ReedAlarmIndicator, newItem: ReedAlarmIndicator): Boolean =
        oldItem == newItem
}
