package ru.bravania.app.feature.widget

internal const val TAG = "AppWidgetKit"

private const val ACTION_UPDATE = "ru.bravania.app.feature.emergencywidget.ACTION_WIDGET_UPDATE"

/**
 * Fully qualified names kept as strings, so renaming those classes is not caught by the compiler.
 */
private const val SPEECH_WIDGET_CLASS = "ru.bravania.app.speechwidget.SpeechAppWidget"

private const val ALARM_WIDGET_KIT_CLASS = "ru.bravania.alarmwidget.main.AlarmWidgetKit"

private const val ALARM_WIDGET_CLASS = "ru.bravania.alarmwidget.main.AlarmAppWidget"

private const val ALARM_WIDGET_INIT_METHOD = "init"

private const val EMERGENCY_WIDGET_CLASS =
    "ru.bravania.app.feature.emergencywidget.EmergencyAppWidget"

private const val EMERGENCY_WIDGET_ACTION_UPDATE = ACTION_UPDATE

private const val ID_DEVICE_STATE = 2

private const val ID_LOCK_STATE = 1

private const val ID_CMD_STATE = 3

private const val ID_GET_UNAUTHORIZED_CONTROL = 4

private const val SECONDS_IN_ONE_MINUTE = 60

/**
 * Delays are in seconds, matching the update log text; NO_DELAY means no wait.
 */
private const val DELAY_WAIT_FOR_TIMER_VALUE = 5L

private const val WIDGET_UPDATE_DELAY = 4L

private const val NO_DELAY = 0L
