/*
 * Holds one device's alarm list with its name, online flags and alpha.
 */
package ru.bravania.alarmwidget.common.model

data class ItemAlarmListImpl(
    val deviceId: Long,
    val deviceName: String,
    val list: List<ItemAlarm>,
    override val alpha: Float,
    val online: Boolean,
    val bleOnline: Boolean,
) : ItemAlarmList()
