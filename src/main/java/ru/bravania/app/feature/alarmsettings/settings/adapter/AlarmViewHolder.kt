/*
 * Draws one AlarmState into a row of adapter_alarm and reports the row's taps to an
 * AlarmItemActionListener by the alarm's id. Views are looked up once, when the holder is made.
 * bind runs again each time the row is reused, so it sets every view and listener afresh and never
 * relies on what an earlier alarm left behind.
 */
package ru.bravania.app.feature.alarmsettings.settings.adapter

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.alarmsettings.R
import ru.bravania.app.feature.alarmsettings.model.AlarmState

/**
 * One alarm: its time (tap to change), an on/off switch, the repeat days, and in edit mode the day
 * selector and the remove button.
 */
class AlarmViewHolder(
    itemView: View,
    private val listener: AlarmItemActionListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! turns a missing view into an immediate failure when the holder is built, rather than
     * a later one inside bind.
     */
    private val timeView: TextView = itemView.findViewById<TextView>(R.id.timeView)!!
    private val switchView: CompoundButton = itemView.findViewById<CompoundButton>(R.id.switchView)!!
    private val expandBtn: ImageView = itemView.findViewById<ImageView>(R.id.expandBtn)!!
    private val daysView: TextView = itemView.findViewById<TextView>(R.id.daysView)!!
    private val daysSelector: View = itemView.findViewById<View>(R.id.daysSelector)!!
    private val deleteBtn: View = itemView.findViewById<View>(R.id.deleteBtn)!!
    /**
     * The day views, dayToggles, AlarmDays.toList and the days_short array are all read with one
     * index, so they must keep the same Monday-first order.
     */
    private val dayViews: List<TextView> = listOf(
        R.id.mondayView, R.id.tuesdayView, R.id.wednesdayView, R.id.thursdayView,
        R.id.fridayView, R.id.saturdayView, R.id.sundayView
    ).map { itemView.findViewById<TextView>(it)!! }

    private val dayToggles: List<(Long) -> Unit> = listOf(
        listener::onToggleMonday, listener::onToggleTuesday, listener::onToggleWednesday, listener::onToggleThursday,
        listener::onToggleFriday, listener::onToggleSaturday, listener::onToggleSunday
    )

    fun bind(alarm: AlarmState) {
        val context = itemView.context
        timeView.text = context.getString(R.string.display_time, alarm.time.hour, alarm.time.minute)
        timeView.isEnabled = alarm.enabled
        timeView.setOnClickListener { listener.onTimeClick(alarm.id) }

        // Set without the listener, so binding does not report a toggle.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = alarm.enabled
        switchView.setOnCheckedChangeListener { _, _ -> listener.onToggleEnabled(alarm.id) }

        val shortNames = context.resources.getStringArray(R.array.days_short)
        val selected = alarm.days.toList()
        // With Monday and Friday chosen, the text is their two short names joined by a comma and a
        // space; with none chosen, it is no_repeat.
        daysView.text = if (selected.none { it }) context.getString(R.string.no_repeat)
        else shortNames.filterIndexed { index, _ -> selected[index] }.joinToString(", ")
        // In edit mode the day summary gives way to the day selector, and the remove button
        // appears.
        daysView.visibility = if (alarm.inEditMode) View.GONE else View.VISIBLE

        daysSelector.visibility = if (alarm.inEditMode) View.VISIBLE else View.GONE
        deleteBtn.visibility = if (alarm.inEditMode) View.VISIBLE else View.GONE
        dayViews.forEachIndexed { index, view ->
            view.text = shortNames[index]
            view.isSelected = selected[index]
            view.setOnClickListener { dayToggles[index](alarm.id) }
        }
        deleteBtn.setOnClickListener { listener.onRemoveClick(alarm.id) }

        expandBtn.isSelected = alarm.inEditMode
        expandBtn.setOnClickListener { listener.onToggleEditMode(alarm.id) }
    }
}
