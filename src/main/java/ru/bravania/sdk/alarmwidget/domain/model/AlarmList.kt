package ru.bravania.sdk.alarmwidget.domain.model

/**
 * What the alarm widget shows; alpha is its background opacity.
 */
sealed class AlarmList {
    abstract val alpha: Float
}

data class AlarmListDeviceNotSelected(override val alpha: Float) : AlarmList()

data class AlarmListDeviceNotSupported(override val alpha: Float) : AlarmList()

data class AlarmListUnauthenticated(override val alpha: Float) : AlarmList()

data class AlarmListStandaloneMode(override val alpha: Float) : AlarmList()

/**
 * A weekday of an alarm and whether the alarm rings on it.
 */
sealed class DayItem {
    abstract val position: Int
    abstract val checked: Boolean
}
