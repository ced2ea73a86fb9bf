package ru.bravania.app.feature.device.settings.reed

/** A reed switch in alarm, as the control screen's indicator row shows it: its number. */
data class ReedAlarmIndicator(val num: Int) {
    /** The number as the indicator layout reads it. */
    val number: Int get() = num
}
