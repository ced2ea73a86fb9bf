package ru.bravania.alarmwidget.common.exception

/**
 * The device selected in the app is not the one the widget edits.
 */
class DeviceNotMatchException : Exception()

/**
 * The device has no alarms the widget can show.
 */
class NoAlarmsException : Exception()

/**
 * The device's alarm settings do not support this operation.
 */
class UnsupportedAlarmWidgetOperationException : UnsupportedOperationException()
