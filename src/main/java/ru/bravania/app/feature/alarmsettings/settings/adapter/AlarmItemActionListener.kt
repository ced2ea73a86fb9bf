package ru.bravania.app.feature.alarmsettings.settings.adapter

/**
 * What a row of the alarm list reports; each call names the alarm by its list id.
 */
interface AlarmItemActionListener {
    fun onTimeClick(id: Long)
    fun onToggleEnabled(id: Long)
    fun onToggleEditMode(id: Long)
    fun onToggleMonday(id: Long)
    fun onToggleTuesday(id: Long)
    fun onToggleWednesday(id: Long)
    fun onToggleThursday(id: Long)
    fun onToggleFriday(id: Long)
    fun onToggleSaturday(id: Long)
    fun onToggleSunday(id: Long)
    fun onRemoveClick(id: Long)
}
