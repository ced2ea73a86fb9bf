package ru.bravania.alarmwidget.common.model

/**
 * What the alarm widget shows; alpha is the widget's opacity.
 */
sealed class ItemAlarmList {
    abstract val alpha: Float
}

data class ItemAlarmListDeviceNotSelected(override val alpha: Float) : ItemAlarmList()

data class ItemAlarmListDeviceNotSupported(override val alpha: Float) : ItemAlarmList()

data class ItemAlarmListUnauthenticated(override val alpha: Float) : ItemAlarmList()

data class ItemAlarmListStandaloneMode(override val alpha: Float) : ItemAlarmList()
