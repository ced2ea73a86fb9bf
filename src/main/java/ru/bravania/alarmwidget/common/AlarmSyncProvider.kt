package ru.bravania.alarmwidget.common

/**
 * The reader and the writer of a device's alarms, both for the same settings backend.
 */
interface AlarmSyncProvider {

    val updater: AlarmUpdater

    val obtainer: AlarmObtainer
}
