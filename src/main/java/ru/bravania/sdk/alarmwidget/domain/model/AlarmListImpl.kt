/*
 * One device's alarms, together with its id, its name, an alpha value and its online and BLE
 * online states.
 */
package ru.bravania.sdk.alarmwidget.domain.model

data class AlarmListImpl(
        val deviceId: Long,
        val deviceName: String,
        val list: List<AlarmItem>,
        override val alpha: Float,
        val online: Boolean,
        val bleOnline: Boolean
) : AlarmList()
