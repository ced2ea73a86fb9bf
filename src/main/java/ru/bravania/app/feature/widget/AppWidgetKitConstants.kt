/*
 * Shared constants for the widget package: the log tag, an intent action string, fully qualified
 * widget class names held as strings, a method name, numeric ids and delay values.
 */
package ru.bravania.app.feature.widget

internal const val TAG = "AppWidgetKit"

internal const val ACTION_UPDATE = "ru.bravania.app.feature.emergencywidget.ACTION_WIDGET_UPDATE"

internal const val SPEECH_WIDGET_CLASS = "ru.bravania.app.speechwidget.SpeechAppWidget"

internal const val ALARM_WIDGET_KIT_CLASS = "ru.bravania.alarmwidget.main.AlarmWidgetKit"

internal const val ALARM_WIDGET_CLASS = "ru.bravania.alarmwidget.main.AlarmAppWidget"

internal const val ALARM_WIDGET_INIT_METHOD = "init"

internal const val EMERGENCY_WIDGET_CLASS =
    "ru.bravania.app.feature.emergencywidget.EmergencyAppWidget"

/**
 * This is only another name for ACTION_UPDATE, so both names always carry the same action string.
 */
internal const val EMERGENCY_WIDGET_ACTION_UPDATE = ACTION_UPDATE

internal const val ID_DEVICE_STATE = 2

internal const val ID_LOCK_STATE = 1

internal const val ID_CMD_STATE = 3

internal const val ID_GET_UNAUTHORIZED_CONTROL = 4

internal const val SECONDS_IN_ONE_MINUTE = 60

internal const val DELAY_WAIT_FOR_TIMER_VALUE = 5L

internal const val WIDGET_UPDATE_DELAY = 4L

internal const val NO_DELAY = 0L
