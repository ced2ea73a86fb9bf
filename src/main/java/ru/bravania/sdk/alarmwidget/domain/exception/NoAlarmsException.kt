package ru.bravania.sdk.alarmwidget.domain.exception

/**
 * The device has no alarms the widget can show, or none were recorded yet.
 */
class NoAlarmsException : Exception()
